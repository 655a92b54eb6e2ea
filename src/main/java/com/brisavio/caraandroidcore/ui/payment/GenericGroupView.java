/*
 * Holds the title and arrow text views of a payment group header, looked up once from the given
 * view, so update can rewrite the header many times without searching the layout again.
 */
package com.brisavio.caraandroidcore.ui.payment;

import android.view.View;
import android.widget.TextView;

import com.brisavio.harveys.R;

class GenericGroupView {
    private final TextView title;
    private final TextView arrow;

    public GenericGroupView(View view) {
        title = (TextView) view.findViewById(R.id.payment_group_title);
        arrow = (TextView) view.findViewById(R.id.arrow);
    }

    public void update(int titleId, String arrowValue) {
        this.title.setText(titleId);
        this.arrow.setText(arrowValue);
    }
}
