/*
 * Binds the rows of the payment-method list and turns taps into changes on PaymentViewModel.
 * getView fills a row from the tender at the given position. It shows the name, an optional icon,
 * a radio button that mirrors the model's selection and an inline card-number field for the tender
 * in input mode. When the pickup-tip parameter is on, it also shows tip buttons for a selected
 * credit or meal card. Three fields outlive each bind and are shared by all rows: the tender with
 * the open input field, the checked radio button and the highlighted tip button.
 */
package com.brisavio.caraandroidcore.ui.payment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.ui.creditcard.CreditCardAddActivity;
import com.brisavio.caraandroidcore.viewmodel.PaymentAction;
import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel;
import com.brisavio.caraandroidcore.viewmodel.UITender;
import com.brisavio.harveys.R;

import java.util.ArrayList;

public class ChildSelectPaymentViewHolder{

    private final PaymentViewModel model;
    /**
     * The tender list is taken from the model once, in the constructor; getView and size index
     * this list, so groupPosition must be below size().
     */
    private final ArrayList<UITender> selectPaymentTenders;
    /**
     * Compared by reference with each bound tender. Only showEditText sets it, and nothing here
     * clears it, so the input field stays open on that tender across binds.
     */
    private UITender inputVisiblePosition = null;
    /**
     * The radio button of the last selected row, which is unchecked when another row is tapped so
     * the earlier row no longer shows as checked.
     */
    private RadioButton selectedPaymentRb = null;
    /**
     * The tip button that was highlighted last; handleTip reads its tag to carry the choice over
     * to the buttons of a newly bound row.
     */
    private View selectedTip;

    ChildSelectPaymentViewHolder(PaymentViewModel model, Brand brand) {
        this.selectPaymentTenders = model.getSelectPaymentChildren();
        this.model = model;
    }

    void getView( int groupPosition, PaymentActivity activity, View convertView) {
         UITender child = selectPaymentTenders.get(groupPosition);

        TextView childTextView = (TextView) convertView.findViewById(R.id.card_number);
        childTextView.setText(child.getName());

        int visibility = child == inputVisiblePosition? View.VISIBLE : View.GONE;
        convertView.findViewById(R.id.card_edit_text).setVisibility(visibility);
        if (child == inputVisiblePosition) {
            showEditText(child, convertView);
        }else{
            convertView.findViewById(R.id.card_edit_text).setVisibility(View.GONE);
        }


        if (child.hasIcon()) {
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(child.getIcon());
        } else {
            convertView.findViewById(R.id.icon).setVisibility(View.GONE);
        }

        RadioButton radioButton = (RadioButton) convertView.findViewById(R.id.radio);
        boolean isSelected = model.isSelectedTender(child);

        if (isSelected){
            selectedPaymentRb = radioButton;
            radioButton.setChecked(true);

        }else{
            radioButton.setChecked(false);
        }

        if(SystemParametersManager.getInstance().isEnablePickupTip()) {
            handleTip(convertView, child, isSelected, activity);
        }

        convertView.setOnClickListener(new OnSelectPaymentClick(child, radioButton, convertView, activity));

    }

    private void handleTip(View convertView, UITender child, boolean isSelected, PaymentActivity activity) {
        // Tip buttons show only for a selected credit or meal card; any other row hides all four
        // buttons and leaves selectedTip unchanged.
        boolean  showIt = (child.isCreditCard() || child.isMealCard()) && isSelected;
        
        Button noTip = (Button) convertView.findViewById(R.id.no_tip);
        Button fifteenTip = (Button) convertView.findViewById(R.id.fifteen_percent);
        Button twentyTip = (Button) convertView.findViewById(R.id.twenty_percent);
        Button customTip = (Button) convertView.findViewById(R.id.custom_tip);

        twentyTip.setVisibility(showIt? View.VISIBLE : View.GONE);
        noTip.setVisibility(showIt ? View.VISIBLE : View.GONE);
        fifteenTip.setVisibility(showIt ? View.VISIBLE : View.GONE);
        customTip.setVisibility(showIt ? View.VISIBLE : View.GONE);

        if (!showIt)
            return ;

        // Restore the selection from the tag of the previously selected tip button
        if (selectedTip == null)
            selectedTip = noTip;
        else {
            int percent =
                    selectedTip.getTag() == null? 0 : (int) selectedTip.getTag();
            switch(percent) {
                case -100:
                    selectedTip = customTip;
                    break;
                case 15:
                    selectedTip = fifteenTip;
                    break;
                case 20:
                    selectedTip = twentyTip;
                    break;
                default:
                    selectedTip = noTip;
            }
        }

        selectedTip.setSelected(true);

        // Each tag is the tip percent that OnSelectTipAmount passes to the model and that the
        // restore switch above maps back to a button; -100 marks the custom button.
        noTip.setTag(0);
        noTip.setOnClickListener(new OnSelectTipAmount());

        fifteenTip.setOnClickListener(new OnSelectTipAmount());
        fifteenTip.setTag(15);

        twentyTip.setOnClickListener(new OnSelectTipAmount());
        twentyTip.setTag(20);

        customTip.setOnClickListener(new OnSelectCustomTipAmount(activity));
        customTip.setTag(-100);
    }

