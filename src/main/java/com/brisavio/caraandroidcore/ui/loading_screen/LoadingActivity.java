/*
 * Shows a full-screen, non-cancelable loading overlay as a Dialog. The private constructor leaves
 * show() as the only way to get one. show() inflates the loading layout, places a LoadingScreen
 * inside it, adjusts the window and displays the dialog before returning it, so the caller only
 * keeps the reference in order to dismiss it.
 */
package com.brisavio.caraandroidcore.ui.loading_screen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.brisavio.harveys.R;

public class LoadingActivity extends Dialog {

    private LoadingActivity(Context context) {
        // android.R.style.Theme makes the dialog fill the screen rather than using a small dialog
        // frame.
        super(context, android.R.style.Theme);
    }

    public static LoadingActivity show(Context context) {

        LoadingActivity progressDialog = new LoadingActivity(context);

        View v = View.inflate(context, R.layout.loading_activity, null);
        RelativeLayout viewLayout = (RelativeLayout) v.findViewById(R.id.view_layout);

        LoadingScreen loadingScreen = new LoadingScreen(context);
        viewLayout.addView(loadingScreen);

        // requestWindowFeature has to be called before setContentView, or Android throws.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(v);
        // A non-cancelable Dialog also ignores the back key, so the overlay stays until code
        // dismisses it.
        progressDialog.setCancelable(false); // disable dismiss by tapping outside of the dialog

        // Center the dialog in its window
        android.view.WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;

        WindowManager.LayoutParams wlmp = progressDialog.getWindow().getAttributes();

        // Dims whatever is behind the dialog by 20 percent, while the transparent background below
        // lets that content show through.
        wlmp.dimAmount = 0.2f;
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressDialog.getWindow().setAttributes(wlmp);

        progressDialog.show();

        return progressDialog;
    }

}
