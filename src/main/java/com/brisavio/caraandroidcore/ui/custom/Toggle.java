/*
 * Toggle keeps no on/off flag of its own. Each button's selected state is the state, and every
 * method reads or sets that. Taps and direct calls to triggerLeft or triggerRight take the same
 * path, so both run the side's Togglable. setLeftOn, setRightOn and clear only change how the
 * sides look. The Togglables are optional and can be set after construction.
 */
package com.brisavio.caraandroidcore.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.interfaces.Togglable;
import com.brisavio.harveys.R;

/**
 * Two-button switch built from toggle_layout. The side that is on shows as selected. Tapping a
 * side turns it on, the other off, and runs that side's Togglable.
 */
public class Toggle extends LinearLayout {

    private Button leftButton;
    private Button rightButton;
    private Togglable leftToggled;
    private Togglable rightToggled;

    public Toggle(Context context) {
        super(context);
        // Built without attributes, the titles stay as the layout gives them. Only the right title
        // has a setter in code.
        init(context, null);
    }

    public Toggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Toggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.toggle_layout, this);
        leftButton = findViewById(R.id.left_toggle);
        rightButton = findViewById(R.id.right_toggle);

        // The button titles come from the leftTitle and rightTitle attributes of the Toggle tag.
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Toggle, 0, 0);
            // A missing attribute makes getText return null, and setText shows null as empty text.
            leftButton.setText(a.getText(R.styleable.Toggle_leftTitle));
            rightButton.setText(a.getText(R.styleable.Toggle_rightTitle));
            // The TypedArray must be recycled after the reads, and it cannot be read after this
            // call.
            a.recycle();
        }

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerLeft();
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                triggerRight();
            }
        });
    }

    public void setLeftToggled(Togglable leftToggled) {
        this.leftToggled = leftToggled;
    }

    public void setRightToggled(Togglable rightToggled) {
        this.rightToggled = rightToggled;
    }

    /**
     * Only changes how the side looks. The Togglable is not run.
     */
    public void setLeftOn(boolean on) {
        leftButton.setSelected(on);
    }

    public void setRightOn(boolean on) {
        rightButton.setSelected(on);
    }

    public void disableLeft(boolean disable) {
        // A disabled side ignores taps, but its selected look is left as it was.
        leftButton.setEnabled(!disable);
    }

    public void disableRight(boolean disable) {
        rightButton.setEnabled(!disable);
    }

    public void triggerLeft() {
        // Both sides are set before the Togglable runs, so it sees the new selection. Triggering
        // the side that is already on runs its Togglable again.
        setLeftOn(true);
        setRightOn(false);
        if (leftToggled != null) {
            leftToggled.toggled();
        }
    }

    public void triggerRight() {
        setRightOn(true);
        setLeftOn(false);
        if (rightToggled != null) {
            rightToggled.toggled();
        }
    }

    public void setRightButtonTitle(String title) {
        rightButton.setText(title);
    }

    /**
     * Turns both sides off.
     */
    public void clear() {
        // Neither Togglable is run.
        setLeftOn(false);
        setRightOn(false);
    }
}
