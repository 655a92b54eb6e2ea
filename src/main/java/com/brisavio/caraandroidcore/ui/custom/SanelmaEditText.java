/*
 * Each of the three constructors runs the superclass constructor first and then init, which sets
 * the Sanelma asset font as this input's typeface.
 */
package com.brisavio.caraandroidcore.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Text input that always renders in the Sanelma asset font.
 */
public class SanelmaEditText extends AppCompatEditText {

    public SanelmaEditText(Context context) {
        super(context);
        init(context);
    }

    public SanelmaEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SanelmaEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // isInEditMode is true in the layout editor's preview. There the asset is not loaded and
        // the field keeps its default typeface.
        if (!isInEditMode()) {
            // A new Typeface is created from the asset for every field built.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Sanelma.ttf");
            setTypeface(font);
        }
    }
}
