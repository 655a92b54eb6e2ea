/*
 * Screen for entering, scanning or deleting a payment card. onCreate builds the header, reads the
 * intent extras "credit_card_guid", "title", "save" and "tempCard", and registers this activity as
 * text and focus listener on all five form fields. It then attaches the delete and submit
 * handlers. Submit validates the fields, picks a tender ID from the card number's prefix and
 * checks the expiry date. It then either returns an unsaved card to the caller in a result intent
 * or stores the card on the server through addCreditCardRequest. The scanner started by
 * onScanPress fills the fields in onActivityResult and keeps its result in scanResult, which
 * submit reads later.
 */
package com.brisavio.caraandroidcore.ui.creditcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.CreditCard;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.Tender;
import com.brisavio.caraandroidcore.models.repositories.StoreListRepository;
import com.brisavio.caraandroidcore.network.request.AddCreditCardRequest;
import com.brisavio.caraandroidcore.network.request.DeleteCreditCardRequest;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.FormField;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

import io.card.payment.CardIOActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

/**
 * One instance acts as the focus listener and the text watcher for all five fields, and every one
 * of those callbacks simply reruns validateForm.
 */
public final class CreditCardAddActivity extends BaseActivity implements View.OnFocusChangeListener, TextWatcher {

    /*==============================================================================================
    PRIVATE VARIABLES AND INJECTORS
    ==============================================================================================*/

    private FormField creditCardNumberField;
    private FormField expiryMonthField;
    private FormField expiryYearField;
    private FormField securityDigitsField;
    private FormField cardHolderNameField;
    /**
     * Decides whether a signed-in user's card is stored on the server. It starts from the "save"
     * extra (default true) and then follows the checkbox.
     */
    private boolean saveForFuture = true;
    /**
     * Last card-scanner result. Once it is set, its expiry month and year replace the typed field
     * values on every submit.
     */
    private io.card.payment.CreditCard scanResult;
    /**
     * Card being edited, fetched through flowManager by the "credit_card_guid" extra. It is null
     * when adding a new card, and it is the object the delete request sends.
     */
    private com.brisavio.caraandroidcore.models.CreditCard creditCard;
    private BoldButton submitButton;

    @Inject UserManager userManager;
    @Inject StoreListRepository storeListRepository;
    @Inject TenderConstants tenderConstants;
    @Inject FlowManager flowManager;
    @Inject AddCreditCardRequest addCreditCardRequest;
    @Inject DeleteCreditCardRequest deleteCreditCardRequest;
    @Inject CreditCardManager creditCardManager;

