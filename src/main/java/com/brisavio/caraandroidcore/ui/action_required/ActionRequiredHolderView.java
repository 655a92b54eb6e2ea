/*
 * Row view for one invalid order item. The constructor finds its child views once. updateUI runs
 * on every bind, sets visibility and text from the item, and wires the two buttons to the
 * callbacks it is given.
 */
package com.brisavio.caraandroidcore.ui.action_required;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;
import com.facebook.drawee.view.SimpleDraweeView;

final class ActionRequiredHolderView extends RecyclerView.ViewHolder {

    private final RubikLightTextView errorTextItems;
    private final RubikLightTextView errorTextCopy;
    private final RegularTextView productName;
    private final SimpleDraweeView productImage;
    private final BoldButton deleteButton;
    private final BoldButton updateButton;

    ActionRequiredHolderView(View v) {
        super(v);
        productName = v.findViewById(R.id.product_name);
        productImage = v.findViewById(R.id.product_image);
        errorTextItems = v.findViewById(R.id.errorTextItems);
        errorTextCopy = v.findViewById(R.id.errorTextCopy);
        deleteButton = v.findViewById(R.id.delete_button);
        updateButton = v.findViewById(R.id.update_button);
    }

    /**
     * The update button shows only for available items, and the delete button only when
     * showIndividualDelete is set. Each visibility is set both ways because holders are recycled.
     */
    public void updateUI(final Activity activity, final OrderItem orderItem, boolean available, boolean showIndividualDelete, final CaraCallback<Void> deleteCaraCallback, final CaraCallback<Void> updateCaraCallback) {
        if (available) {
            updateButton.setVisibility(View.VISIBLE);
        } else {
            updateButton.setVisibility(View.GONE);
        }
        if (showIndividualDelete) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        productName.setText(orderItem.getItem().getName());


        // Drops everything from the last comma on: "Cheese, Bacon," becomes "Cheese, Bacon", and
        // "Cheese, Bacon" becomes "Cheese". A string with no comma is kept whole.
        String errorString = orderItem.getInvalidItemsString();
        if (orderItem.getInvalidItemsString().lastIndexOf(",") != -1) {
            errorString = orderItem.getInvalidItemsString().substring(0, orderItem.getInvalidItemsString().lastIndexOf(","));
        }
        // The explanatory copy is hidden when the trimmed error is exactly the
        // product_not_available_at_store text.
        if (errorString.equals(activity.getResources().getString(R.string.product_not_available_at_store))) {
            errorTextCopy.setVisibility(View.GONE);
        } else {
            errorTextCopy.setVisibility(View.VISIBLE);
        }
        errorTextItems.setText(errorString);

        // Coupon rows hide the image, though its URI is still set below.
        if (orderItem.getCoupon() != null) {
            productImage.setVisibility(View.GONE);
        } else {
            productImage.setVisibility(View.VISIBLE);
        }
        productImage.setImageURI(orderItem.getItem().getImagePath());

        // Listeners are replaced on each bind so a recycled row calls the current item's
        // callbacks. A null callback makes the click do nothing.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteCaraCallback != null) {
                    deleteCaraCallback.callback(null);
                }
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (updateCaraCallback != null) {
                    updateCaraCallback.callback(null);
                }
            }
        });
    }
}
