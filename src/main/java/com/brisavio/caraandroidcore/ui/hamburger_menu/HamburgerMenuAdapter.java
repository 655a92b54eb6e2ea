/*
 * Shows the navigation drawer as a RecyclerView list with a header row at position 0, one row per
 * menu entry at positions 1 to n, and a footer row at position n+1. getItemViewType maps each
 * position to a type and getItemCount adds two to the entry count. onCreateViewHolder inflates a
 * layout for each type, and onBindViewHolder fills each holder, shifting menu positions down by
 * one to index the list. The entry list can be swapped with setMenuItemsList, which leaves the
 * change notification to the caller.
 */
package com.brisavio.caraandroidcore.ui.hamburger_menu;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import java.util.List;

class HamburgerMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onMenuItemSelected is wired as the click action on menu rows, and the listener is also
     * handed to the header holder when it is bound.
     */
    interface HamburgerMenuListener {
        void onMenuItemSelected(HamburgerMenuItem item);
        void onClickHeader();
    }

    private final Activity mContext;
    private final HamburgerMenuListener hamburgerMenuListener;
    private final UserManager currentUser;
    /**
     * Not final because setMenuItemsList replaces it, and its size decides both the row count and
     * which position is the footer.
     */
    private List<HamburgerMenuItem> menuItemsList;
    private final CallCenterNumber callCenterNumber;
    private final DrawerLayout drawer;

    HamburgerMenuAdapter(BaseActivity context, List<HamburgerMenuItem> menuItemsList, HamburgerMenuListener listener, UserManager currentUser, CallCenterNumber callCenterNumber, DrawerLayout drawer) {
        mContext = context;
        this.menuItemsList = menuItemsList;
        hamburgerMenuListener = listener;
        this.currentUser = currentUser;
        this.callCenterNumber = callCenterNumber;
        this.drawer = drawer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // The inflater comes from the hosting activity, so rows inflate with the activity's theme.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View v1;
        switch (viewType){
            case ViewTypes.FOOTER_VIEW:
                v1 = inflater.inflate(R.layout.hamburger_footer_layout, viewGroup, false);
                // The footer is sized once, when the holder is created, to the full measured width
                // and half the measured height the list has at that moment, so a later resize of
                // the list does not change it.
                int height = viewGroup.getMeasuredHeight() / 2;
                int width = viewGroup.getMeasuredWidth();
                v1.setLayoutParams(new RecyclerView.LayoutParams(width, height));
                return new HamburgerFooterView(v1, mContext, callCenterNumber);
            case ViewTypes.HEADER_VIEW:
                v1 = inflater.inflate(R.layout.profile_fragment_layout, viewGroup, false);
                return new HamburgerHeaderView(v1, currentUser, drawer);
            case ViewTypes.MENU_ITEM_VIEW:
                v1 = inflater.inflate(R.layout.hamburger_menu_item, viewGroup, false);
                return new HamburgerMenuHolderView(v1);
            default:
                // Any type other than the three in ViewTypes is reported to Crashlytics and no
                // holder is produced.
                Crashlytics.logException(new RuntimeException("bad type in HamburgerMenuAdaptor for viewtype " + viewType));
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Binding dispatches on the holder's class rather than on the position, so each branch
        // relies on getItemViewType having built the matching holder.
        if (viewHolder instanceof HamburgerHeaderView) {
            HamburgerHeaderView headerView = (HamburgerHeaderView) viewHolder;
            headerView.updateUI(this.mContext, this.hamburgerMenuListener);
            return;
        } else if (viewHolder instanceof HamburgerMenuHolderView) {
            // Position 0 is the header, so menu rows start at list index 0. With two entries,
            // positions 1 and 2 read indexes 0 and 1.
            HamburgerMenuItem menuItem = menuItemsList.get(position - 1);
            HamburgerMenuHolderView holderView =  (HamburgerMenuHolderView) viewHolder;
            holderView.updateUI(menuItem, this.hamburgerMenuListener);
            return;
        } else if (viewHolder instanceof HamburgerFooterView) {
            HamburgerFooterView footerView = (HamburgerFooterView) viewHolder;
            footerView.updateUI(mContext);
        }
    }

    /**
     * These values must stay distinct, because getItemViewType returns them and onCreateViewHolder
     * switches on them.
     */
    final class ViewTypes {
        static final int MENU_ITEM_VIEW = 1;
        public static final int HEADER_VIEW = 0;
        public static final int FOOTER_VIEW = -1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ViewTypes.HEADER_VIEW; // 0
        }
        // The footer follows the last entry. With two entries it sits at position 3.
        if (position == menuItemsList.size() + 1) {
            return ViewTypes.FOOTER_VIEW; // -1
        }
        return ViewTypes.MENU_ITEM_VIEW; // 1
    }

    @Override
    public int getItemCount() {
        // One extra row for the header and one for the footer, so an empty list still shows two
        // rows.
        return menuItemsList.size() + 2;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Only the reference changes. The caller must call notifyDataSetChanged afterwards, as
     * MainActivity.initMenu does.
     */
    void setMenuItemsList(List<HamburgerMenuItem> menuItemsList) {
        this.menuItemsList = menuItemsList;
    }
}
