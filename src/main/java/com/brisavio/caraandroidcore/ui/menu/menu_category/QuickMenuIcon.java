/*
 * A LinearLayout that inflates quick_menu_icon into itself and shows an icon image and a text
 * label, both taken from the QuickMenuIcon styleable attributes of its XML tag. Each constructor
 * runs init, which finds both child views before applying attributes, so setAttributes can write
 * to them.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_category;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.ui.custom.VeneerCleanRegularTextView;
import com.brisavio.harveys.R;

public final class QuickMenuIcon extends LinearLayout {

    private ImageView iconImage;
    private VeneerCleanRegularTextView iconName;

    public QuickMenuIcon(Context context) {
        super(context);
        init(context, null);
    }


    public QuickMenuIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public QuickMenuIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated children to this layout, and the returned
        // view is this layout itself.
        View view = inflater.inflate(R.layout.quick_menu_icon, this);

        iconImage = (ImageView) view.findViewById(R.id.icon);
        iconName = (VeneerCleanRegularTextView) view.findViewById(R.id.icon_name);
        setAttributes(context, attrs);
    }


    public void setAttributes(Context context, AttributeSet attrs) {
        // Without attributes, as when built from code with only a Context, icon and label keep
        // what the layout file gives them.
        if (attrs == null) return;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, com.brisavio.caraandroidcore.R.styleable.QuickMenuIcon, 0, 0);
        // index 1 holds the icon image, index 0 the icon name
        Drawable source = a.getDrawable(1);
        String text = a.getString(0);
        // Both values are read before recycling, since a TypedArray must not be used after
        // recycle(); a missing attribute yields null text or drawable.
        a.recycle();
        iconName.setText(text);
        iconImage.setImageDrawable(source);
    }
}
