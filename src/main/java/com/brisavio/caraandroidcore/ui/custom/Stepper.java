/*
 * The quantity field is the one count that both tap listeners change, and setQuantity keeps the
 * label in step with it. The actions are called after the change, so they receive the new value.
 * The plus side has no upper bound. The actions are optional and can be set at any time after
 * construction.
 */
package com.brisavio.caraandroidcore.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.harveys.R;

/**
 * Quantity control built from stepper_layout: minus button, quantity, plus button. Each tap
 * changes the shown quantity by one and passes the new value to the matching action.
 */
public class Stepper extends LinearLayout {

    private View minusButton;
    private View plusButton;
    private RegularTextView quantityLabel;
    /**
     * Starts at 0. This class writes the label text only in setQuantity.
     */
    private int quantity;
    private CaraCallback<Integer> plusAction;
    private CaraCallback<Integer> minusAction;

    public Stepper(Context context) {
        super(context);
        init(context);
    }

    public Stepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Stepper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.stepper_layout, this);
        minusButton = findViewById(R.id.minus_button);
        plusButton = findViewById(R.id.plus_button);
        quantityLabel = findViewById(R.id.quantity_label);

        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through setQuantity so the label updates as well. For example, 2 becomes 3
                // and plusAction receives 3.
                setQuantity(quantity + 1);
                if (plusAction != null) {
                    plusAction.callback(quantity);
                }
            }
        });

        // The quantity never goes below zero. A tap at zero does nothing.
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (quantity == 0) {
                    return;
                }
                // For example, at 1 a tap sets 0 and minusAction receives 0. The next tap stops at
                // the zero check and calls nothing.
                setQuantity(quantity - 1);
                if (minusAction != null) {
                    minusAction.callback(quantity);
                }
            }
        });
    }

    /**
     * Accepts any int, including negatives, because only the minus tap enforces the floor. Neither
     * action is called from here.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
        quantityLabel.setText(String.valueOf(quantity));
    }

    public void setPlusAction(CaraCallback<Integer> plusAction) {
        this.plusAction = plusAction;
    }

    public void setMinusAction(CaraCallback<Integer> minusAction) {
        this.minusAction = minusAction;
    }

    public void showButtons(boolean show) {
        // GONE rather than INVISIBLE, so hidden buttons take no space in the row.
        minusButton.setVisibility(show ? VISIBLE : GONE);
        plusButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void showQuantity(boolean show) {
        quantityLabel.setVisibility(show ? VISIBLE : GONE);
    }
}
