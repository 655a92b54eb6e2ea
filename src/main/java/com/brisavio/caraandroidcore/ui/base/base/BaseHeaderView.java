/*
 * Header bar view that inflates its layout into itself and takes a CurrentOrderManager from the
 * app component. It keeps the title, back, search, cart and right buttons in fields. updateHeader
 * reads the current order to show a count badge and set the cart button's activated state.
 * setCheckoutAction decides whether a cart tap runs a callback or opens CartActivity. Search
 * visibility goes through showSearchButton, which also checks the searchButtonOn flag. The right
 * button starts hidden, and every updateHeader(boolean) call hides it again.
 */
package com.brisavio.caraandroidcore.ui.base.base;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.caraandroidcore.ui.custom.FontAwesomeButton;
import com.brisavio.harveys.R;

import java.util.Locale;

import javax.inject.Inject;

//Header view with the title, search button and cart icon.
public class BaseHeaderView extends LinearLayout {

    @Inject
    CurrentOrderManager currentOrderManager;


    private TextView title;

    private ImageButton searchButton;
    private ImageButton checkoutButton;
    private FontAwesomeButton backButton;
    private TextView cardIndicatorIcon;
    private RelativeLayout checkoutButtonLayout;

    private FontAwesomeButton rightButton;

    /**
     * setSearchButtonOff clears this and nothing sets it back. Only showSearchButton reads it.
     */
    private boolean searchButtonOn = true;

    public BaseHeaderView(Context context) {
        super(context);
        init(context);
    }

    public BaseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's children to this view and returns this
        // view, so the lookups below search the inflated children.
        View view = inflater.inflate(R.layout.base_header_layout, this);

        title = (TextView) view.findViewById(R.id.title);
        searchButton = (ImageButton) view.findViewById(R.id.search_button);
        checkoutButton = (ImageButton) view.findViewById(R.id.cart_button);
        backButton = (FontAwesomeButton) view.findViewById(R.id.back_button);
        cardIndicatorIcon = (TextView) view.findViewById(R.id.cart_indicator);
        checkoutButtonLayout = (RelativeLayout) view.findViewById(R.id.checkout_button_layout);

        LinearLayout baseHeader = (LinearLayout) view.findViewById(R.id.base_header);
        LinearLayout searchHeader = (LinearLayout) view.findViewById(R.id.search_header);
        SearchView searchField = (SearchView) view.findViewById(R.id.search_field);
        rightButton = (FontAwesomeButton) view.findViewById(R.id.right_button);

        // Must run before any updateHeader call, because updateHeader dereferences
        // currentOrderManager.
        App.getAppComponent().inject(this);

        hideRightButton();
        // Installs the default cart action, which opens the cart screen.
        setCheckoutAction(null, context);
    }

    public void changeIconsToWhite(boolean isOrderingTab) {
        searchButton.setImageResource(R.drawable.white_search);
        backButton.setTextColor(Color.WHITE);
        checkoutButton.setImageResource(R.drawable.cart_drawable);

        // The activated state, which state-list drawables can match, is on exactly when
        // isOrderingTab is true.
        if(isOrderingTab) {
            checkoutButton.setActivated(true);
        } else {
            checkoutButton.setActivated(false);
        }

    }

    public void changeIconsToBlack(boolean isOrderingTab) {
        searchButton.setImageResource(R.drawable.search);
        backButton.setTextColor(Color.BLACK);
        checkoutButton.setImageResource(R.drawable.cart_drawable);

        if(isOrderingTab) {
            checkoutButton.setActivated(true);
        } else {
            checkoutButton.setActivated(false);
        }

    }

    public void setCheckoutAction(final CaraCallback<Void> callback, final Context context) {
        // One listener serves both the cart button and its surrounding layout, so a tap on either
        // does the same thing. A later call replaces both.
        OnClickListener listener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(callback != null){
                    // A non-null callback replaces the default navigation entirely and is passed
                    // null.
                    callback.callback(null);
                }else{
                    startCartIntent(context);
                }

            }
        };

        checkoutButton.setOnClickListener(listener);
        checkoutButtonLayout.setOnClickListener(listener);
    }

    private void startCartIntent(Context context) {
        Intent cartIntent = new Intent(context, CartActivity.class);
        // SINGLE_TOP reuses a CartActivity already at the top of the task instead of stacking a
        // second copy.
        cartIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(cartIntent);
    }

    public void updateHeader() {

        checkoutButton.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.VISIBLE);

        // The badge appears when items plus coupons exceed zero. For example, no items and one
        // coupon gives 0 + 1 = 1, so it shows. Its text comes from getTotalQuantity, not from this
        // sum.
        if(currentOrderManager.getCurrentOrder().getActualOrderItems().size() + currentOrderManager.getCurrentOrder().getCouponList().size() > 0){
            // The fixed locale keeps the %d output independent of the device's default locale.
            String quantityText = String.format(Locale.CANADA, "%d", currentOrderManager.getCurrentOrder().getTotalQuantity());
            getCardIndicatorIcon().setText(quantityText);
            getCardIndicatorIcon().setVisibility(View.VISIBLE);
            getCheckoutButton().setActivated(true);
        }else{
            // INVISIBLE keeps the badge's space in the layout, whereas the hide branch of
            // updateHeader(boolean) uses GONE.
            getCardIndicatorIcon().setVisibility(View.INVISIBLE);
            getCheckoutButton().setActivated(false);
        }
    }

    public void updateHeader(boolean hide){
        hideRightButton();
        if(hide) {
            cardIndicatorIcon.setVisibility(View.GONE);
            // The cart button stays INVISIBLE and keeps its slot, while the badge and search
            // button are removed with GONE.
            checkoutButton.setVisibility(View.INVISIBLE);
            searchButton.setVisibility(View.GONE);
        } else {
            // The full refresh makes the search button visible again without checking
            // searchButtonOn.
            updateHeader();
        }
    }

    public void hideRightButton() {
        rightButton.setVisibility(View.GONE);
    }

    public TextView getHeaderTitle() {
        return title;
    }

    public ImageButton getSearchButton() {
        return searchButton;
    }

    public ImageButton getCheckoutButton() {
        return checkoutButton;
    }

    public TextView getCardIndicatorIcon() {
        return cardIndicatorIcon;
    }

    public FontAwesomeButton getBackButton() {
        return backButton;
    }

    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    public void setSearchButtonOff() {
        // Does not change the current visibility. It only makes later showSearchButton calls hide
        // the button.
        searchButtonOn = false;
    }

    public void showSearchButton(boolean show) {
        searchButton.setVisibility(show && searchButtonOn ? View.VISIBLE : View.GONE);
    }

}
