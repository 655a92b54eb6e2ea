/*
 * Support Toolbar that inflates the header toolbar layout into itself and keeps the BaseHeaderView
 * found there. Header refreshes and checkout actions are passed straight to that view. All three
 * constructors run the same init.
 */
package com.brisavio.caraandroidcore.ui.base.base;

import android.app.Service;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.harveys.R;

public class BaseToolbar extends Toolbar {

    private BaseHeaderView header;

    public BaseToolbar(Context context) {
        super(context);
        init(context);
    }

    public BaseToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.header_toolbar, this);

        // The delegating methods below dereference this field, so the layout must contain a
        // BaseHeaderView with this id.
        header = (BaseHeaderView) view.findViewById(R.id.header_view);

    }

    public BaseHeaderView getHeaderView() {
        return header;
    }

    public void updateHeader(boolean hide) {
        getHeaderView().updateHeader(hide);
    }

    public void setCheckoutAction(CaraCallback<Void> callback, BaseActivity activity) {
        // The activity serves as the Context used to start the cart screen when callback is null.
        getHeaderView().setCheckoutAction(callback, activity);
    }

}
