/*
 * ViewModel that asks ValidateOrderManager to validate the current order and reports the outcome
 * through LiveData. validateOrder returns a fresh MutableLiveData at once, and the result arrives
 * later from the manager's callback, so observers must watch the returned object rather than
 * expect a value on return. On success a checkout analytics event is logged before OK is posted;
 * on failure the error's localized message is posted with FAILED.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.models.order.Order;

public class OrderViewModel extends ViewModel {
    private final ValidateOrderManager validateOrderManager;

    OrderViewModel(ValidateOrderManager validateOrderManager) {
        this.validateOrderManager = validateOrderManager;
    }

    /**
     * Result wrapper: error is empty for OK and holds the message for FAILED, and isOk looks only
     * at responseCode.
     */
    public static class OrderValidationResponse {
        public String error;
        ResponseCode responseCode;

        public static OrderValidationResponse ok() {
            OrderValidationResponse orderValidationResponse = new OrderValidationResponse();
            orderValidationResponse.responseCode = ResponseCode.OK;
            orderValidationResponse.error = "";

            return orderValidationResponse;
        }

        static OrderValidationResponse failed(String error) {
            OrderValidationResponse orderValidationResponse = new OrderValidationResponse();
            orderValidationResponse.responseCode = ResponseCode.FAILED;
            orderValidationResponse.error = error;

            return orderValidationResponse;
        }

        public boolean isOk() {
            return responseCode == ResponseCode.OK;
        }
    }

    public MutableLiveData<OrderValidationResponse> validateOrder() {
        // Each call makes its own LiveData, so the results of separate validations never reach the
        // same observers.
        MutableLiveData<OrderValidationResponse> data = new MutableLiveData<>();
        validateRequest(data);

        return data;
    }

    private void validateRequest(final MutableLiveData<OrderValidationResponse> orderValidationResponseLiveData) {
        validateOrderManager.validateFromCurrentOrder(new APICallback<Order>() {
            @Override
            public void success(Order completedOrder) {
                OldAnalyticsManager.checkoutEvent(completedOrder);
                // postValue can be called from any thread and delivers on the main thread, so this
                // works whichever thread runs the callback.
                orderValidationResponseLiveData.postValue(OrderValidationResponse.ok());
            }

            @Override
            public void failure(CARAError error) {
                orderValidationResponseLiveData.postValue(OrderValidationResponse.failed(error.getLocalizedMessage()));
            }
        });
    }
}
