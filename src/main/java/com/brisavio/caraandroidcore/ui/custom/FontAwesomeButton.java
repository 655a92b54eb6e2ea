/*
 * Each of the three constructors runs the superclass constructor first and then init, which sets
 * the FontAwesome asset font as this button's typeface.
 */
package com.brisavio.caraandroidcore.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button drawn with the FontAwesome asset font, so its text strings show as icons.
 */
public class FontAwesomeButton extends AppCompatButton {

    public FontAwesomeButton(Context context) {
        super(context);
        init(context);
    }

    public FontAwesomeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontAwesomeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // isInEditMode is true in the layout editor's preview. There the asset is not loaded and
        // the button keeps its default typeface.
        if (!isInEditMode()) {
            // A new Typeface is created from the asset for every button built.
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/FontAwesome.otf");
            setTypeface(font);
        }
    }
}
