/*
 * Carousel view that inflates a ViewPager and gets its CaloriesManager from the app's Dagger
 * component. On each updateUI it creates its RecommendedPagerAdapter if there is none, swaps in
 * the new items and restarts an auto-rotation timer. The timer task runs on the timer's own thread
 * and switches to the activity's UI thread to move the pager, so context must be set by updateUI
 * before the first tick. removeTimer cancels both task and timer and does nothing when no timer is
 * running.
 */
package com.brisavio.caraandroidcore.ui.cart.recommended_items;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.harveys.R;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RecommendedPagerLayout extends LinearLayout {

    /**
     * Package-private and non-final so the members injector can assign it during init.
     */
    CaloriesManager caloriesManager;

    private Activity context;
    private ViewPager pager;
    private RecommendedPagerAdapter adapter;
    private Timer timer;
    private AutoRotateTask autoRotateTask;
    private List<MenuItem> menuItems;

    public RecommendedPagerLayout(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View inflater = View.inflate(context, R.layout.recommended_pager_layout, this);
        pager = inflater.findViewById(R.id.viewPager);
        App.getAppComponent().inject(this);
    }

    public void updateUI(List<MenuItem> menuItems, Activity context, final CaraCallback<MenuItem> callback) {

        this.context = context;
        this.menuItems = menuItems;
        // The adapter is built once, so only the callback from the first updateUI call ever
        // reaches it.
        if (adapter == null) {
            adapter = new RecommendedPagerAdapter(context, menuItems, callback, pager, caloriesManager);
            pager.setAdapter(adapter);
            pager.setCurrentItem(0);
        }
        adapter.setMenuItems(menuItems);
        adapter.notifyDataSetChanged();

        // Cancelling first keeps at most one timer running for this layout.
        removeTimer();
        timer = new Timer();
        autoRotateTask = new AutoRotateTask();
        // First tick after 100 ms, then one every 5000 ms.
        timer.schedule(autoRotateTask, 100, 5000);
    }

    public void removeTimer() {
        if (timer != null) {
            autoRotateTask.cancel();
            timer.cancel();
            autoRotateTask = null;
            timer = null;
        }
    }

    private class AutoRotateTask extends TimerTask {

        /**
         * Example with 3 items: successive ticks set page to 1, 2, 3, then 0, 1, and so on.
         */
        private int page = 0;

        @Override
        public void run() {
            if (page == menuItems.size()) {
                page = 0;
            } else {
                page++;
            }
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    pager.setCurrentItem(page);
                }
            });
        }
    }
}
