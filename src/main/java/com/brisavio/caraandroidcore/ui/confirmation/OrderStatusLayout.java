/*
 * Shows a three-step order progress tracker inflated from status_seeker_layout, and updateUI
 * highlights steps according to an integer status. Every constructor runs init, so the view
 * references exist before updateUI is called. Status 1 highlights the first two icons and labels,
 * status 2 highlights all three, and any other value highlights only the first icon. Steps are
 * only ever switched on, so calling updateUI with a lower status after a higher one leaves the
 * earlier highlights in place.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

public final class OrderStatusLayout extends LinearLayout {
    private View line1;
    private View line2;
    private View line3;
    private ImageView receivedImageView;
    private ImageView preparingImageView;
    private ImageView onTheWayImageView;
    private RubikLightTextView recievedLabel;
    private RubikLightTextView preparingLabel;
    private RubikLightTextView onItsWayLabel;

    public OrderStatusLayout(Context context) {
        super(context);
        init(context);
    }

    public OrderStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The children are attached to this LinearLayout, so root is this view.
        View root = View.inflate(context, R.layout.status_seeker_layout, this);
        line1 = root.findViewById(R.id.line1);
        line2 = root.findViewById(R.id.line2);
        line3 = root.findViewById(R.id.line3);
        receivedImageView = root.findViewById(R.id.recieved);
        preparingImageView = root.findViewById(R.id.preparing);
        onTheWayImageView = root.findViewById(R.id.on_the_way);
        recievedLabel = root.findViewById(R.id.recieved_label);
        preparingLabel = root.findViewById(R.id.preparing_label);
        onItsWayLabel = root.findViewById(R.id.on_the_way_label);
    }

    public void updateUI(int orderStatus) {
        if (orderStatus == 1) {
            // Only the line for the reached step gets the 5-pixel minimum height: line2 for status
            // 1, line3 for status 2 and line1 otherwise.
            line2.setMinimumHeight(5);
            receivedImageView.setActivated(true);
            preparingImageView.setActivated(true);
            recievedLabel.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Regular.ttf"));
            preparingLabel.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Regular.ttf"));
        } else if (orderStatus == 2) {
            line3.setMinimumHeight(5);
            receivedImageView.setActivated(true);
            preparingImageView.setActivated(true);
            onTheWayImageView.setActivated(true);
            preparingLabel.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Regular.ttf"));
            recievedLabel.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Regular.ttf"));
            onItsWayLabel.setTypeface(Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Regular.ttf"));
        } else {
            // Any status other than 1 or 2, including 0 and negative values, lands here.
            line1.setMinimumHeight(5);
            receivedImageView.setActivated(true);
        }
    }
}
