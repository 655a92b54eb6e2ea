/*
 * Shows the greeting at the top of the profile screen: the constructor finds the name label once,
 * and updateUI places the user's first name into the welcome_user format string.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings.holderviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.ui.custom.VeneerCleanRegularTextView;
import com.brisavio.harveys.R;

public final class ProfileHeaderHolderView extends RecyclerView.ViewHolder {
    private final VeneerCleanRegularTextView usersFirstName;

    public ProfileHeaderHolderView(View itemView) {
        super(itemView);
        usersFirstName = itemView.findViewById(R.id.user_name_label);
    }

    public void updateUI(Context context, User user) {
        // Requires a user whose name is non-null; only the first name is used.
        String usersName = String.format(context.getResources().getString(R.string.welcome_user), user.getName().getFirst());
        usersFirstName.setText(usersName);
    }
}
