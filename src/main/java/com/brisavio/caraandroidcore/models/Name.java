/*
 * Holds a title, first name and last name, each starting as an empty string; getFullName joins
 * them with single spaces.
 */
package com.brisavio.caraandroidcore.models;

public class Name {
    private String title = "";
    private String first = "";
    private String last = "";

    public String getLast() {
        return last;
    }

    public String getFirst() {
        return first;
    }

    public String getTitle() {
        return title;
    }

    public String getFullName(){
        String fullName;
        // The title is prefixed only when it is non-empty. For example, title "", first "F", last
        // "L" gives "F L", and title "T" gives "T F L".
        if (getTitle().length() == 0) {
            fullName = getFirst() + " " + getLast();
        } else {
            fullName = getTitle() + " " + getFirst() + " " + getLast();
        }
        return fullName;
    }
}
