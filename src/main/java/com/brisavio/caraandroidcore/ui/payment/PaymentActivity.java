/*
 * Drives the checkout payment screen. It builds a PaymentViewModel, passes the view model's
 * payment groups to a PaymentAdapter shown in an expandable list, and submits the validated order
 * when the button is pressed. LiveData observers keep the list contents and the submit button
 * color in step with the view model. On submit, it reads the order held by ValidateOrderManager
 * and sends it with the view model's payments through the injected SubmitOrderRequest. On success,
 * it records the paid order, resets both order managers and opens the confirmation screen. The
 * adapter calls back into this activity for its ViewStackManager and error dialogs.
 */
package com.brisavio.caraandroidcore.ui.payment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.PaymentManager;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.network.request.SubmitOrderRequest;
import com.brisavio.caraandroidcore.ui.confirmation.ConfirmationActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.manager.ViewStackManager;
import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import dagger.android.support.DaggerAppCompatActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public final class PaymentActivity extends DaggerAppCompatActivity {

    @Inject
    ViewModelProvider.Factory factory;
    @Inject
    CurrentOrderManager currentOrderManager;
    @Inject
    UserManager userManager;
    @Inject
    SubmitOrderRequest submitOrderRequest;
    @Inject
    OrderHistoryManager orderHistoryManager;
    @Inject
    PaymentManager paymentManager;
    @Inject
    ValidateOrderManager validateOrderManager;
    @Inject
    ViewStackManager viewStackManager;
    @Inject
    AnalyticsManager analyticsManager;

    private PaymentAdapter adapter;
    private BoldButton submitButton;
    private PaymentViewModel model;

    /**
     * Writes the title into the layout's own title TextView, because onCreate hides the action bar
     * title. It needs the content view, so it only works after setContentView.
     */
    @Override
    public void setTitle(int titleId) {
        TextView view = findViewById(R.id.title);
        view.setText(titleId);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow leaves the screen the same way as the back key, through onBack.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBack();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.payment_layout);

        // dagger.android fills the @Inject fields inside super.onCreate, so factory and the
        // managers are only used after this call.
        super.onCreate(savedInstanceState);

        Toolbar myToolbar = this.findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        setTitle(R.string.payment);
        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setDisplayHomeAsUpEnabled(true);

        final ExpandableListView expandableListView = findViewById(R.id.container);

        // The view model is scoped to this activity. A new payment session is started on each
        // onCreate, before any observer is attached.
        model = (ViewModelProviders.of(this, factory)).get(PaymentViewModel.class);

        model.onNewPaymentSession();

        adapter = new PaymentAdapter(this);

        // The default group indicator is removed because each header shows its own arrow text from
        // PaymentAdapter.
        expandableListView.setGroupIndicator(null);
        expandableListView.setAdapter(adapter);

        model.getDatasetChanged().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(@Nullable Void aVoid) {
                adapter.notifyDataSetChanged();
            }
        });

        // Each new group list replaces the adapter's groups and every group is expanded, so all
        // children stay visible. A null list is ignored.
        model.getPaymentGroups().observe(this, new Observer<ArrayList<PaymentAdapter.Groups>>() {
            @Override
            public void onChanged(@Nullable ArrayList<PaymentAdapter.Groups> groups) {

                if (groups == null) {
                    return;
                }
                adapter.setGroups(groups);

                int count = adapter.getGroupCount();
                for (int position = 0; position < count; position++)
                    expandableListView.expandGroup(position);
                adapter.notifyDataSetChanged();
            }
        });

        // LiveData only delivers once the activity is started, which is after submitButton is
        // assigned below, so this observer can use it. The color is the only thing it changes; it
        // does not enable or disable the button.
        model.getSubmitStatus().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean status_success) {
                if (status_success == null) {
                    return;
                }

                submitButton.setBackgroundColor(status_success ?
                        getResources().getColor(R.color.colorButtonPositive) :
                        getResources().getColor(R.color.disabled_grey));
            }
        });

        submitButton = findViewById(R.id.submit_button);

        submitButton.setOnClickListener(new SubmitButtonOnClick());

        // When credits are applied, the amount is formatted without a plus sign, inserted into
        // your_credit_amount, and shown once in a dialog.
        if (model.hasAppliedCredits()) {
            NumberFormat formatter = Constants.getPriceNumberFormatNoPlus();
            String credit_amount = formatter.format(model.getCreditAmount());

            String message = String.format(getString(R.string.your_credit_amount), credit_amount);
            String title = getString(R.string.credits);
            getViewStackManager().showDialog(null, message, title, this);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onBack();
    }

    /**
     * Clears the payment options held in PaymentManager, then reports RESULT_OK to the caller
     * whether or not an order was submitted.
     */
    private void onBack() {
        paymentManager.getPaymentOptions().clear();
        setResult(RESULT_OK);
        this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9999 is handled: the newest credit card is selected, the
        // select-payment children are rebuilt and the list is redrawn. Other codes do nothing.
        switch (requestCode) {
            case 9999:
                model.selectNewestCreditCard();
                model.refreshSelectPaymentChildren();
                model.notifyDataSetChanged();
                break;
        }
    }

    private class SubmitOrderRequestCallback implements APICallback<Order> {

        @Override
        public void success(Order finalOrder) {

            getViewStackManager().dismissLoadingActivity();

            // History records the validated order, stamped with the current time, not the
            // finalOrder from the server. It is read and stored before both managers are reset
            // below.
            Order validatedOrder = validateOrderManager.getOrder();
            validatedOrder.setOrderCreatedDate(new Date());

            orderHistoryManager.setCurrentPaidOrder(validatedOrder, model.getPayments());

            currentOrderManager.resetOrder();
            validateOrderManager.resetOrder();

            // The server's finalOrder is used only for the purchase analytics event.
            analyticsManager.onPurchase(finalOrder);
            Intent intent = new Intent(PaymentActivity.this, ConfirmationActivity.class);
            // CLEAR_TOP removes activities above an existing ConfirmationActivity, and this
            // activity then finishes so back does not return to a paid order.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("checked_out", true);
            startActivity(intent);

            finish();
        }

        @Override
        public void failure(CARAError error) {
            // Failure work is posted to the UI thread. The button, disabled on click, is
            // re-enabled so the user can retry.
            PaymentActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getViewStackManager().dismissLoadingActivity();
                    submitButton.setEnabled(true);
                    String errorMessage = App.getAppContext().getResources().getString(R.string.sorry_problem_completing_your_order);
                    // Builds whose package name ends in .uat also append the raw error message to
                    // the generic text.
                    if (getPackageName().toLowerCase().endsWith(".uat")) {
                        errorMessage += "\n\nUAT Only VisonMaxError: " + error.getMessage();
                    }

                    viewStackManager.showDialog(null, errorMessage, null, PaymentActivity.this);
                }
            });

        }
    }

    /**
     * Lets PaymentAdapter show dialogs and loading screens through this same ViewStackManager.
     */
    public ViewStackManager getViewStackManager() {
        return viewStackManager;
    }

    public void showErrorDialog(final CaraCallback callback, String message) {
        viewStackManager.showDialog(callback, message, null, PaymentActivity.this);
    }

    /**
     * The onClick parameter shadows the field, so the field is reached as
     * PaymentActivity.this.submitButton.
     */
    private class SubmitButtonOnClick implements View.OnClickListener {
        @Override
        public void onClick(View submitButton) {
            // Disabled first to block repeat taps. The invalid-payment branch and a failed submit
            // turn it back on.
            PaymentActivity.this.submitButton.setEnabled(false);

            // With no validated order there is nothing to submit, so a NullPointerException is
            // logged to Crashlytics and the screen closes.
            if (validateOrderManager.getOrder() == null) {
                Crashlytics.logException(new NullPointerException("validated Order is null"));
                PaymentActivity.this.finish();
                return;
            }

            // The loading screen shown here is dismissed by SubmitOrderRequestCallback on either
            // outcome.
            if (model.isPaymentValid()) {
                viewStackManager.showLoadingActivity(PaymentActivity.this);

                User user = userManager.getUser();
                Order order = validateOrderManager.getOrder();

                // setParams must come before execute, because this one injected request object
                // carries the user, order, callback and payments for every attempt.
                submitOrderRequest.setParams(user, order, new SubmitOrderRequestCallback(), model.getPayments());
                submitOrderRequest.execute();
            } else {
                viewStackManager.showDialog(null, getResources().getString(R.string.please_complete_setting_up_your_payment_method), null, PaymentActivity.this);
                PaymentActivity.this.submitButton.setEnabled(true);
            }
        }
    }

}