        /*==============================================================================================
    OVERRIDDEN ACTIVITY METHODS
    ==============================================================================================*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = getBaseContext().getResources().getString(R.string.add_creditcard);

        // A card guid means edit mode, which switches the default title. An explicit "title" extra
        // below overrides both titles.
        if (getIntent().getStringExtra("credit_card_guid") != null) {
            title = getBaseContext().getResources().getString(R.string.edit_creditcard);
        }

        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        // The left header button closes the screen, and the right one launches the card scanner.
        buildHeader(title, getBaseContext().getResources().getString(R.string.back_icon), getResources().getString(R.string.camera_icon),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            CreditCardAddActivity.this.finish();
        }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScanPress(v);
            }
        });

        View view = View.inflate(this, R.layout.add_credit_card, null);
        setContentView(view);

        saveForFuture = getIntent().getBooleanExtra("save", true);
        // Default false, so unless the caller passes "tempCard" true, the save checkbox is hidden
        // below.
        boolean tempCard = getIntent().getBooleanExtra("tempCard", false);

        creditCardNumberField = (FormField) view.findViewById(R.id.cc_number);
        expiryMonthField = (FormField) view.findViewById(R.id.expiry_month);
        expiryYearField = (FormField) view.findViewById(R.id.expiry_year);
        securityDigitsField = (FormField) view.findViewById(R.id.security_digits);
        cardHolderNameField = (FormField) view.findViewById(R.id.cardholder_name);

        LinearLayout saveForFutureLayout = (LinearLayout)view.findViewById(R.id.save_for_future);
        CheckBox saveCheckBox = (CheckBox) view.findViewById(R.id.save_card);

        saveCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                saveForFuture = isChecked;
            }
        });

        // The save option is only offered to signed-in users entering a temporary card
        if(userManager.getUser().isGuest() || !tempCard) {
            saveForFutureLayout.setVisibility(View.GONE);
        }

        // Initialize all the views
        creditCardNumberField.setRequired(false);
        expiryMonthField.setRequired(false);
        expiryYearField.setRequired(false);
        securityDigitsField.setRequired(false);
        cardHolderNameField.setRequired(false);

        // The fields are not marked required. Emptiness is checked instead by validateForm for the
        // button state and by validateCreditCard on submit.
        creditCardNumberField.setOnFocusChangeListener(this);
        expiryMonthField.setOnFocusChangeListener(this);
        expiryYearField.setOnFocusChangeListener(this);
        securityDigitsField.setOnFocusChangeListener(this);
        cardHolderNameField.setOnFocusChangeListener(this);

        creditCardNumberField.addTextChangedListener(this);
        expiryMonthField.addTextChangedListener(this);
        expiryYearField.addTextChangedListener(this);
        securityDigitsField.addTextChangedListener(this);
        cardHolderNameField.addTextChangedListener(this);

        submitButton = (BoldButton) view.findViewById(R.id.submit_button);
        final TextView deleteCardView = (RubikLightTextView) view.findViewById(R.id.delete_card);

        if(getIntent().getStringExtra("credit_card_guid") != null) {

            // The cast relies on flowManager holding a CreditCard under this guid. Only the masked
            // number and the expiry are prefilled, so the security code and holder name must be
            // typed before a submit passes validation.
            creditCard = (com.brisavio.caraandroidcore.models.CreditCard) flowManager.getObject(getIntent().getStringExtra("credit_card_guid"));

            creditCardNumberField.setText(creditCard.getMaskedCardNumber());
            expiryMonthField.setText(creditCard.getCardExpiryMonth());
            expiryYearField.setText("" + creditCard.getCardExpiryYear());

            deleteCardView.setVisibility(View.VISIBLE);
            deleteCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback given to the confirmation dialog is what sends the delete
                    // request for the card being edited.
                    showGenericDialog(new CaraCallback<Void>() {
                        @Override
                        public void callback(Void object) {
                            showLoadingActivity();
                            // On success the screen closes with result code 8888 for the caller.
                            // On failure the loading view is dismissed and the screen stays open
                            // without a message.
                            deleteCreditCardRequest.deleteCreditCardRequest(creditCard, new APICallback<String>() {
                                @Override
                                public void success(String response) {
                                    getViewStackManager().dismissLoadingActivity();

                                    setResult(8888);
                                    finish();
                                }

                                @Override
                                public void failure(CARAError error) {
                                    getViewStackManager().dismissLoadingActivity();
                                }
                            }, userManager.getUser().getCustomerID());

                        }
                    },
                    getResources().getString(R.string.are_you_sure), getResources().getString(R.string.are_you_sure_you_want_to_delete_this_credit_card), getResources().getString(R.string.yes), getResources().getString(R.string.no));

                }
            });
        }

        submitButton = (BoldButton) view.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading view goes up first, so every early return below has to dismiss it
                // again.
                showLoadingActivity();
                // User entered data
                final int customerID = userManager.getUser().getCustomerID();
                final String cardHolderName = cardHolderNameField.getText().toString();
                String paddedExpiryMonth = expiryMonthField.getText().toString();
                String expiryYear = expiryYearField.getText().toString();

                // A scanned card's expiry takes priority over the typed fields. The month is
                // zero-padded, so a scanned month of 3 becomes "03", and the year is written in
                // full.
                if(scanResult != null) {
                    paddedExpiryMonth = String.format(Locale.CANADA, "%02d", scanResult.expiryMonth );
                    expiryYear = String.format(Locale.CANADA, "%d", scanResult.expiryYear );
                }

                // validateCreditCard returns true when there are errors and has already shown its
                // messages. The -1 is the month it falls back on when the month text is empty,
                // which then fails the 1-12 check.
                if (validateCreditCard(paddedExpiryMonth, expiryYear, -1)) {
                    getViewStackManager().dismissLoadingActivity();
                    return;
                }

                final String finalExpiryYear = expiryYear;
                final String ccvNumber = securityDigitsField.getText().toString();

                // Get the card number
                final String cardNumber = creditCardNumberField.getText().toString().replace(" ", "");

                // Visa
                final int tenderID;
                // Matches 13 or 16 digits starting with 4. The ID picked in this chain is looked
                // up in tenderConstants further down. A number that matches no pattern stops
                // submission with the invalid-type error.
                if(cardNumber.matches("^4[0-9]{12}(?:[0-9]{3})?$")) {  //Visa
                    tenderID = 21;
                }

                // Master Card
                else if(cardNumber.matches("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}$")){
                    // Matches 16 digits whose first four fall in 5100-5599 or 2221-2720.
                    tenderID = 22;
                }

                // American Express
                else if(cardNumber.matches("^3[47][0-9]{13}$")) {
                    // Matches 15 digits starting with 34 or 37.
                    tenderID = 23;
                }

                // Discover
                else if(cardNumber.matches("^6(?:011|5[0-9]{2})[0-9]{12}$")) {
                    // Matches 16 digits starting with 6011 or 65.
                    tenderID = 24;
                }
                else {
                    getViewStackManager().dismissLoadingActivity();
                    String message = getResources().getString(R.string.invalid_cc_type);
                    showErrorDialog(null, message);
                    return;
                }

                final String PaddedMonth;
                // A single-digit month is padded so the strict MM pattern accepts it, for example
                // "7" becomes "07". The padded value is also what gets sent or stored.
                if(paddedExpiryMonth.length() == 1) {
                    PaddedMonth = "0" + paddedExpiryMonth;
                } else {
                    PaddedMonth = paddedExpiryMonth;
                }

                String dateString = PaddedMonth + "/" + expiryYear;

                // Non-lenient parsing rejects values such as month 13 instead of rolling them into
                // the next year. With the two-letter year pattern, a year that is not exactly two
                // digits is read literally, so the four-digit year required by validateCreditCard
                // is taken as written.
                SimpleDateFormat sdf = new SimpleDateFormat("MM/yy", Locale.CANADA);
                sdf.setLenient(false);
                Date today = new Date();
                try {
                    Date expiry = sdf.parse(dateString);
                    Calendar cal = Calendar.getInstance();

                    cal.setTime(expiry);
                    // The parsed date is the first day of the expiry month. Moving it to the first
                    // day of the following month keeps the card usable through its whole expiry
                    // month. For example, a July expiry is only rejected once today reaches the
                    // first of August.
                    cal.add(Calendar.MONTH, 1);
                    expiry = cal.getTime();

                    if (expiry.before(today)) {
                        getViewStackManager().dismissLoadingActivity();
                        showErrorDialog(null, getResources().getString(R.string.make_sure_your_expiry_year_is_valid));
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    getViewStackManager().dismissLoadingActivity();
                    showErrorDialog(null, getResources().getString(R.string.make_sure_your_expiry_year_is_valid));
                    return;
                }

                // Null means tenderConstants has no entry for the chosen ID, and submission stops
                // with the invalid-tender error.
                final Tender tender = tenderConstants.getConstantTender(tenderID);

                if(tender == null) {
                    getViewStackManager().dismissLoadingActivity();
                    showErrorDialog(null, getResources().getString(R.string.invalid_tender));
                    return;
                }
                // Guests, and signed-in users who unchecked saving, get a card that is never sent
                // to the server. That card is handed back to the caller by
                // completeTempCardPayment. Guests take this path even though saveForFuture may
                // still be true.
                if(!saveForFuture || userManager.getUser().isGuest()) {

                    getViewStackManager().dismissLoadingActivity();
                    completeTempCardPayment(cardHolderName, cardNumber, PaddedMonth, finalExpiryYear, ccvNumber, tender);
                    return;
                }

                // Saving needs a store number, so the store is fetched first and the add request
                // is made inside its callback. The loading view stays up until the request
                // returns.
                storeListRepository.getNoneDefaultStore(new CaraCallback<Store>() {
                    @Override
                    public void callback(Store object) {
                        addCreditCardRequest.addCreditCardRequest(customerID, object.getStoreNumber(), cardNumber, cardHolderName, PaddedMonth, finalExpiryYear, ccvNumber, new APICallback<CreditCard>() {
                            @Override
                            public void success(CreditCard response) {
                                getViewStackManager().dismissLoadingActivity();
                                // RESULT_OK tells the caller the card is now stored on the server.
                                setResult(RESULT_OK);
                                finish();
                            }
                            @Override
                            public void failure(CARAError error) {
                                getViewStackManager().dismissLoadingActivity();
                                // On failure the screen stays open so the user can correct the
                                // fields and resubmit. The error is tracked and its message is
                                // shown.
                                OldAnalyticsManager.trackEvent("Payment", "Credit Card Entered - Failed", error.getLocalizedMessage());
                                showErrorDialog(null, error.getMessage());
                            }
                        }, tender.getTenderID());
                    }
                });
            }
        });
    }

    /**
     * Starts the card.io scanner, asking it to require and scan the expiry and CVV but not a
     * postal code. The result comes back to onActivityResult under request code 100.
     */
    public void onScanPress(View view)
    {
        Intent scanIntent = new Intent(this, CardIOActivity.class);

        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.requireCVV", true);
        scanIntent.putExtra("io.card.payment.requirePostalCode", false);
        scanIntent.putExtra("io.card.payment.hideLogo", true);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        scanIntent.putExtra("io.card.payment.scanExpiry", true);

        // The request code is only used within this activity.
        startActivityForResult(scanIntent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch(requestCode) {

            // Only the scanner's request code is handled. A null intent, or one without the
            // scan-result extra, shows an error dialog instead.
            case 100:
                if(data != null && data.hasExtra("io.card.payment.scanResult")) {
                    scanResult = data.getParcelableExtra("io.card.payment.scanResult");

                    // The number field receives digits only. The month is shown unpadded here
                    // because submit re-formats it from scanResult anyway.
                    creditCardNumberField.setText(scanResult.getFormattedCardNumber().replaceAll(" ", ""));


                    String month = String.format(Locale.CANADA, "%d", scanResult.expiryMonth);
                    String year = String.format(Locale.CANADA, "%d", scanResult.expiryYear);

                    expiryMonthField.setText(month);
                    expiryYearField.setText(year);

                    // The CVV is copied only when the scanner supplied one; otherwise the field
                    // keeps whatever it already holds.
                    if(scanResult.cvv != null) {
                        securityDigitsField.setText(scanResult.cvv);
                    }

                }
                else
                {
                    showErrorDialog(null, "Invalid Credit card");
                }
        }
    }

    /*==============================================================================================
    CLASS METHODS
    ==============================================================================================*/

    // Returns true when the form has errors.
    private boolean validateCreditCard(String expiryMonth, String expiryYear, int month) {
        // Every check runs even after an earlier one fails, so all bad fields shake and show their
        // errors in one pass. The month and year checks each also open a dialog. month keeps the
        // passed value if the text is empty or not a number, so both cases fail the 1-12 range.
        boolean hasErrors = false;

        if(expiryMonth.length() > 0) {
            try {
                month = Integer.parseInt(expiryMonth);
            } catch (NumberFormatException exception) {
                expiryMonthField.shake();
                expiryMonthField.showError(true);
            }
        }

        if (month < 1 || month > 12) {
            getViewStackManager().dismissLoadingActivity();
            String message = getResources().getString(R.string.make_sure_your_expiry_month_is_valid);
            showErrorDialog(null, message);
            expiryMonthField.shake();
            expiryMonthField.showError(true);
            hasErrors = true;
        }


        // The year must have at least four characters, so "27" fails here. This fits the literal
        // four-digit year that submit later parses.
        if(expiryYear.length() < 4) {
            getViewStackManager().dismissLoadingActivity();
            String message = getResources().getString(R.string.make_sure_your_expiry_year);
            showErrorDialog(null, message);
            expiryYearField.shake();
            expiryYearField.showError(true);
            hasErrors = true;
        }

        // The remaining three fields are only checked for being non-empty. The card number's
        // format is checked afterwards by the prefix patterns on submit.
        if (creditCardNumberField.getText().toString().length() == 0){
            creditCardNumberField.shake();
            creditCardNumberField.showError(true);
            hasErrors = true;
        }

        if (securityDigitsField.getText().toString().length() == 0){
            securityDigitsField.shake();
            securityDigitsField.showError(true);
            hasErrors = true;
        }

        if (cardHolderNameField.getText().toString().length() == 0){
            cardHolderNameField.shake();
            cardHolderNameField.showError(true);
            hasErrors = true;
        }

        return hasErrors;
    }

    /**
     * Builds a local card marked as new and registers it with creditCardManager, without sending
     * anything to the server. It returns flowManager guids for both the card and the tender, with
     * "save" false and result code 9999, then closes.
     */
    private void completeTempCardPayment(String cardHolderName, String cardNumber, String expiryMonth,String expiryYear, String ccvNumber, Tender tender)
    {
        final com.brisavio.caraandroidcore.models.CreditCard card = new com.brisavio.caraandroidcore.models.CreditCard(cardHolderName,cardNumber, expiryMonth,expiryYear,ccvNumber, tender.getTenderID());
        card.setNew(true);
        creditCardManager.addCreditCard(card);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("credit_card_guid", flowManager.putObject(card));
        returnIntent.putExtra("tender guid", flowManager.putObject(tender));
        returnIntent.putExtra("save", false);
        setResult(9999, returnIntent);
        finish();
    }

    /**
     * Shows the submit button as ready and enables it when all five fields hold text; otherwise it
     * only recolors it grey. It reruns on every text and focus event from any field.
     */
    private void validateForm() {


        if(cardHolderNameField.getText().toString().length() > 0 &&
                creditCardNumberField.getText().toString().length() > 0 &&
                expiryYearField.getText().toString().length() > 0 &&
                expiryMonthField.getText().toString().length() > 0 &&
                securityDigitsField.getText().toString().length() > 0){
            submitButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(),R.color.ok_button_color));
            submitButton.setEnabled(true);
        }else {
            submitButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(),R.color.disabled_grey));
        }
    }

    /*==============================================================================================
    TEXT & FOCUS LISTENERS
    ==============================================================================================*/

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // This runs before the edit applies, so it still sees the old text. The later call from
        // afterTextChanged reflects the new content.
        validateForm();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        validateForm();
    }

    @Override
    public void afterTextChanged(Editable editable) {
        validateForm();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        validateForm();
    }
}
