/*
 * Sets BaseHeaderView's package-private currentOrderManager field to the given instance and does
 * nothing else.
 */
package com.brisavio.caraandroidcore.ui.base.base;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;

public final class BaseHeaderView_MembersInjector  {

    public static void injectCurrentOrderManager(BaseHeaderView instance, CurrentOrderManager  currentOrderManager){
        instance.currentOrderManager=currentOrderManager;
    }
}
