/*
 * Wraps the BaseActivity so burger classes can reach its resources: get() returns the activity
 * itself, used for inflaters and layout managers, and getTapToSelectString reads the tap_to_select
 * string.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.harveys.R;

public class BurgerResources {
    private final BaseActivity baseActivity;

    BurgerResources(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    String getTapToSelectString() {
        return baseActivity.getResources().getString(R.string.tap_to_select);
    }

    public BaseActivity get() {
        return baseActivity;
    }
}
