/*
 * Feeds an expandable list of past orders. Each group is one order header from the supplied list.
 * Its single child, a nested list of the order's rows, appears only once details for that group
 * are loaded. Expanding a group shows a loading screen, fetches the order's store, then asks the
 * orders repository for the full order. The result, with the store attached, is cached by group
 * position and the list is refreshed; until then the group reports no children.
 */
package com.brisavio.caraandroidcore.ui.order_history;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.general.LocalizedDateHelper;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.network.request.GetStoreDetailsRequest;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository;
import com.brisavio.caraandroidcore.ui.confirmation.UIOrder;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public final class OrdersAdapter extends BaseExpandableListAdapter {
    /**
     * Filled by the injection call in the constructor; both are reused for every group expansion.
     */
    @Inject GetStoreDetailsRequest getStoreDetailsRequest;
    @Inject OrdersRepository ordersRepository;

    private final BaseActivity context;
    private final List<Order> orderHeaders;
    /**
     * Loaded order details keyed by group position. Entries are put by onGroupExpanded and never
     * removed, so a re-expanded group keeps its earlier detail while a new fetch runs.
     */
    private final HashMap<Integer, UIOrder> orders = new HashMap<>();

    OrdersAdapter(BaseActivity context, List<Order> orderHeaders) {
        App.getAppComponent().inject(this);

        this.orderHeaders = orderHeaders;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return orderHeaders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero until the group's detail is cached, then exactly one child that holds the whole
        // nested list.
        return orders.get(groupPosition) == null ? 0 : 1;
    }

    @Override
    public Order getGroup(int groupPosition) {
        return orderHeaders.get(groupPosition);
    }

    @Override
    public UIOrder getChild(int groupPosition, int childPosition) {
        return orders.get(groupPosition);
    }

    /**
     * Every group and child id is 0, and hasStableIds returns false, so these ids cannot be used
     * to track items.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        OrdersParentHolderView holder;

        // A view is inflated only when no recycled view is offered. The holder is stored in the
        // view's tag so a recycled view skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.orders_fragment_header_item, parent, false);

            holder = new OrdersParentHolderView();
            holder.dateLabel = (TextView) convertView.findViewById(R.id.date_label);
            holder.favouriteLabel = (TextView) convertView.findViewById(R.id.favourite_name);
            holder.arrowLabel = (TextView) convertView.findViewById(R.id.arrow);
            holder.priceLabel = (RubikLightTextView) convertView.findViewById(R.id.order_price);
            holder.isExpanded = false;

            convertView.setTag(holder);
        } else {
            holder = (OrdersParentHolderView) convertView.getTag();
        }

        Order order = getGroup(groupPosition);

        // An empty name hides the label. Otherwise asterisks are stripped and quick orders gain a
        // suffix: "Lunch*" flagged as a quick order shows "Lunch (" plus the your_quick_order
        // string plus ")".
        if (order.getName().length() == 0) {
            holder.favouriteLabel.setVisibility(View.GONE);
        } else {
            holder.favouriteLabel.setVisibility(View.VISIBLE);

            String orderName = order.getName().replace("*", "");

            if (order.isQuickOrder()) {
                orderName += " (" + context.getResources().getString(R.string.your_quick_order) + ")";
            }

            holder.favouriteLabel.setText(orderName);
        }

        double orderTotal = order.getOrderTotal();

        holder.priceLabel.setText(Constants.getPriceNumberFormatNoPlus().format(orderTotal));

        if (order.getOrderDate() != null) {
            holder.dateLabel.setText(LocalizedDateHelper.getOrderPlacedOnDateString(order.getOrderDate()));
        }

        // The arrow follows the group's current expansion state on every bind.
        holder.isExpanded = isExpanded;
        holder.rotateArrow();

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Only reached for groups whose detail is cached, since getChildrenCount reports zero for
        // the others.
        final UIOrder uiGroup = getUIGroup(groupPosition);
        OrdersChildHolderView holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_config_child_item, parent, false);

            holder = new OrdersChildHolderView();

            holder.orderItemsListView = (RecyclerView) convertView.findViewById(R.id.configuration_options_listview);
            holder.orderItemsListView.setLayoutManager(new LinearLayoutManager(context));

            convertView.setTag(holder);
        } else {
            holder = (OrdersChildHolderView) convertView.getTag();
        }

        // A fresh child adapter is built on each bind, so the nested list shows the cached UIOrder
        // for this group, including after notifyDataSetChanged.
        holder.adapter = new OrdersChildAdapter(context, uiGroup, this);
        holder.orderItemsListView.setAdapter(holder.adapter);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private UIOrder getUIGroup(int groupPosition) {
        return orders.get(groupPosition);
    }

    @Override
    public void onGroupExpanded(final int groupPosition) {
        super.onGroupExpanded(groupPosition);

        // The loading screen shown here is dismissed either by the detail observer or by the
        // failure callback.
        context.showLoadingActivity();

        final Order uiOrder = orderHeaders.get(groupPosition);

        // The store is requested first because the order detail is completed with that store
        // before it is cached; the store id comes from the order header.
        getStoreDetailsRequest.setParams(new APICallback<Store>() {
            @Override
            public void success(final Store storeResponse) {
                final MutableLiveData<UIOrder> uiOrderMutableLiveData = new MutableLiveData<>();

                ordersRepository.getOrderDetail(uiOrder, uiOrderMutableLiveData);

                // Observing against the activity ties delivery to its lifecycle. A null value is
                // skipped, and the observer removes itself after the first non-null detail, so
                // each expansion applies one result.
                uiOrderMutableLiveData.observe(context, new Observer<UIOrder>() {
                    @Override
                    public void onChanged(final UIOrder order) {
                        if (order == null) {
                            return;
                        }

                        order.orderSetup.setStore(storeResponse);

                        orders.put(groupPosition, order);
                        // Refreshing makes getChildrenCount return one for this group, so its
                        // child view gets created.
                        notifyDataSetChanged();

                        context.getViewStackManager().dismissLoadingActivity();

                        uiOrderMutableLiveData.removeObserver(this);
                    }
                });
            }

            @Override
            public void failure(CARAError error) {
                // The failure path posts its view work to the UI thread; nothing is cached, so the
                // group stays without children.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        context.getViewStackManager().dismissLoadingActivity();
                        notifyDataSetChanged();
                    }
                });
            }
        }, uiOrder.getStoreId());

        getStoreDetailsRequest.execute();
    }

    private class OrdersChildHolderView {
        OrdersChildAdapter adapter;

        RecyclerView orderItemsListView;
    }

    private class OrdersParentHolderView {
        TextView dateLabel;
        RubikLightTextView priceLabel;
        TextView favouriteLabel;
        TextView arrowLabel;

        boolean isExpanded;

        /**
         * Shows the up arrow when expanded and the down arrow when collapsed; getGroupView copies
         * the list's expansion state into isExpanded before calling this.
         */
        void rotateArrow() {
            if (isExpanded) {
                arrowLabel.setText(context.getResources().getString(R.string.up_arrow));
            } else {
                arrowLabel.setText(context.getResources().getString(R.string.down_arrow));
            }
        }
    }
}
