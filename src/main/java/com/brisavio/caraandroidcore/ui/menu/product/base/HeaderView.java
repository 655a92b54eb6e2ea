/*
 * LinearLayout subclass whose only addition is a constructor taking just a Context.
 */
package com.brisavio.caraandroidcore.ui.menu.product.base;

import android.content.Context;
import android.widget.LinearLayout;

public class HeaderView extends LinearLayout {
    public HeaderView(Context context) {
        super(context);
    }
}
