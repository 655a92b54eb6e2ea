/*
 * Row holder for one configuration option that shows or hides its check mark to match the option's
 * selected state; other row content comes from the base holder.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.ui.custom.FontAwesomeTextView;
import com.brisavio.harveys.R;

class ProductConfigurationHolderView extends ProductConfigurationBaseHolderView {
    private final FontAwesomeTextView checkMarkTextView;
    private final Animation zoomToFull;

    ProductConfigurationHolderView(View itemView) {
        super(itemView);
        ImageView checkMark = itemView.findViewById(R.id.loading_checkmark);
        checkMarkTextView = itemView.findViewById(R.id.checkmark_icon);
        zoomToFull = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.zoom_to_medium);
    }

    /**
     * Hiding collapses checkMarkLayout and zeroes the icon's alpha but leaves the icon's own
     * visibility alone. Showing sets visibility and alpha back to full, so a recycled, hidden row
     * appears correctly again.
     */
    public void showCheckMark(boolean show) {
        if (show) {
            checkMarkLayout.setVisibility(View.VISIBLE);
            checkMarkTextView.setVisibility(View.VISIBLE);
            checkMarkTextView.setAlpha(1f);
        } else {
            checkMarkLayout.setVisibility(View.GONE);
            checkMarkTextView.setAlpha(0f);
        }
    }
}
