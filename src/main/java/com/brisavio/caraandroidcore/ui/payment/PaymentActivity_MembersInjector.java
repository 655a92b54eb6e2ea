/*
 * Assigns PaymentActivity's dependencies. Each static method writes one value straight into the
 * matching package-private @Inject field, which is why this class sits in the same package. There
 * is one method for each of the activity's nine @Inject fields. None checks for null or depends on
 * another having run first, so they can be called in any order before the activity reads the
 * fields.
 */
package com.brisavio.caraandroidcore.ui.payment;

import android.arch.lifecycle.ViewModelProvider;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.manager.PaymentManager;
import com.brisavio.caraandroidcore.manager.ValidateOrderManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.network.request.SubmitOrderRequest;
import com.brisavio.caraandroidcore.ui.manager.ViewStackManager;

public final class PaymentActivity_MembersInjector  {
    /**
     * Sets the factory that onCreate passes to ViewModelProviders to build PaymentViewModel.
     */
    public static void injectFactory(PaymentActivity instance, ViewModelProvider.Factory factory)
    {
        instance.factory = factory;
    }

    public static void injectCurrentOrderManager(PaymentActivity instance, CurrentOrderManager currentOrderManager)
    {
        instance.currentOrderManager = currentOrderManager;
    }
    public static void injectUserManager(PaymentActivity instance, UserManager userManager)
    {
        instance.userManager = userManager;
    }

    /**
     * Stores the single request object that SubmitButtonOnClick configures and executes on every
     * submit attempt.
     */
    public static void injectSubmitOrderRequest(PaymentActivity instance, SubmitOrderRequest submitOrderRequest) {
        instance.submitOrderRequest = submitOrderRequest;
    }

    public static void injectOrderHistoryManager(PaymentActivity instance, OrderHistoryManager orderHistoryManager)
    {
        instance.orderHistoryManager = orderHistoryManager;
    }

    public static void injectPaymentManager(PaymentActivity instance, PaymentManager paymentManager)
    {
        instance.paymentManager = paymentManager;
    }

    public static void injectValidateOrderManager(PaymentActivity instance, ValidateOrderManager validateOrderManager)
    {
        instance.validateOrderManager = validateOrderManager;
    }


    /**
     * This ViewStackManager is also handed to PaymentAdapter through getViewStackManager.
     */
    public static void injectViewStackManager(PaymentActivity instance, ViewStackManager viewStackManager)
    {
        instance.viewStackManager = viewStackManager;
    }


     public static void injectAnalyticsManager(PaymentActivity instance, AnalyticsManager analyticsManager)
     {
         instance.analyticsManager = analyticsManager;
     }

}
