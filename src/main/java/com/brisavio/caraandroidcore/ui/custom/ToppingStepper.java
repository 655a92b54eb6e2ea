package com.brisavio.caraandroidcore.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.harveys.R;

/**
 * Stepper for a topping amount, built from stepper_layout. The label between the buttons shows a
 * name for the amount (set by the caller), not the number. Each tap moves the amount by one and
 * passes the new value to the matching action; callers hide a button at the end of the range.
 */
public class ToppingStepper extends LinearLayout {

    private View minusButton;
    private View plusButton;
    private RegularTextView quantityLabel;
    private int quantity;
    private CaraCallback<Integer> plusAction;
    private CaraCallback<Integer> minusAction;

    public ToppingStepper(Context context) {
        super(context);
        init(context);
    }

    public ToppingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToppingStepper(Context context, AttributeSet attrs, int defStyleAttr) {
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
                quantity++;
                if (plusAction != null) {
                    plusAction.callback(quantity);
                }
            }
        });

        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                quantity--;
                if (minusAction != null) {
                    minusAction.callback(quantity);
                }
            }
        });
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setQuantityLabel(String label) {
        quantityLabel.setText(label);
    }

    public void setPlusAction(CaraCallback<Integer> plusAction) {
        this.plusAction = plusAction;
    }

    public void setMinusAction(CaraCallback<Integer> minusAction) {
        this.minusAction = minusAction;
    }

    public View getPlusButton() {
        return plusButton;
    }

    public View getMinusButton() {
        return minusButton;
    }
}
