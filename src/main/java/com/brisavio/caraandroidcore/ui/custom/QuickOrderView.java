package com.brisavio.caraandroidcore.ui.custom;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.view.View;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.general.LocalizedDateHelper;
import com.brisavio.caraandroidcore.manager.OrderAgainManager;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository;
import com.brisavio.caraandroidcore.ui.confirmation.UIOrder;
import com.brisavio.harveys.R;

/**
 * One page of the main screen's quick re-order pager, built from quick_order_view: a header, the
 * order's name (or its date for a recent order), its total and an order-again button.
 */
public class QuickOrderView extends LinearLayout {

    private final RegularTextView headerLabel;
    private final RubikLightTextView orderNameLabel;
    private final RubikLightTextView orderPriceLabel;
    private final BoldButton orderAgainButton;

    public QuickOrderView(BaseActivity context) {
        super(context);
        View view = inflate(context, R.layout.quick_order_view, this);
        headerLabel = view.findViewById(R.id.header_label);
        orderNameLabel = view.findViewById(R.id.order_name);
        orderPriceLabel = view.findViewById(R.id.order_price);
        orderAgainButton = view.findViewById(R.id.order_again_button);
    }

    /**
     * changeHeader marks a recent order, which has no name of its own, so its date is shown in
     * the name's place. Names have the quick-order "*" marker stripped.
     */
    public void updateUI(final Order order, final BaseActivity activity, String header, boolean changeHeader,
                         final OrdersRepository ordersRepository, final OrderAgainManager orderAgainManager) {
        headerLabel.setText(header);
        if (changeHeader) {
            orderNameLabel.setText(LocalizedDateHelper.getOrderPlacedOnDateString(order.getOrderDate()));
        } else {
            orderNameLabel.setText(order.getName().replace("*", ""));
        }
        orderPriceLabel.setText(Constants.getPriceNumberFormatNoPlus().format(order.getOrderTotal()));

        // History orders carry no items, so the order's details are fetched before it is placed
        // again. The loading screen stays until the details arrive.
        orderAgainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showLoadingActivity();
                final MutableLiveData<UIOrder> uiOrderMutableLiveData = new MutableLiveData<>();
                uiOrderMutableLiveData.observe(activity, new Observer<UIOrder>() {
                    @Override
                    public void onChanged(UIOrder uiOrder) {
                        if (uiOrder == null) {
                            return;
                        }
                        uiOrderMutableLiveData.removeObserver(this);
                        activity.dismissLoadingActivity();
                        orderAgainManager.orderAgain(activity, uiOrder.order);
                    }
                });
                ordersRepository.getOrderDetail(order, uiOrderMutableLiveData);
            }
        });
    }
}
