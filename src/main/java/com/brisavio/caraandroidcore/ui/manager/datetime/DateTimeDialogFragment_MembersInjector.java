/*
 * Static setters for the fragment's two injected fields, which are package-private so that this
 * class in the same package can assign them directly.
 */
package com.brisavio.caraandroidcore.ui.manager.datetime;

import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.models.repositories.OrderSetupRepository;

public final class DateTimeDialogFragment_MembersInjector {
    public static void injectOrderSetupRepository(DateTimeDialogFragment instance, OrderSetupRepository orderSetupRepository) {
        instance.orderSetupRepository = orderSetupRepository;
    }

    public static void injectSystemParametersManager(DateTimeDialogFragment instance, SystemParametersManager systemParametersManager) {
        instance.systemParametersManager = systemParametersManager;
    }
}
