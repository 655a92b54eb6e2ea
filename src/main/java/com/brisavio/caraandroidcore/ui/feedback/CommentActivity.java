/*
 * Collects a free-text comment for an order and sends it with the injected
 * SendUserFeedbackRequest. onCreate builds a header whose back action finishes the screen, reads
 * the order and customer IDs from the intent, and wires the submit button. An empty field only
 * raises an error dialog. Otherwise a loader is shown and the request is configured and executed.
 * Success dismisses the loader and shows a thanks dialog that closes the activity when
 * acknowledged.
 */
package com.brisavio.caraandroidcore.ui.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.network.request.SendUserFeedbackRequest;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.harveys.R;

import javax.inject.Inject;

public final class CommentActivity extends BaseActivity {
    /**
     * Holds -1 when the intent carried no "orderID" extra, and that value is sent unchanged.
     */
    private int orderID;
    private int customerID;
    private EditText commentField;
    @Inject SendUserFeedbackRequest sendUserFeedbackRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildHeader(getResources().getString(R.string.comment), getBaseContext().getResources().getString(R.string.back_icon), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        View detailView = View.inflate(this, R.layout.comments_layout, null);
        setContentView(detailView);
        // Both IDs default to -1 when the extra is absent; nothing here rejects that value before
        // sending.
        orderID = getIntent().getIntExtra("orderID", -1);
        customerID = getIntent().getIntExtra("customerID", -1);
        commentField = (EditText) detailView.findViewById(R.id.comments);
        // The submit button uses the proceed_to_checkout id inside comments_layout.
        BoldButton submitFeedbackButton = (BoldButton) detailView.findViewById(R.id.proceed_to_checkout);
        submitFeedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitFeedbackRequest();
            }
        });
    }

    private void submitFeedbackRequest(){
        // Only a zero-length field is refused, so a comment of three spaces has length 3 and is
        // sent.
        if(commentFieldIsEmpty()){
            CaraCallback caraCallback = new CaraCallback() {
                @Override
                public void callback(Object object) {
                    //do nothing
                }
            };
            // The callback does nothing, so closing the dialog leaves the user on this screen to
            // type a comment.
            showErrorDialog(caraCallback, getString(R.string.please_enter_feedback));
        }else{
            showLoadingActivity();
            // The parameters and the result callback are set on the injected request first; the
            // request is only started by execute at the end of this branch.
            sendUserFeedbackRequest.setParams(orderID, customerID, commentField.getText().toString(), 1,new APICallback<Boolean>() {
                @Override
                public void success(final Boolean object) {
                    getViewStackManager().dismissLoadingActivity();
                    CaraCallback caraCallback;
                    caraCallback = new CaraCallback() {
                        @Override
                        public void callback(Object object) {
                            finish();
                        }
                    };
                    // Shown with an empty title; the activity finishes only when the dialog's
                    // callback fires, not straight after success.
                    getViewStackManager().showDialog(caraCallback, "", getResources().getString(R.string.thanks_for_feedback), CommentActivity.this);
                }

                @Override
                public void failure(CARAError error) {
                    // Failure hides the loader and shows a message; the typed comment
                    // stays in the field.
                    getViewStackManager().dismissLoadingActivity();
                    CaraCallback caraCallback = new CaraCallback() {
                        @Override
                        public void callback(Object object) {
                            //do nothing
                        }
                    };
                    showErrorDialog(caraCallback, "Your feedback could not be sent. Please try again.");
                }
            });
            // Runs after setParams, so the request carries this comment and callback.
            sendUserFeedbackRequest.execute();
        }
    }

    private boolean commentFieldIsEmpty(){
        // Counts characters without trimming, so any whitespace counts as content.
        return commentField.getText().length() == 0;
    }

}
