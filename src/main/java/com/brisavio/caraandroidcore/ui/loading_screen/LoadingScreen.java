/*
 * A RelativeLayout that inflates the loading layout into itself and sets the loading icon, used as
 * the visual content of the loading dialog.
 */
package com.brisavio.caraandroidcore.ui.loading_screen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brisavio.harveys.R;

public class LoadingScreen extends RelativeLayout {

    public LoadingScreen(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        // Passing this as the root attaches the inflated views directly to this layout.
        View view = inflate(context, R.layout.swiss_loading_activity, this);
        ImageView loadingImage = (ImageView) view.findViewById(R.id.loading_image);

        loadingImage.setImageResource(R.drawable.loading_icon);
    }

}
