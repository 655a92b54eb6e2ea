/*
 * Formats a phone number as it is typed. After each change it strips plus signs, and then a
 * leading 1, from autofilled text. It then rewrites the digits with a dash after the third digit
 * and, for longer numbers, after the sixth.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import android.text.Editable;
import android.text.TextWatcher;

public class ReciplePhoneNumberTextWatcher implements TextWatcher {

    /**
     * Guards insertDashes against re-entry. Clearing and appending to the Editable fires
     * afterTextChanged again, and this flag makes that nested call return at once.
     */
    private boolean alreadyRunning = false;

    @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override public void afterTextChanged(Editable editable) {

        // The plus sign and leading 1 must be removed before the dash positions are counted.
        formatFromGoogleAutofill(editable);
        insertDashes(editable);
    }

    private void formatFromGoogleAutofill(Editable editable) {
        String containsPlus = editable.toString();

        // Only text containing "+" is changed. For example, "+15551234567" loses the plus, then
        // the leading 1, and becomes "5551234567". The rewrite fires this watcher again, but the
        // new text has no "+", so that nested call leaves it alone.
        if (containsPlus.contains("+")) {
            editable.clear();
            containsPlus = containsPlus.replaceAll("\\+", "");
            if (containsPlus.startsWith("1")) {
                containsPlus = containsPlus.substring(1);
            }

            editable.clear();
            editable.append(containsPlus);
        }
    }

    private void insertDashes(Editable editable) {
        if(alreadyRunning){
            return;
        }
        String phone = editable.toString();
        int length = phone.length();
        // Under four characters no dash is needed yet. Text already dashed at index 3, and also at
        // index 6 once it has seven characters, is left as is, so later keystrokes do not reformat
        // it.
        if(length < 4){
            return;
        }
        if(length < 7 && phone.charAt(3) == '-'){
            return;
        }
        if(phone.charAt(3) == '-' && phone.charAt(6) == '-'){
            return;
        }

        // length is measured before the dashes are removed. For example, "5551234" has length 7
        // and becomes "555-1234", while "5551234567" has length 10 and becomes "555-123-4567".
        // Typing a fifth digit after "555-1234" gives "555-12345", length 9, which becomes
        // "555-123-45".
        alreadyRunning = true;
        StringBuilder phoneStr = new StringBuilder();
        phone = phone.replaceAll(String.valueOf('-'), "");
        try {
            phoneStr.append(phone.substring(0, 3));
            phoneStr.append("-");
            if(length > 7){
                phoneStr.append(phone.substring(3, 6));
                phoneStr.append("-");
                phoneStr.append(phone.substring(6));
            } else{
                phoneStr.append(phone.substring(3));
            }
            editable.clear();
            editable.append(phoneStr.toString());
        } catch (Exception e) {
            // text that can't be formatted is left as typed
        }
        // Cleared after the rewrite so the next edit by the user is formatted again. It is also
        // cleared when formatting throws, because the exception is caught above.
        alreadyRunning = false;
    }
}
