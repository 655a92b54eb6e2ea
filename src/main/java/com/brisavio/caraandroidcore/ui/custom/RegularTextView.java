/*
 * Each of the three constructors runs the superclass constructor first and then init, which sets
 * the Rubik Regular asset font as this view's typeface.
 */
package com.brisavio.caraandroidcore.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view that always renders in the Rubik Regular asset font.
 */
public class RegularTextView extends AppCompatTextView {

    public RegularTextView(Context context) {
        super(context);
        init(context);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // isInEditMode is true in the layout editor's preview. There the asset is not loaded and
        // the view keeps its default typeface.
        if (!isInEditMode()) {
            // A new Typeface is created from the asset for every view built.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Rubik-Regular.ttf");
            setTypeface(font);
        }
    }
}
