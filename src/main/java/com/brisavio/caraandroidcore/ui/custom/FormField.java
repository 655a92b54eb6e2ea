/*
 * Builds a labelled text input from an inflated layout: a title label, an edit text, and an icon
 * view that serves either as an error alert or as a down-arrow chevron. XML attributes choose the
 * title, hint, input type, whether the field is required and whether the chevron shows. When the
 * edit text loses focus, a required field left empty shakes and shows the alert; otherwise the
 * alert is hidden. Most text and listener methods forward to the inner edit text.
 */
package com.brisavio.caraandroidcore.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.harveys.R;

public class FormField extends LinearLayout {

    private LightEditText editText;
    private RubikLightTextView textView;
    private FontAwesomeTextView errorTextView;
    private LinearLayout containerView;
    /**
     * Set from XML or setRequired; read when the edit text loses focus to decide whether an empty
     * value is an error.
     */
    private boolean required;
    /**
     * Only set from XML; when true the icon view shows a grey chevron, and setCallback makes that
     * chevron clickable.
     */
    private boolean showChevron;


    private Context context;

    public FormField(Context context) {
        super(context);
        init(context, null);
    }

    public FormField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FormField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Views must be inflated before setAttributes runs, since it writes into them. A null
     * AttributeSet, as from the one-argument constructor, leaves the layout's defaults and
     * required false.
     */
    private void init(Context context, AttributeSet attrs) {
        init(context);
        setAttributes(context, attrs);
    }

    private void init(final Context context) {
        // With this view as root, View.inflate attaches the layout and returns this same
        // FormField, so containerView is the field itself and its click and shake apply to the
        // whole control.
        containerView = (LinearLayout) View.inflate(context, R.layout.form_field_layout, this);

        editText = containerView.findViewById(R.id.field);
        textView = containerView.findViewById(R.id.field_name);
        errorTextView = containerView.findViewById(R.id.alert_textview);

        containerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

            }
        });

        // Validation runs only on losing focus. Any later call to setOnFocusChangeListener or
        // setCallback replaces this listener, and the empty-required check then no longer runs.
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

        this.context = context;
    }

    public void setAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Values are read by index, so 0 to 4 must match the positions in the generated
            // FormField styleable array: hide title, hint, input type, required, show chevron.
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    com.brisavio.caraandroidcore.R.styleable.FormField, 0, 0);
            CharSequence hint = a.getText(1);
            boolean hideTitle = a.getBoolean(0, false);
            String inputType = a.getString(2);
            required = a.getBoolean(3, false);
            showChevron = a.getBoolean(4, false);
            a.recycle();

            if (hideTitle) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }

            // The asterisk goes on the title only: with required true and hint "Email", the title
            // reads "*Email" while the edit text hint stays "Email".
            CharSequence text = hint;
            if (required) {
                text = "*" + hint;
            }
            textView.setText(text);

            // A null input type falls back to plain text, and a string that matches none of the
            // cases leaves the input type as the layout set it. Each setFilters call replaces
            // earlier filters, so "cc" gives numeric input capped at 16 characters, "ccmonth" at
            // 2, and "name" keeps letters only with no cap.
            if (inputType != null) {
                if ("textPassword".equals(inputType)) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    editText.setTransformationMethod(new PasswordTransformationMethod());
                } else if ("phone".equals(inputType)) {
                    editText.setInputType(InputType.TYPE_CLASS_PHONE);
                } else if ("number".equals(inputType)) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if ("cc".equals(inputType)) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                } else if ("cvc".equals(inputType) || "ccyear".equals(inputType)) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                } else if ("name".equals(inputType)) {
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    editText.setFilters(new InputFilter[]{new MatchLettersOnlyInputFilter()});
                } else if ("ccmonth".equals(inputType)) {
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                }
            } else {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            }

            // With showChevron, the icon view shows a grey down arrow from the start. Otherwise it
            // holds the red alert icon, hidden until showError(true).
            if(showChevron){
                errorTextView.setText(getResources().getString(R.string.down_arrow));
                errorTextView.setVisibility(VISIBLE);
                errorTextView.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.disabled_grey));
            }else{
                errorTextView.setText(getResources().getString(R.string.alert_icon));
                errorTextView.setVisibility(GONE);
                errorTextView.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.swiss_red));
            }

            editText.setHint(hint);
        }
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setSelection(int position) {
        editText.setSelection(position);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        editText.removeTextChangedListener(watcher);
    }

    /**
     * Forwards to the inner edit text, so outside focus listeners see its focus changes rather
     * than this layout's.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        editText.setOnFocusChangeListener(listener);
    }

    public void shake() {
        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
        containerView.startAnimation(shake);
    }

    /**
     * Showing shakes the field, reveals the icon view and gives the title the hyperlink colour.
     * Hiding restores the primary text colour and hides the icon view, chevron included.
     */
    public void showError(boolean show) {
        if (show) {
            shake();
            int color = ResourcesCompat.getColor(getResources(), R.color.colorHyperLinkColor, null);
            errorTextView.setVisibility(VISIBLE);
            textView.setTextColor(color);
        } else {
            int color = ResourcesCompat.getColor(getResources(), R.color.colorPrimaryTextColor, null);
            errorTextView.setVisibility(GONE);
            textView.setTextColor(color);
        }
    }

    /**
     * Overwrites the title set from XML, so an asterisk added for a required field is replaced by
     * the plain title.
     */
    public void setHintAndTitle(String title) {
        textView.setText(title);
        editText.setHint(title);
    }

    public void setHint(String title) {
        editText.setHint(title);
    }

    public LightEditText getEditText() {
        return editText;
    }

    /**
     * The callback gets null each time the edit text gains focus, and for chevron fields also when
     * the chevron is tapped. A null callback makes both do nothing.
     */
    public void setCallback(final CaraCallback<Void> caraCallback) {
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (caraCallback != null) {
                        caraCallback.callback(null);
                    }
                }
            }
        });

        if(showChevron) {
            errorTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (caraCallback != null) {
                        caraCallback.callback(null);
                    }
                }
            });
        }
    }

    /**
     * When true, an asterisk is prefixed to whatever title is shown now, so calling it twice on
     * "Email" gives "**Email". When false, only the flag changes and the title stays as it is.
     */
    public void setRequired(boolean required) {
        this.required = required;

        String titleTxt = textView.getText().toString();
        if (required) {
            titleTxt = "*" + textView.getText().toString();
        }

        textView.setText(titleTxt);
    }
}
