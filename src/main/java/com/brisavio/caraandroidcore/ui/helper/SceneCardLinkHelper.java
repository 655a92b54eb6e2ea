/*
 * Builds the promotional card copy as clickable text, with one word opening a terms page and
 * another opening an enrollment page in the browser. showSceneCopyWithLinks formats the copy,
 * finds both link words in it and attaches a ClickableSpan to each. Each span keeps the Activity
 * it was built with and uses it to start the browser intent on click.
 */
package com.brisavio.caraandroidcore.ui.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.harveys.R;

public class SceneCardLinkHelper {

    public static SpannableString showSceneCopyWithLinks(Activity context) {

        String copyright = context.getString(R.string.app_name);
        // The copy resource is a format string that receives the app name; the link words are
        // searched for in this formatted text.
        String copy = String.format(context.getResources().getString(R.string.scene_copy), copyright);
        SpannableString ss = new SpannableString(copy);
        TermsSpan termsAndConditionsClickableSpan = new TermsSpan(context);
        SceneEnrollSpan sceneEnrollSpan = new SceneEnrollSpan(context);

        String refca = context.getString(R.string.scene_join_link_word);
        String ca = context.getString(R.string.scene_tc_link_word);

        // The terms word is matched at its first occurrence and the join word at its last. The
        // copy must contain both words: a missing word gives an index of -1 and setSpan then
        // throws.
        int caIndex = copy.indexOf(ca);
        int refcaIndex = copy.lastIndexOf(refca);

        // With EXCLUSIVE_EXCLUSIVE, text inserted right at either edge of a link word does not
        // extend the span.
        ss.setSpan(termsAndConditionsClickableSpan, caIndex, caIndex + ca.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(sceneEnrollSpan, refcaIndex, refcaIndex + refca.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * Link style for the enrollment word; a click opens the enrollment page with the Activity
     * captured at construction.
     */
    private static class SceneEnrollSpan extends ClickableSpan {

        private final Activity context;
        SceneEnrollSpan(Activity context) {
            this.context = context;
        }

        @Override
        public void onClick(View tv) {
            openSceneEnrollmentPage(context);
        }

        /**
         * Keeps the default link colouring from ClickableSpan and forces an underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            super.updateDrawState(ds);
            ds.setUnderlineText(true); // set to false to remove underline
        }
    }

    /**
     * Link style for the terms word; a click opens the terms page in the user's language.
     */
    private static class TermsSpan extends ClickableSpan {

        private final Activity context;

        TermsSpan(Activity context) {
            this.context = context;
        }

        @Override
        public void onClick(View tv) {
            openTermsAndContidtions(context);
        }

        @Override
        public void updateDrawState(TextPaint ds) {// override updateDrawState
            super.updateDrawState(ds);
            ds.setUnderlineText(true); // set to false to remove underline
        }
    }

    /**
     * GlobalUtilities.isFrench() picks the French page; any other language gets the English page.
     */
    private static void openTermsAndContidtions(Activity context) {

        Intent browserIntent;
        if (GlobalUtilities.isFrench()) {
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scene.ca/fr-ca/terms-and-conditions/societe-de-recettes"));
        } else {
            browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scene.ca/en-ca/terms-and-conditions/cara"));
        }
        context.startActivity(browserIntent);
    }

    private static void openSceneEnrollmentPage(Activity context) {
        // The enrollment address is fixed, including its query parameters, and does not depend on
        // the language.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scene.ca/enrollmentprofile.aspx?refcode=WSEP1E&lan=en&card=blackcard&gclid=CJ2W5JXAuc4CFQ6OaQodugUHuA"));
        context.startActivity(browserIntent);
    }
}
