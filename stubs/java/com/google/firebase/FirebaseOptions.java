// Stands in for Firebase's FirebaseOptions.
package com.google.firebase;

public final class FirebaseOptions {

    private final String applicationId;
    private final String apiKey;

    private FirebaseOptions(String applicationId, String apiKey) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public static final class Builder {
        private String applicationId;
        private String apiKey;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public FirebaseOptions build() {
            // Accepts an unset applicationId, unlike Firebase, whose build() throws when it is
            // missing.
            return new FirebaseOptions(applicationId, apiKey);
        }
    }
}
