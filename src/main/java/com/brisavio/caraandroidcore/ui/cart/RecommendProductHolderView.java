/*
 * RecyclerView row holder whose item view is a RecommendedPagerLayout carousel. updateUI forwards
 * the menu items, activity and add callback to it, and stopTimer cancels the carousel's
 * auto-rotation timer, which otherwise keeps firing every five seconds.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.ui.cart.recommended_items.RecommendedPagerLayout;

import java.util.List;

final class RecommendProductHolderView extends RecyclerView.ViewHolder {

    private final RecommendedPagerLayout recommendedPagerLayout;

    RecommendProductHolderView(View itemView) {
        super(itemView);
        // The cast throws ClassCastException if the row was inflated as any other view type.
        recommendedPagerLayout = (RecommendedPagerLayout) itemView;
    }

    public void updateUI(List<MenuItem> menuItems, Activity parentActivity, CaraCallback<MenuItem> callback) {
        recommendedPagerLayout.updateUI(menuItems, parentActivity, callback);
    }

    void stopTimer() {
        if (recommendedPagerLayout != null) {
            recommendedPagerLayout.removeTimer();
        }
    }
}
