// Stands in for the Marketing Cloud SDK's initialization status; the stand-in always succeeds.
package com.salesforce.marketingcloud;

public final class InitializationStatus {

    InitializationStatus() {
    }

    @Override
    public String toString() {
        return "InitializationStatus{status=SUCCESS}";
    }
}
