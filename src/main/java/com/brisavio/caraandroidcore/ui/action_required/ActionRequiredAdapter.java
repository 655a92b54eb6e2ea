/*
 * Feeds the action-required list: row 0 is a header, and each later row shows one invalid item, so
 * row n maps to invalid item n-1. Each item row gets two callbacks. Delete asks for confirmation;
 * confirming removes the item from the shown order, and both confirm and cancel call the
 * activity's callback so it revalidates. Update stores the item in flowManager, removes it from
 * the current order, opens ProductConfigActivity in edit mode and finishes the host. The row count
 * is cached, so setCurrentOrder must run after the order changes and before the list is redrawn.
 */
package com.brisavio.caraandroidcore.ui.action_required;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.GenericDarkHeaderHolderView;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import javax.inject.Inject;

public final class ActionRequiredAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final CaraCallback<Object> activityCaraCallback;
    private final BaseActivity context;
    private final boolean showIndividualDelete;
    /**
     * Count of invalid items when the order was last set. getItemCount adds one for the header, so
     * 3 invalid items give 4 rows.
     */
    private int itemSize;
    private Order currentOrder;

    @Inject
    CurrentOrderManager currentOrderManager;

    @Inject
    FlowManager flowManager;

    /**
     * Injection runs before the managers are used. showIndividualDelete is false only when
     * getActualInvalidItems returns exactly 1: a value of 1 hides every row's delete button, while
     * 0 or 2 show it.
     */
    ActionRequiredAdapter(BaseActivity context, Order currentOrder, CaraCallback<Object> activityCaraCallback) {
        this.context = context;
        this.currentOrder = currentOrder;
        this.activityCaraCallback = activityCaraCallback;
        App.getAppComponent().inject(this);
        this.itemSize = currentOrder.getInvalidItems().size();
        showIndividualDelete = currentOrder.getActualInvalidItems() != 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v;
        // Type codes match getItemViewType: -1 is the header and 0 is an item; any other value
        // throws.
        switch (viewType) {
            case -1:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.action_required_header, parent, false);
                return new GenericDarkHeaderHolderView(v);
            case 0:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.action_required_item, parent, false);
                return new ActionRequiredHolderView(v);
            default:
                throw new RuntimeException("there is no type that matches the type " + viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ActionRequiredHolderView) {
            // Position 1 reads invalid item 0. The list is read live while itemSize is cached, so
            // the two must agree or get can go out of range.
            final OrderItem orderItem = currentOrder.getInvalidItems().get(position - 1);
            ActionRequiredHolderView viewholder = (ActionRequiredHolderView) holder;
            // New callbacks are built on every bind so each one holds this row's item.
            DeleteCaraCallback deleteCaraCallback = new DeleteCaraCallback();
            boolean available = orderItem.isAvailable();
            viewholder.updateUI(context, orderItem, available, showIndividualDelete, new DeleteItemCaraCallback(deleteCaraCallback, orderItem), new UpdateItemCaraCallback(orderItem));
        } else if (holder instanceof GenericDarkHeaderHolderView) {
            GenericDarkHeaderHolderView viewHolder = (GenericDarkHeaderHolderView) holder;
            viewHolder.updateUI(context.getResources().getString(R.string.not_available));
        }
    }

    @Override
    public int getItemCount() {
        return itemSize + 1;
    }

    public void setCurrentOrder(Order currentOrder) {
        // Recounts the invalid items but does not notify the RecyclerView; the activity calls
        // notifyDataSetChanged in update afterwards.
        this.currentOrder = currentOrder;
        itemSize = currentOrder.getInvalidItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Binds the item so the holder's click, which passes no argument, reaches DeleteCaraCallback
     * with that item. The class is static, so it holds no reference to the adapter.
     */
    private static class DeleteItemCaraCallback implements CaraCallback<Void> {
        private final CaraCallback<OrderItem> deleteCaraCallback;
        private final OrderItem product;

        DeleteItemCaraCallback(CaraCallback<OrderItem> deleteCaraCallback, OrderItem product) {
            this.deleteCaraCallback = deleteCaraCallback;
            this.product = product;
        }

        @Override
        public void callback(Void object) {
            deleteCaraCallback.callback(product);
        }
    }

    /**
     * Clears the item's invalid marks and stores it in flowManager to get the GUID extra. It
     * removes the item from currentOrderManager's order, which can differ from the order shown
     * here. Then it opens ProductConfigActivity with "IS EDIT" true and finishes the host.
     */
    private class UpdateItemCaraCallback implements CaraCallback<Void> {
        private final OrderItem product;

        UpdateItemCaraCallback(OrderItem product) {
            this.product = product;
        }

        @Override
        public void callback(Void object) {
            product.clearInvalidItems();
            String guid = flowManager.putObject(product);
            currentOrderManager.removeItem(product);
            Intent intent = new Intent(context, ProductConfigActivity.class);
            intent.putExtra("GUID", guid);
            intent.putExtra("IS EDIT", true);
            String name = product.getItem().getName();
            Crashlytics.log("Launching PCA from " + UpdateItemCaraCallback.class.getName() + "for product: " + name);
            context.startActivity(intent);
            context.finish();
        }
    }

    private class DeleteCaraCallback implements CaraCallback<OrderItem> {
        @Override
        public void callback(OrderItem orderItem) {
            RemoveItemDialogCaraCallback removeItemDialogCaraCallback = new RemoveItemDialogCaraCallback(orderItem);
            RemoveItemDialogCancelCaraCallback removeItemDialogCancelCaraCallback = new RemoveItemDialogCancelCaraCallback(orderItem);
            // Both the confirm callback and the cancel callback end by calling the activity's
            // callback.
            context.showGenericDialog(removeItemDialogCaraCallback, removeItemDialogCancelCaraCallback, R.string.are_you_sure, R.string.are_you_sure_you_want_to_delete, R.string.yes, R.string.no);
        }

        private class RemoveItemDialogCaraCallback implements CaraCallback<Void> {

            private final OrderItem orderItem;

            RemoveItemDialogCaraCallback(OrderItem orderItem) {

                this.orderItem = orderItem;
            }

            @Override
            public void callback(Void result) {
                // Removes the item from the order this screen shows.
                currentOrder.removeItem(orderItem);
                // Lets the activity revalidate; a null callback is skipped.
                if (activityCaraCallback != null) {
                    activityCaraCallback.callback(null);
                }
            }
        }

        private class RemoveItemDialogCancelCaraCallback implements CaraCallback<Void> {

            private final OrderItem orderItem;

            RemoveItemDialogCancelCaraCallback(OrderItem orderItem) {

                this.orderItem = orderItem;
            }

            @Override
            public void callback(Void result) {
                // Before the activity revalidates, a zero quantity is raised with one
                // increaseQuantity call, so a cancelled delete does not leave the item at zero.
                if (orderItem.getQuantity() == 0) {
                    orderItem.increaseQuantity();
                }
                if (activityCaraCallback != null) {
                    activityCaraCallback.callback(null);
                }
            }
        }
    }
}
