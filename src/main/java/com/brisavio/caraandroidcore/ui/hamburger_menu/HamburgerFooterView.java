/*
 * Holds the hamburger menu's footer row: a phone number, a label formatted with the current year,
 * privacy and terms links, an optional website link and optional build info. The constructor finds
 * the views and sets up the parts that do not change, the website link and the build info.
 * updateUI, which needs an Activity, fills in the year label and phone number and attaches the
 * click handlers. Phone taps go to the hosting MainActivity, and link taps start a view intent for
 * the URL.
 */
package com.brisavio.caraandroidcore.ui.hamburger_menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.harveys.R;

import java.util.Calendar;

final class HamburgerFooterView extends RecyclerView.ViewHolder {
    private final TextView caraPhoneNumberLabel;
    private final TextView limitedLabel;
    private final TextView privacyLabel;
    private final TextView termsLabel;
    private final LinearLayout phoneNumberLayout;

    /**
     * Supplies the number shown in the footer; it is queried again on each updateUI call rather
     * than once here.
     */
    private final CallCenterNumber callCenterNumber;

    HamburgerFooterView(View itemView, final Context context, CallCenterNumber callCenterNumber) {
        super(itemView);

        this.callCenterNumber = callCenterNumber;
        // Can run before the field lookups because it only touches itemView, which super has
        // already set.
        marketingWebsite(context);

        caraPhoneNumberLabel = (TextView) itemView.findViewById(R.id.cara_phone_number);
        limitedLabel = (TextView) itemView.findViewById(R.id.limited_label);
        privacyLabel = (TextView) itemView.findViewById(R.id.privacy);
        termsLabel = (TextView) itemView.findViewById(R.id.terms);
        phoneNumberLayout = (LinearLayout) itemView.findViewById(R.id.cara_phone_number_layout);

        TextView appBuildLabel = (TextView) itemView.findViewById(R.id.build_info);
        // When build info is not to be shown, the label is removed from the layout rather than
        // left blank.
        if (GlobalUtilities.shouldShowBuildInfo()) {
            appBuildLabel.setText(GlobalUtilities.getBuildInfo());
        } else {
            appBuildLabel.setVisibility(View.GONE);
        }
    }

    private void marketingWebsite(final Context context) {
        final String marketingWebsite = context.getString(R.string.marketing_website);

        // An empty string resource disables the website link: the row keeps its layout visibility
        // and gets no listener.
        if (marketingWebsite.length() > 0) {
            itemView.findViewById(R.id.visit_our_website_layout).setVisibility(View.VISIBLE);

            TextView websiteLinkLabel = (TextView) itemView.findViewById(R.id.visit_our_website);
            websiteLinkLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
                    myWebLink.setData(Uri.parse(marketingWebsite));
                    context.startActivity(myWebLink);
                }
            });
        }
    }

    public void updateUI(final Activity context) {
        Calendar currentYear = Calendar.getInstance();

        // The current year from the device calendar fills the format placeholder in the limited
        // string.
        String limitedTitle = String.format(context.getResources().getString(R.string.limited), currentYear.get(Calendar.YEAR));

        // Called with null; an empty result hides the whole phone row.
        String callCenterNumber = this.callCenterNumber.getCallCenterNumber(null);

        if (callCenterNumber.length() > 0) {
            phoneNumberLayout.setVisibility(View.VISIBLE);
            caraPhoneNumberLabel.setText(callCenterNumber);
        } else {
            phoneNumberLayout.setVisibility(View.GONE);
        }

        limitedLabel.setText(limitedTitle);
        // The context must be a MainActivity because the click casts it to reach makePhoneCall;
        // any other activity would throw a ClassCastException.
        caraPhoneNumberLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) context).makePhoneCall();
            }
        });

        privacyLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openURL(context, context.getString(R.string.privacy_policy_link));
            }
        });

        termsLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openURL(context, context.getString(R.string.terms_and_conditions_link));
            }
        });
    }

    private void openURL(Activity context, final String url)
    {
        // Does nothing when the url or its parsed Uri is null.
        if (url != null) {
            Intent browserIntent= new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            if (uri != null) {
                browserIntent.setData(uri);
                context.startActivity(browserIntent);
            }
        }
    }
}
