/*
 * Holds the hamburger menu's header row, which greets a signed-in user or invites a guest to log
 * in. updateUI sets the text and padding for the current state and installs a click handler that
 * checks guest status again at click time. Guests are sent to FTEActivity for a result with code
 * 1212, and signed-in users to ProfileActivity. The listener passed to updateUI is notified after
 * either branch.
 */
package com.brisavio.caraandroidcore.ui.hamburger_menu;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.caraandroidcore.ui.custom.VeneerCleanSoftTextView;
import com.brisavio.caraandroidcore.ui.fragments.settings.ProfileActivity;
import com.brisavio.caraandroidcore.ui.fte.FTEActivity;
import com.brisavio.harveys.R;

final class HamburgerHeaderView extends RecyclerView.ViewHolder {

    /**
     * Used only to check whether the drawer is open at the start edge when a guest taps the
     * header.
     */
    private final DrawerLayout drawer;

    private final VeneerCleanSoftTextView userNameTextView;
    private final RegularTextView myAccountTextView;

    private final UserManager currentUser;

    public HamburgerHeaderView(View itemView, UserManager userManager, DrawerLayout drawerLayout) {
        super(itemView);

        this.drawer = drawerLayout;

        userNameTextView = (VeneerCleanSoftTextView) itemView.findViewById(R.id.user_name_label);
        myAccountTextView = (RegularTextView) itemView.findViewById(R.id.my_account_label);

        currentUser = userManager;
    }

    public void updateUI(final Activity context, final HamburgerMenuAdapter.HamburgerMenuListener callback) {
        if (!currentUser.isGuest()) {

            // Only the first name fills the welcome string's placeholder.
            String firstName = currentUser.getName().getFirst();
            String welcomeMessage = String.format(context.getResources().getString(R.string.welcome_user), firstName);

            // Clears the 50px top padding the guest branch may have set, since updateUI can be
            // called again after the user signs in.
            myAccountTextView.setPadding(0, 0, 0, 0);
            userNameTextView.setText(welcomeMessage);
            myAccountTextView.setText(context.getResources().getString(R.string.my_account));
            myAccountTextView.setVisibility(View.VISIBLE);
            userNameTextView.setVisibility(View.VISIBLE);

        } else {
            String loginMessage = context.getResources().getString(R.string.login_register_to_view);

            // Pushes the login prompt down 50 pixels while the name line is hidden.
            myAccountTextView.setPadding(0, 50, 0, 0);
            myAccountTextView.setText(loginMessage);
            userNameTextView.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time rather than reused from the branch above, so a sign-in
                // after updateUI still routes the tap to the profile.
                if (currentUser.isGuest()) {
                    Intent intent = new Intent(context, FTEActivity.class);

                    // Guests are only sent to the login flow while the drawer is open
                    if (drawer.isDrawerOpen(Gravity.START)) {
                        // Started for a result so the hosting activity receives code 1212 when the
                        // login flow returns.
                        context.startActivityForResult(intent, 1212);
                    }
                } else {
                    Intent intent = new Intent(context, ProfileActivity.class);
                    context.startActivity(intent);
                }

                // Notified for guests and signed-in users alike, even when a guest's tap starts
                // nothing because the drawer is closed.
                if (callback != null) {
                    callback.onClickHeader();
                }
            }
        });
    }
}
