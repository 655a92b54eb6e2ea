/*
 * Plain holder for the disclosure group row. SectionedMenuItemsAdapter uses it only as that view's
 * tag.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_item.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class DisclosureHolder extends RecyclerView.ViewHolder {
    DisclosureHolder(View itemView) {
        super(itemView);
    }
}
