/*
 * Shows a title-less Dialog that lists options in a RecyclerView, with a header row on top. The
 * caller builds it with an Activity and then calls show, which inflates the picker layout and
 * attaches a PickerOptionsAdapter. No PickerDialog is passed to that adapter, so tapping an option
 * only reports it through the callback and leaves this dialog open. The dialog closes through the
 * header's close button, or through the back key when allowBack is set.
 */
package com.brisavio.caraandroidcore.ui.manager.activities.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

public class PickerActivity extends Dialog {

    private boolean allowBack = true;

    public PickerActivity(Activity context) {
        super(context, android.R.style.Theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void show(Context context, Object[] objectLIst, String pickerTitle, PickCallback pickCallback, boolean allowBack, boolean canClose, CaraCallback dismissCaraCallback) {
        this.allowBack = allowBack;

        Crashlytics.log("new " + PickerActivity.class.getCanonicalName() + " created");
        View v = View.inflate(context, R.layout.picker_layout, null);

        RecyclerView options_listview = (RecyclerView) v.findViewById(R.id.options_listview);
        // Passing null for the PickerDialog means option taps never dismiss this dialog, and the
        // three false flags mean menu item rows never show price or calorie text.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new PickerOptionsAdapter(context, pickerTitle, objectLIst, pickCallback, canClose, dismissCaraCallback, null,
                false, false, false);

        options_listview.setLayoutManager(new LinearLayoutManager(context));

        options_listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        setContentView(v);
        // Because the dialog is not cancelable, the framework's back handling in
        // super.onBackPressed does nothing, and the allowBack check below alone decides whether
        // back closes it.
        setCancelable(false);

        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.dimAmount = 0.2f;
        getWindow().setAttributes(attr);

        show();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (allowBack) {
            dismiss();
        }
    }

}
