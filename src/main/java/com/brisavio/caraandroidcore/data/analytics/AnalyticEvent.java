/*
 * Holds one analytics event as optional category, action and label strings, plus an optional
 * Facebook event name. The getters substitute defaults when a part is absent, and each listener
 * reads those values to report the event.
 */
package com.brisavio.caraandroidcore.data.analytics;

import com.brisavio.caraandroidcore.general.Optional;

public class AnalyticEvent {

    private final Optional<String> category;
    private final Optional<String> action;
    private final Optional<String> label;

    /**
     * Starts empty, so events made with the plain category/action/label constructors carry no
     * Facebook event.
     */
    private Optional<FaceBookEvent> faceBookAnalytic = Optional.empty();

    AnalyticEvent(String category, String action, String label) {
        this.category = Optional.of(category);
        this.action = Optional.of(action);
        this.label = Optional.of(label);
    }

    AnalyticEvent(String category, String action) {
        // The two-argument form stores an empty label, so getLabel returns "" for events such as
        // ("account", "set_quick_order").
        this(category, action, "");
    }

    public AnalyticEvent(String category, String action, FaceBookEvent faceBookAnalytic) {
        this(category, action, "");
        this.faceBookAnalytic = Optional.of(faceBookAnalytic);

    }

    public AnalyticEvent(String category, String action, String label, FaceBookEvent faceBookAnalytic) {
        this(category, action, label);
        this.faceBookAnalytic = Optional.of(faceBookAnalytic);
    }

    /**
     * Unlike the other Facebook overloads, this stores the given Optional as passed, so a caller
     * can forward an empty one.
     */
    public AnalyticEvent(String category, String action, String label, Optional<FaceBookEvent> faceBookAnalytic) {
        this(category, action, label);
        this.faceBookAnalytic = faceBookAnalytic;
    }

    public String getCategory() {
        // Falls back to "unknownCategory" only when the stored Optional is absent; getAction does
        // the same with "unknownAction", and getLabel falls back to "".
        return category.or("unknownCategory");
    }

    public String getAction() {
        return action.or("unknownAction");
    }

    public String getLabel() {
        return label.or("");
    }


    public Optional<FaceBookEvent> getFaceBookEvent() {
        return faceBookAnalytic;
    }

}
