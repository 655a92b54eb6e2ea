/*
 * Binds the cart row that offers extras such as utensils and condiments, and exposes the two
 * checkboxes to the adapter. On request it fetches the store's condiment product to label that
 * row. The network callback either formats the product name into the condiment label or hides the
 * whole condiment layout, and both changes are posted onto the activity's UI thread.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

final class CartAddExtrasHolderView extends RecyclerView.ViewHolder {


    /**
     * The toggles and utensil views are package-visible so the adapter can set their state and
     * listeners. Only getCondimentRequest changes the condiment layout and label.
     */
    final CheckBox addUtensilsToggle;
    final CheckBox addCondimentsToggle;
    private final LinearLayout condimentLayout;
     final LinearLayout utensilLayout;
    private final RubikLightTextView condimentLabel;
     final RubikLightTextView utensilLabel;

    CartAddExtrasHolderView(final View itemView) {
        super(itemView);
        addUtensilsToggle = itemView.findViewById(R.id.add_utensils);
        addCondimentsToggle = itemView.findViewById(R.id.add_condiments);
        condimentLayout = itemView.findViewById(R.id.condiment_layout);
        utensilLayout = itemView.findViewById(R.id.utential_layout);
        condimentLabel = itemView.findViewById(R.id.condiments_name);
        utensilLabel = itemView.findViewById(R.id.utential_name);
    }

     /**
      * Does nothing when the store's condiment product ID is zero or negative, which leaves the
      * label as laid out. Otherwise it requests that product using the order's date, the store
      * number and the order type. On failure the condiment row is hidden entirely rather than left
      * with its default label.
      */
     void getCondimentRequest(final Activity activity, Store store, OrderSetup currentOrder ) {
        if (store.getCondimentsProductID() > 0) {
            App.getAppComponent()
                    .providesGetProductDetailsRequest().getProductDetailsImpl(store.getCondimentsProductID(), currentOrder.getOrderDate(), new APICallback<MenuItem>() {
                        @Override
                        public void success(final MenuItem response) {
                            // View changes are posted through runOnUiThread; if the callback is
                            // already on the UI thread, the runnable runs at once.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The menu item's name fills the format placeholder of the
                                    // add_s string resource.
                                    String label =  String.format( App.getAppContext().getResources().getString(R.string.add_s),  response.getName());
                                    condimentLabel.setText(label);
                                }
                            });
                        }

                        @Override
                        public void failure(CARAError error) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    condimentLayout.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, store.getStoreNumber(), currentOrder.getOrderType());
        }
    }

}
