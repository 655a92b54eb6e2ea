package com.brisavio.caraandroidcore.ui.menu.menu_item;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.brisavio.caraandroidcore.models.menu.MenuCategory;

import java.util.ArrayList;

/**
 * Horizontal tab strip that snaps a tab to the centre and reports the snapped tab to listeners
 * once scrolling stops. Its adapter must be a SectionedMenuItemActivity.SnappingTabsAdapter.
 */
class SnappingTabsView extends RecyclerView {

    private LinearLayoutManager linearLayoutManager;
    private LinearSnapHelper linearSnapHelper;
    private final ArrayList<OnPositionChangedListener> onPositionChangedListenerList = new ArrayList<>();

    public SnappingTabsView(Context context) {
        super(context);
        init(context);
    }

    public SnappingTabsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SnappingTabsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(linearLayoutManager);

        linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(this);

        addOnScrollListener(new OnScrollListener());
    }

    /**
     * Any other adapter type throws ClassCastException here.
     */
    @Override
    public SectionedMenuItemActivity.SnappingTabsAdapter getAdapter() {
        return (SectionedMenuItemActivity.SnappingTabsAdapter) super.getAdapter();
    }

    /**
     * Scrolls to a desired menuCategory that is in the middle of a long list of items
     * identical to an infinite list
     */
    public void scrollToMiddle(MenuCategory menuCategory) {
        SectionedMenuItemActivity.SnappingTabsAdapter adapter = getAdapter();
        ArrayList<MenuCategory> realItems = adapter.getRealItems();

        // middle of the virtual list, aligned to the start of a cycle of real items
        int desiredIndex = 1073741823;
        // Rounds down to a multiple of the real item count, so index 0 starts a cycle. With 5
        // items, 1073741823 % 5 = 3, giving 1073741820. An empty list throws ArithmeticException.
        desiredIndex -= desiredIndex % realItems.size();
        // A category missing from realItems gives -1, which lands one position before the cycle
        // start.
        final int index = realItems.indexOf(menuCategory);

        final int position = desiredIndex + index;

        // get some values to make the adjustments to have desired tab on the middle
        final int displayWidth = getWidth();

        // This offset puts the tab's left edge at the centre; the delayed pass below then shifts
        // it by half the tab's width.
        linearLayoutManager.scrollToPositionWithOffset(position, displayWidth / 2);

        // let the adjustments to be done first
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the tab is still not laid out after 200 ms, no centering happens and no
                // listener is notified.
                RecyclerView.ViewHolder viewHolder = (SectionedMenuItemActivity.SnappingTabsAdapter.MyViewHolder) findViewHolderForAdapterPosition(position);
                if (viewHolder != null) {
                    scrollToCenter(viewHolder.itemView);
                }
            }
        }, 200);
    }

    /**
     * Scrolls to center the given view
     */
    public void scrollToCenter(View view) {
        int position = getChildAdapterPosition(view);

        // get some values to make the adjustments to have desired tab on the middle
        final int displayWidth = getWidth();
        final int viewWidth = view.getWidth();

        // used so this selected tab will be on the middle
        int offset = (displayWidth / 2) - (viewWidth / 2);

        linearLayoutManager.scrollToPositionWithOffset(position, offset);
        onNewTabSelected(view);
    }


    /**
     * Registers a {@link OnPositionChangedListener} to be notified when a new tab is selected
     */
    public void addOnPositionChangedListener(OnPositionChangedListener onPositionChangedListener) {
        onPositionChangedListenerList.add(onPositionChangedListener);
    }

    private void onNewTabSelected(View snapView) {
        // No listener runs while the adapter is empty; listeners run in registration order.
        if (getAdapter().getItemCount() > 0) {
            int position = getLayoutManager().getPosition(snapView);
            for (OnPositionChangedListener onPositionChangedListener : onPositionChangedListenerList) {
                onPositionChangedListener.onPositionChanged(snapView, position);
            }
        }
    }

    protected class OnScrollListener extends RecyclerView.OnScrollListener {
        OnScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the settled state reports a tab, so a fling notifies once rather than on every
            // frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                RecyclerView.LayoutManager layoutManager = getLayoutManager();
                View snapView = linearSnapHelper.findSnapView(layoutManager);
                onNewTabSelected(snapView);
            }
        }
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(View snapView, int position);
    }
}
