package com.brisavio.caraandroidcore.ui.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button that always renders in the Archer Bold asset font, whichever constructor creates it.
 */
public class ArcherBoldButton extends AppCompatButton {

    /**
     * Constructor to use when creating this view from code.
     *
     * @param context The Context the view is running in, through
     *                which it can access the current theme, resources, etc.
     */
    public ArcherBoldButton(Context context) {
        super(context);

        // Called after super so that the asset font replaces any typeface or font family set by
        // XML attributes or the style.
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
    public ArcherBoldButton(Context context, AttributeSet attrs) {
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
    public ArcherBoldButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * Reads the font file from assets again on every construction. createFromAsset throws if the
     * file is missing from assets/fonts.
     */
    private void init(Context context) {
        // In the layout editor preview the asset is not loaded, and the default typeface is shown.
        if (!isInEditMode()) {
            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Archer-Bold.otf");
            setTypeface(font);
        }
    }
}
