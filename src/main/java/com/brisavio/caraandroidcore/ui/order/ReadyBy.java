/*
 * Ready-by flags: which of now and later are disabled, and whether now applies.
 */
package com.brisavio.caraandroidcore.ui.order;

public class ReadyBy {
    public boolean disableNow;
    public boolean disableLater;
    public boolean isNow;
}
