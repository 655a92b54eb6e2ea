/*
 * Supplies the picker's RecyclerView with one header row followed by one row per object in the
 * array. Position 0 has view type 0 and gets a PickerHeaderCell with the title and close button;
 * every later position has type 1 and gets a PickerOptionCell bound to objectList[position - 1].
 * Binding chooses the row text by the object's exact class. Tapping a row passes the object to
 * pickCallback and, when a PickerDialog was supplied, dismisses it. The price and calorie flags
 * only affect MenuItem rows.
 */
package com.brisavio.caraandroidcore.ui.manager.activities.picker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.AddressType;
import com.brisavio.caraandroidcore.models.Province;
import com.brisavio.caraandroidcore.models.order.PaymentOption;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

class PickerOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final String pickerTitle;
    private final Object[] objectList;
    private final PickCallback<Object> pickCallback;
    private final CaraCallback dismissCaraCallback;

    private final boolean canClose;
    private final PickerDialog pickerDialog;
    private final boolean hidePricePlus;
    private final boolean showPrice;
    private final boolean showCalories;

    /**
     * pickerDialog may be null, as PickerActivity passes, and then option taps leave the picker
     * open; objList is kept by reference without a copy.
     */
    PickerOptionsAdapter(Context context, String pickerTitle, Object[] objList, PickCallback pickCallback, boolean canClose, CaraCallback dismissCaraCallback, PickerDialog pickerDialog,
                         boolean hidePricePlus, boolean showPrice, boolean showCalories) {
        this.context = context;
        this.objectList = objList;
        this.pickCallback = pickCallback;
        this.pickerTitle = pickerTitle;
        this.canClose = canClose;
        this.dismissCaraCallback = dismissCaraCallback;
        this.pickerDialog = pickerDialog;
        this.hidePricePlus = hidePricePlus;
        this.showPrice = showPrice;
        this.showCalories = showCalories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater mInflater = LayoutInflater.from(context);

        // getItemViewType only returns 0 or 1; any other type is logged and gets a null holder.
        if (viewType == 0) {
            View v = mInflater.inflate(R.layout.picker_header_layout, parent, false);
            return new PickerHeaderCell(v, canClose, dismissCaraCallback, context);
        }

        if (viewType == 1) {
            View v = mInflater.inflate(R.layout.picker_option_layout, parent, false);
            return new PickerOptionCell(v, hidePricePlus, showPrice);
        }

        Crashlytics.logException(new RuntimeException("invalid type " + viewType));
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PickerOptionCell) {
            // Option rows start at position 1 because the header takes position 0, so with three
            // objects, positions 1 to 3 read indexes 0 to 2.
            final Object postionObject = objectList[position - 1];

            PickerOptionCell pickerOptionCell = (PickerOptionCell) holder;

            // The comparisons use the exact class, so an object whose class is a subclass of a
            // listed type matches no branch and gets no text set here; only the click listener
            // below is attached.
            if (postionObject.getClass() == Province.class) {
                Province province = (Province) postionObject;

                pickerOptionCell.text.setText(province.getProvinceName());

                pickerOptionCell.price.setVisibility(View.GONE);

            } else
                if (postionObject.getClass() == String.class) {

                    String text = (String) postionObject;

                    pickerOptionCell.text.setText(text);

                    pickerOptionCell.price.setVisibility(View.GONE);

                } else
                    if (postionObject.getClass() == AddressType.class) {
                        AddressType addressType = (AddressType) postionObject;

                        pickerOptionCell.text.setText(addressType.getAddressType());
                        pickerOptionCell.price.setVisibility(View.GONE);
                    } else
                        if (postionObject.getClass() == PaymentOption.class) {
                            PaymentOption paymentOption = (PaymentOption) postionObject;

                            // -1339 marks the "no thanks" option
                            if (paymentOption.getAmount() == -1339.0) {
                                pickerOptionCell.text.setText(context.getString(R.string.no_thanks));
                            } else {
                                String paymentAmount = Constants.getPriceNumberFormatWithPlus().format(paymentOption.getAmount());
                                pickerOptionCell.text.setText(paymentAmount);
                            }

                            pickerOptionCell.price.setVisibility(View.GONE);
                        } else
                            if (postionObject.getClass() == com.brisavio.caraandroidcore.models.menu.MenuItem.class) {
                                com.brisavio.caraandroidcore.models.menu.MenuItem menuItem = (com.brisavio.caraandroidcore.models.menu.MenuItem) postionObject;

                                String name = menuItem.getName();

                                pickerOptionCell.itemView.setVisibility(View.VISIBLE);

                                pickerOptionCell.text.setText(name);

                                String menuItemPrice = "";
                                double itemPrice = menuItem.getPriceIgnoreSizeType();

                                // A price is shown only when it is positive and showPrice is set;
                                // hidePricePlus, copied into the cell when it was created, chooses
                                // the number format without or with the plus sign.
                                if (itemPrice > 0 && showPrice) {
                                    if (pickerOptionCell.hidePricePlus) {
                                        menuItemPrice += Constants.getPriceNumberFormatNoPlus().format(itemPrice);
                                    } else {
                                        menuItemPrice += Constants.getPriceNumberFormatWithPlus().format(itemPrice);
                                    }
                                }

                                String itemCalories = menuItem.getCalories();
                                // Calories are appended in parentheses after any price, so with no
                                // positive price and calories "250" the text is " (250)" with a
                                // leading space. getCalories is only called when showCalories is
                                // set, and then it must not return null.
                                if (showCalories && !itemCalories.isEmpty()) {
                                    menuItemPrice += " (" + itemCalories + ")";
                                }

                                // The price view is hidden when neither the price nor the calories
                                // produced text, so the row shows just the name.
                                if (menuItemPrice.length() > 0) {
                                    pickerOptionCell.price.setText(menuItemPrice);
                                    pickerOptionCell.price.setVisibility(View.VISIBLE);
                                } else {
                                    pickerOptionCell.price.setVisibility(View.GONE);
                                }

                            }

            // Each bind sets a new listener that holds this position's object and replaces the
            // recycled view's old listener; with a null pickCallback no listener is set.
            if (pickCallback != null) {
                pickerOptionCell.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickCallback.onItemSelected(postionObject);

                        if (pickerDialog != null) {
                            // dismissAllowingStateLoss keeps a tap that arrives after the activity
                            // saved its state from throwing.
                            pickerDialog.dismissAllowingStateLoss();
                        }
                    }
                });
            }
        } else
            if (holder instanceof PickerHeaderCell) {
                PickerHeaderCell pickerHeaderCell = (PickerHeaderCell) holder;

                pickerHeaderCell.updateUI(pickerTitle);

            }

    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty array still shows the header alone.
        return objectList.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }

        return 1;
    }

    /**
     * Holds the name and price labels of an option row, looked up once when the row is created.
     */
    private static class PickerOptionCell extends RecyclerView.ViewHolder {

        protected TextView text;
        protected TextView price;

        /**
         * Read in onBindViewHolder to choose the price format; it always equals the adapter's
         * flag.
         */
        boolean hidePricePlus;

        PickerOptionCell(View v, boolean hidePricePlus, boolean showPrice) {
            super(v);
            text = (TextView) v.findViewById(R.id.option_name);
            price = (TextView) v.findViewById(R.id.option_price);

            this.hidePricePlus = hidePricePlus;
        }
    }

}
