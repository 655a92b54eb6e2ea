/*
 * Callback handed to the date-time dialog to receive a chosen Date.
 */
package com.brisavio.caraandroidcore.ui.manager;

import java.util.Date;

public interface DateCallback {
    void onDateSelected(Date date);
}
