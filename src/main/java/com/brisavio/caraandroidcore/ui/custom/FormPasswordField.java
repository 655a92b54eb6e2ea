/*
 * Builds a password input with a title, an edit text that masks its text, and a toggle label that
 * switches between revealing and masking the password. At creation the title and hint are both set
 * to the password string resource. Tapping the field focuses the edit text, and a focus-loss
 * listener applies showError according to the required flag.
 */
package com.brisavio.caraandroidcore.ui.custom;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.harveys.R;

public class FormPasswordField extends LinearLayout {

    private LightEditText editText;
    private RubikLightTextView textView;
    private LinearLayout containerView;
    private boolean required;
    private TextView showPasswordField;

    /**
     * Toggles by comparing against the shared HideReturnsTransformationMethod instance. While the
     * text is masked, including with the fresh PasswordTransformationMethod set in init, a tap
     * reveals the text and sets the toggle to the hide string. The next tap restores masking and
     * sets the toggle to the show string.
     */
    public static void showPassword(EditText editText, TextView showPasswordField) {
        if (editText.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPasswordField.setText(App.getAppContext().getResources().getString(R.string.show));
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPasswordField.setText(App.getAppContext().getResources().getString(R.string.hide));
        }
    }

    private Context context;

    public FormPasswordField(Context context) {
        super(context);
        init(context, null);
    }

    public FormPasswordField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FormPasswordField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        init(context);
        setAttributes(context, attrs);
    }

    public void setAttributes(Context context, AttributeSet attrs) {

    }

    /**
     * Both the input type and the transformation are set, so the keyboard treats the text as a
     * password and the characters start out masked.
     */
    private void init(final Context context) {
        containerView = (LinearLayout) View.inflate(context, R.layout.form_password_field_layout, this);

        editText = containerView.findViewById(R.id.field);
        this.context = context;
        textView = containerView.findViewById(R.id.field_name);
        textView.setText(R.string.password);
        editText.setHint(R.string.password);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTransformationMethod(new PasswordTransformationMethod());

        showPasswordField = containerView.findViewById(R.id.show_password);
        showPasswordField.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                showPassword(editText, showPasswordField);
            }
        });

        // The inflated root is this view, so a tap anywhere on the field focuses the edit text and
        // requests the soft keyboard.
        containerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // Only focus loss matters: an empty value with required set shows the error, and anything
        // else clears it.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (editText.getText().length() == 0 && required) {
                        showError(true);
                    } else {
                        showError(false);
                    }
                }
            }
        });
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * Takes a string resource id and sets the title label, not the edit text's content.
     */
    public void setText(int text) {
        textView.setText(text);
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * Replaces the focus listener installed in init, so its showError check stops running.
     */
    public void setFocusListener(OnFocusChangeListener listener) {
        editText.setOnFocusChangeListener(listener);
    }

    private void shake() {
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        containerView.startAnimation(shake);
    }

    /**
     * Unlike FormField, only the title colour changes here; there is no alert icon to show or
     * hide.
     */
    public void showError(boolean show) {
        if (show) {
            shake();
            int color = ResourcesCompat.getColor(getResources(), R.color.colorHyperLinkColor, null);
            textView.setTextColor(color);
        } else {
            int color = ResourcesCompat.getColor(getResources(), R.color.colorPrimaryTextColor, null);
            textView.setTextColor(color);
        }
    }

}
