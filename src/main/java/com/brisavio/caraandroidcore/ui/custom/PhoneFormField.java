package com.brisavio.caraandroidcore.ui.custom;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * FormField for a phone number: the edit field takes the phone input type.
 */
public class PhoneFormField extends FormField {

    public PhoneFormField(Context context) {
        super(context);
        init();
    }

    public PhoneFormField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneFormField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * Focus listeners are attached to the inner edit field (see FormField), so the tag is set
     * there too, where those listeners read it.
     */
    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        getEditText().setTag(tag);
    }
}
