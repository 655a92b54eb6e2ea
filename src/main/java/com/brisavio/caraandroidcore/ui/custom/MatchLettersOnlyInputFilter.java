package com.brisavio.caraandroidcore.ui.custom;

import android.text.InputFilter;
import android.text.Spanned;

class MatchLettersOnlyInputFilter implements InputFilter {

    /**
     * Keeps only the letters of the inserted range {@code start} &hellip; {@code end} of {@code source}.
     * Returns null to accept the input unchanged when it consists of letters only,
     * otherwise the input with all non-letter characters removed.
     *
     * @param source The character string that is being inserted into dest.
     * @param start  The start of the range of source that is being used
     * @param end    The end of the range of source that is being used.
     * @param dest   The destination Spanned.
     * @param dstart The start of the range in dest that is being replaced.
     * @param dend   The end of the range in dest that is being replaced.
     * @return The CharSequence that should be used, or null to keep the input as is.
     */

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();

        // Each char is tested alone, so letters outside the BMP, which are stored as surrogate
        // pairs, are dropped.
        for (int i = start; i < end; i++) {
            if (Character.isLetter(source.charAt(i)))
            {
                sb.append(source.charAt(i));
            }
        }

        // Typing "ab1c" keeps and returns "abc", while "abc" returns null. A deletion has start
        // equal to end, so it is always accepted.
        boolean allInputMatchLetters = sb.length() == (end - start);

        if (allInputMatchLetters) {
            return null;

        } else {
            return sb.toString();
        }
    }
}
