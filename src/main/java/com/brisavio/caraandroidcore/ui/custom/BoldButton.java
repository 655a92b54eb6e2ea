package com.brisavio.caraandroidcore.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.brisavio.harveys.R;

/**
 * Button whose font file name comes from the standard_bold_font string resource, with a fixed
 * fallback font.
 */
public class BoldButton extends AppCompatButton {

    /**
     * Constructor to use when creating this view from code.
     *
     * @param context The Context the view is running in, through
     *                which it can access the current theme, resources, etc.
     */
    public BoldButton(Context context) {
        super(context);

        // Called after super so that the asset font replaces any typeface set by XML attributes or
        // the style.
        init(context);
    }

    /**
     * Constructor that is called when inflating this view from XML. This is
     * called when a view is being constructed from an XML file, supplying
     * attributes that were specified in the XML file. This version uses a
     * default style of 0, so the only attribute values applied are those in the
     * Context's Theme and the given AttributeSet.
     *
     * @param context The Context the view is running in, through
     *                which it can access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating
     *                the view.
     */
    public BoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Constructor that is called when inflating this view from XML. This is
     * called when a view is being constructed from an XML file, supplying
     * attributes that were specified in the XML file.
     *
     * @param context      The Context the view is running in, through
     *                     which it can access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating
     *                     the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     */
    public BoldButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // In the layout editor preview no asset is loaded, and the default typeface is shown.
        if (!isInEditMode()) {
            // The resource holds a file name relative to assets/fonts, so a value "X.otf" loads
            // "fonts/X.otf".
            String stringtype = context.getResources().getString(R.string.standard_bold_font);
            // An empty resource value falls back to the VeneerClean regular font. createFromAsset
            // throws if the chosen file is missing.
            if (stringtype.length() > 0) {
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/" + stringtype);
                setTypeface(font);
            } else {
                Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/VeneerClean-Reg.otf");
                setTypeface(font);
            }
        }
    }
}