    public int size() {
        return selectPaymentTenders.size();
    }

    private void showEditText( UITender child, final View view) {
        inputVisiblePosition = child;
        EditText editText = (EditText) view.findViewById(R.id.card_edit_text);
        editText.setVisibility(View.VISIBLE);
        // The old watcher, stored as a tag keyed by this view's id, is removed before setText.
        // Loading the model's text then does not echo back through setTempCardNumber, and watchers
        // do not pile up on a reused field.
        Object oldWatcher = editText.getTag(R.id.card_edit_text);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        editText.setText(model.getTempCardNumber());
        TextWatcher watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                model.setTempCardNumber(s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.card_edit_text, watcher);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Editor action ids 6 and 5 make the model refresh; returning false leaves the
                // action's default handling in place.
                if (i == 6 || i == 5) {
                    model.notifyDataSetChanged();
                }
                return false;
            }
        });
    }


    /**
     * Opens the tip dialog instead of reading a percent; the highlight and the model's tip change
     * only when the callback delivers an amount.
     */
    private class OnSelectCustomTipAmount extends OnSelectTipAmount {

        private PaymentActivity activity;

        OnSelectCustomTipAmount(PaymentActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(final View v) {
            CaraCallback<Double> caraCallback = new CaraCallback<Double>() {
                @Override
                public void callback(Double amount) {
                    selectedTip.setSelected(false);
                    selectedTip = v;
                    // selectedTip has just been cleared, so tapping the button that was already
                    // highlighted leaves it selected instead of clearing it.
                    v.setSelected(!v.isSelected());
                    model.setTipByAmount(amount);
                }
            };
            activity.getViewStackManager().showTipDialog(caraCallback, activity);
        }

    }

    /**
     * Moves the highlight from the previous tip button to the tapped one and reads that button's
     * integer tag as the percent; for example, tag 20 sends setTipByPercent(20) and noTip's tag
     * sends 0.
     */
    private class OnSelectTipAmount implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            selectedTip.setSelected(false);
            selectedTip = v;
            int percent = (int) v.getTag();
            model.setTipByPercent(percent);
            v.setSelected(!v.isSelected());
        }
    }

    /**
     * Tapping the tender the model already holds does nothing. Otherwise the previous radio is
     * unchecked, the tender's action runs, and this row's radio is checked and remembered.
     */
    public class OnSelectPaymentClick implements View.OnClickListener {

        private final UITender tender;
        private final RadioButton radioButton;
        private final View itemView;
        private final Activity activity;

        OnSelectPaymentClick(UITender tender, RadioButton radioButton, View itemView, Activity activity) {
            this.tender = tender;
            this.radioButton = radioButton;
            this.itemView = itemView;
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (model.getSelectedPayment() == tender) {
                return;
            } else {
                if (selectedPaymentRb != null)
                    selectedPaymentRb.setChecked(false);
                selectAction(tender);
                radioButton.setChecked(true);
                selectedPaymentRb = radioButton;
            }
            model.notifyDataSetChanged();
        }

        /**
         * ADD_CC opens CreditCardAddActivity with request code 9999 and leaves the model's
         * selection as it is. INLINE_INPUT selects the tender and opens its card-number field, and
         * SELECT only selects it. Any other action changes nothing in the model.
         */
        private void selectAction(UITender tender) {
            if (tender.getAction() == PaymentAction.ADD_CC) {
                Intent intent = new Intent(activity, CreditCardAddActivity.class);
                activity.startActivityForResult(intent, 9999);
            } else if (tender.getAction() == PaymentAction.INLINE_INPUT) {
                model.setSelectedPayment(tender);
                model.notifyDataSetChanged();
                showEditText(tender, itemView);
            } else if (tender.getAction() == PaymentAction.SELECT) {
                model.setSelectedPayment(tender);
                model.notifyDataSetChanged();
            }
        }
    }
}
