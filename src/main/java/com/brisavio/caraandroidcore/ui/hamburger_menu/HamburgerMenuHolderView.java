/*
 * Holds one drawer menu row. updateUI puts the entry's cell name in the text view and, when a
 * listener is given, makes tapping the whole row report that entry through onMenuItemSelected.
 */
package com.brisavio.caraandroidcore.ui.hamburger_menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.harveys.R;

final class HamburgerMenuHolderView extends RecyclerView.ViewHolder {

    private final RegularTextView menuItemName;

    HamburgerMenuHolderView(View itemView) {
        super(itemView);
        menuItemName = itemView.findViewById(R.id.menu_item_name);
    }

    public void updateUI(final HamburgerMenuItem item, final HamburgerMenuAdapter.HamburgerMenuListener hamburgerMenuListener) {

        menuItemName.setText(item.getCellName());

        // With a null listener no click handler is set, so the row keeps whatever handler it had
        // from an earlier binding.
        if (hamburgerMenuListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is captured when the row is bound, so a recycled row reports the
                    // entry from its latest binding.
                    hamburgerMenuListener.onMenuItemSelected(item);
                }
            });
        }
    }
}
