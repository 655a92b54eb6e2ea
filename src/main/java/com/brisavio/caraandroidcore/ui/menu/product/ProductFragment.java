/*
 * Drives the screen where a user configures one menu product and adds it to the current order. A
 * ProductViewModel holds the item, quantity, coupon and edit state, and an ExpandableListView
 * shows one group per configuration, with a burger or product header above it and a footer holding
 * special instructions, allergens, calories and the quantity stepper. Each change to the model's
 * order item refreshes the list, expands the groups still lacking a valid selection, and shows or
 * hides the add-to-cart button and stepper. Adding either goes to restaurant setup first, goes
 * straight to the cart when editing, or plays an animation that reveals the add-more and view-cart
 * buttons.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.data.analytics.CallCenterNumber;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.models.repositories.DescriptionGenerator;
import com.brisavio.caraandroidcore.ui.base.base.BaseFragment;
import com.brisavio.caraandroidcore.ui.base.base.BaseHeaderView;
import com.brisavio.caraandroidcore.ui.cart.CartActivity;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.LightEditText;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.custom.Stepper;
import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.menu.product.base.HeaderView;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerBuilderFragment;
import com.brisavio.caraandroidcore.ui.menu.product.burger.BurgerHeaderView;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.harveys.R;

/**
 * This fragment handles the UI for asking the user to configure a product.
 */
public class ProductFragment extends BaseFragment {

    /**
     * Factory handed to ViewModelProviders in onCreateView to obtain the ProductViewModel that
     * every later step of this screen reads and writes.
     */
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Read in onCreateView only, to decide through its calories manager whether the calories
     * disclosure takes up visible space.
     */
    DataManager dataManager;

    /**
     * Consulted only in addItem, to decide whether the typed special instructions are copied onto
     * the order item.
     */
    SystemParametersManager systemParametersManager;

    /**
     * Receives an add-to-cart event in addItem, built from the item, its quantity and the selected
     * store's number.
     */
    AnalyticsManager analyticsManager;

    CallCenterNumber callCenterNumber;

    /**
     * Holds the current order. Its order setup decides whether prices can be shown and whether
     * adding must first go through restaurant setup, and items are added to it or replaced in it.
     */
    CurrentOrderManager currentOrderManager;

    /**
     * Builds the header text for buildable burgers in loadAdapter.
     */
    DescriptionGenerator descriptionGenerator;

    /**
     * Shows one group per product configuration, with the product header added above the rows and
     * the footer below them.
     */
    private ExpandableListView productConfigurationListView;

    private BoldButton addToCartButton;
    private BoldButton addMoreItemsButton;
    private BoldButton viewCartButton;
    private LinearLayout buttonLayout;
    /**
     * Quantity control in the footer. It starts INVISIBLE, so it keeps its space; it becomes GONE
     * for coupons and after an add.
     */
    private Stepper stepper;
    /**
     * Replaced by a new instance on each loadAdapter run, so the order-item observer and
     * initMenuConfiguration always read the adapter set most recently.
     */
    private ProductConfigurationAdapter adapter;
    /**
     * Chosen once in onCreateView from isBurgerBuildable. Most code checks its type with
     * instanceof, but loadAdapter casts it directly on the same flag, so the flag and the header
     * type must agree.
     */
    private HeaderView headerView;
    private LightEditText specialInstructionsTextField;
    private ProductViewModel model;
    /**
     * Marker that flies from the add-to-cart button toward the toolbar checkout button once an
     * item has been added.
     */
    private ImageView redCircle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment host attaches the returned view itself.
        View view = inflater.inflate(R.layout.product_detail_layout, container, false);

        // Scoped to this fragment, so the same ViewModel instance survives view re-creation for as
        // long as the fragment lives.
        model = ViewModelProviders.of(this, viewModelFactory).get(ProductViewModel.class);

        productConfigurationListView = view.findViewById(R.id.product_configuration_listview);
        // The footer is inflated on its own and added to the list so that it scrolls with the
        // rows. The stepper, instructions and allergen widgets below are found in footerView, not
        // in view.
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.product_detail_footer_layout, null);
        productConfigurationListView.addFooterView(footerView);

        redCircle = view.findViewById(R.id.red_circle);

        final RubikLightTextView caloriesDisclosure = footerView.findViewById(R.id.calories_disclosure);
        final LinearLayout instructionsLayout = footerView.findViewById(R.id.instruction_layout);
        final RegularTextView allergensTitle = footerView.findViewById(R.id.allergens_title);
        final RubikLightTextView textCountLabel = footerView.findViewById(R.id.text_count_label);
        LinearLayout specialInstructionsLayout = footerView.findViewById(R.id.special_instructions_layout);

        addToCartButton = view.findViewById(R.id.add_to_cart);
        addMoreItemsButton = view.findViewById(R.id.add_more_items);
        viewCartButton = view.findViewById(R.id.view_more_items);
        stepper = footerView.findViewById(R.id.quantity_layout);
        buttonLayout = view.findViewById(R.id.button_layout);
        // The stepper is INVISIBLE rather than GONE so the footer keeps its height. The post-add
        // button row stays GONE until the add animation ends.
        stepper.setVisibility(View.INVISIBLE);
        buttonLayout.setVisibility(View.GONE);
        specialInstructionsTextField = footerView.findViewById(R.id.instructions);


        // The same flag later decides how loadAdapter casts the header and whether back navigation
        // rebuilds the burger builder.
        if (model.isBurgerBuildable()) {
            headerView = new BurgerHeaderView(getActivity());
        } else {
            headerView = new ProductHeaderView(getActivity());
        }

        // The header and footer are added before loadAdapter sets the adapter, which older
        // ListView versions require.
        productConfigurationListView.addHeaderView(headerView);


        // There are two levels: the product flag shows the instructions area at all, and the
        // second flag decides whether saved text is put back into the field.
        if (model.showProductSpecialInstructions()) {
            specialInstructionsLayout.setVisibility(View.VISIBLE);
            if (model.showSpecialInstructions()) {
                specialInstructionsTextField.setText(model.getSpecialInstructions());
            }
        } else {
            specialInstructionsLayout.setVisibility(View.GONE);
        }

        // Updates the character counter on every edit of the instructions field.
        specialInstructionsTextField.addTextChangedListener(new SpecialInstructionTextWatcher(textCountLabel));

        // Toggles the allergen instructions panel open and closed, swapping the title between its
        // plus and minus texts.
        allergensTitle.setOnClickListener(new AllergensTitleOnClick(instructionsLayout, allergensTitle));

        // INVISIBLE rather than GONE, so hiding calories does not shift the footer layout.
        caloriesDisclosure.setVisibility(dataManager.caloriesManager.showCalories() ? View.VISIBLE : View.INVISIBLE);

        // With a coupon the quantity cannot be changed, so the stepper is removed entirely.
        if (model.hasCoupon()) {
            stepper.setVisibility(View.GONE);
        } else {
            stepper.setVisibility(View.VISIBLE);
        }
        stepper.setPlusAction(new QuantityPlusStepperCaraCallback());
        stepper.setMinusAction(new QuantityMinusStepperCaraCallback());

        // Restores the model's quantity into the stepper. The button label is refreshed only once
        // the user has made selections, and onResume refreshes it again later.
        if (model.showQuantityStepper()) {
            stepper.setQuantity(model.getQuantity());
        }
        if (model.hasMadeSelections()) {
            updateActionButton();
        }

        // onCreateView runs on the main thread, so runOnUiThread inside loadAdapter runs at once
        // and the adapter exists before the observer below is registered.
        loadAdapter();

        updateViewCartButton();

        addToCartButton.setEnabled(true);

        addToCartButton.setOnClickListener(new AddToCartOnClick());

        addMoreItemsButton.setOnClickListener(new AddMoreItemsOnClick());

        viewCartButton.setOnClickListener(new ViewCartOnClick());

        // Each emitted order item refreshes the rows and re-evaluates validity. For example, with
        // three groups where only group 1 lacks a valid selection, groups 0 and 2 collapse and
        // group 1 expands.
        model.getOrderItemLD().observe(ProductFragment.this, new Observer<OrderItem>() {
            @Override
            public void onChanged(OrderItem orderItem) {
                adapter.notifyDataSetChanged();
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (model.hasValidSelection(i)) {
                        productConfigurationListView.collapseGroup(i);
                    } else {
                        productConfigurationListView.expandGroup(i);
                    }
                }
                validateProduct();

            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // An item being edited is already in the order, so the combo upgrade offer is hidden.
        if (model.isEdit()) {
            if (headerView instanceof BurgerHeaderView) {
                ((BurgerHeaderView) headerView).showComboLayout(false);
            }
        }
        MenuItem menuItem = model.getOrderItem().getItem();
        // The screen name is built as category and item name joined by " - ", for example "Sides -
        // Fries".
        String analytics = menuItem.getCategoryName() + " - " + menuItem.getName();

        OldAnalyticsManager.setScreenName(getActivity(), analytics, ProductFragment.class.getSimpleName());
        setTitle(menuItem.getName());
        // Recomputed on each resume so the label follows the current order setup, the cart state
        // and the subtotal.
        updateActionButton();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onBackPressesd() {
        // Back navigation is routed to openBurgerBuilder, which either swaps the burger builder
        // back in or finishes the activity.
        openBurgerBuilder();
        return true;
    }

    /**
     * Handles the states of the UI for showing whether the product is valid or not.
     */
    private void validateProduct() {
        // When the product is valid, the button fades in with its label from updateActionButton
        // and the stepper reappears unless a coupon is applied. When it is invalid, the button is
        // removed and the stepper keeps its space while hidden.
        if (model.isProductValid()) {
            if (currentOrderManager.getCurrentOrder().getOrderSetup().isDefault()) {
                addToCartButton.setText(getResources().getString(R.string.select_rest_for_price));
            }
            stepper.setQuantity(model.getQuantity());
            fadeInAddToCartButton();
            if (model.hasCoupon()) {
                stepper.setVisibility(View.GONE);
            } else {
                stepper.setVisibility(View.VISIBLE);
            }
        } else {
            setAddCartVisibilty(false);
            stepper.setVisibility(View.INVISIBLE);
        }

    }

    private void viewCartAction() {
        // Enables the add button again after AddToCartOnClick disabled it, then logs the total
        // cart quantity before leaving.
        addToCartButton.setEnabled(true);
        String analytics = "View Cart - View Cart Button";
        OldAnalyticsManager.trackEvent("Cart", analytics,
                "", currentOrderManager.getCurrentOrder().getTotalQuantity());

        Intent intent = new Intent(getActivity(), CartActivity.class);
        // SINGLE_TOP reuses a CartActivity that is already at the top of the task instead of
        // stacking a second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * This class opens the cart and closes the current screen.
     */
    private class ViewCartOnClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            viewCartAction();
            // Finishing after starting the cart removes this product screen from the back stack.
            getActivity().finish();
        }
    }

    /**
     * This class handles clicking on any element within the allergens header.
     */
    private class AllergensTitleOnClick implements View.OnClickListener {
        private final LinearLayout instructionsLayout;
        private final RegularTextView allergensTitle;

        AllergensTitleOnClick(LinearLayout instructionsLayout, RegularTextView allergensTitle) {
            this.instructionsLayout = instructionsLayout;
            this.allergensTitle = allergensTitle;
        }

        @Override
        public void onClick(View v) {
            // The panel's current visibility is the only state kept, so each tap flips both the
            // panel and the title text.
            if (instructionsLayout.getVisibility() == View.VISIBLE) {
                allergensTitle.setText(getResources().getString(R.string.allergen_dietary_instructions));
                instructionsLayout.setVisibility(View.GONE);
            } else {
                allergensTitle.setText(getResources().getString(R.string.allergen_dietary_instructions_minus));
                instructionsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This class updates the presented value next to the title of the special instructions field.
     */
    private class SpecialInstructionTextWatcher implements TextWatcher {
        private final RubikLightTextView textCounterLabel;

        SpecialInstructionTextWatcher(RubikLightTextView textCounterLabel) {
            this.textCounterLabel = textCounterLabel;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // Reads the field's full length rather than the changed range. For example, 40
            // characters show "40/38" in red, and 38 characters show "38/38" in grey.
            int currentSize = specialInstructionsTextField.getText().length();
            if (currentSize > 38) {
                textCounterLabel.setTextColor(Color.RED);
            } else {
                textCounterLabel.setTextColor(getResources().getColor(R.color.text_grey));
            }

            String value = currentSize + "/38";

            textCounterLabel.setText(value);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * This class returns to the burger builder when the burger is to be updated.
     */
    private class UpdateBurgerCaraCallback implements CaraCallback<Void> {
        @Override
        public void callback(Void object) {
            // Treated the same as a back press, which rebuilds the burger builder for buildable
            // items.
            onBackPressesd();

        }
    }

    /**
     * Given to the burger header as its combo action. It marks the model as editing, asks it to
     * upgrade to a combo, and on the emitted item hides the combo offer, rebuilds the header and
     * list through loadAdapter, and retitles the activity.
     */
    private class MakeComboCaraCallback implements CaraCallback<Void> {
        @Override
        public void callback(Void object) {
            model.setEdit(true);
            model.upgradeToCombo().observe(ProductFragment.this, new Observer<MenuItem>() {
                @Override
                public void onChanged(MenuItem menuItem) {
                    if (headerView instanceof BurgerHeaderView) {
                        ((BurgerHeaderView) headerView).showComboLayout(false);
                    }
                    loadAdapter();
                    // The title change is posted to the UI thread, since this observer also
                    // touches activity views.
                    getCurrentActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getCurrentActivity().setTitle(model.getTitleName());
                        }
                    });
                }
            });
        }
    }

    private class AddMoreItemsOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // SINGLE_TOP brings back a MainActivity already at the top of the task, and finish
            // closes this screen so the menu is shown.
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Add-to-cart checks run in order: restaurant setup first, then quantity, then product
     * validity. Only when all three pass is the item added, followed by either the cart or the add
     * animation.
     */
    private class AddToCartOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            final OrderSetup orderSetup = currentOrderManager.getCurrentOrder().getOrderSetup();
            // With a default order setup no restaurant is chosen yet. Confirming the dialog adds
            // the item without the quantity and validity checks below, then opens order setup for
            // this item's GUID with the result delivered to the activity.
            if (orderSetup.isDefault()) {
                getViewStackManager().showGenericDialog(new CaraCallback<Void>() {
                                                            @Override
                                                            public void callback(Void object) {
                                                                addItem(orderSetup);
                                                                FragmentActivity activity = getActivity();
                                                                // The dialog callback can fire after the fragment
                                                                // has left its activity, so the intent is started
                                                                // only while an activity exists.
                                                                if (activity != null) {
                                                                    Intent intent = new Intent(activity, OrderSetupActivity.class);
                                                                    intent.putExtra("GUID", model.getGuid());
                                                                    activity.startActivityForResult(intent, 20101);
                                                                }
                                                            }
                                                        }, getResources().getString(R.string.please_select_a_restaurant),
                        getResources().getString(R.string.you_need_to_setup_your_order_before_you_add_to_your_cart),
                        getResources().getString(R.string.sure),
                        getResources().getString(R.string.cancel),
                        getCurrentActivity());
                return;
            }
            if (model.getQuantity() < 1) {
                getCurrentActivity().showErrorDialog(null, getResources().getString(R.string.you_need_to_have_a_quantity));
                return;
            }
            if (!model.isProductValid()) {
                getCurrentActivity().showErrorDialog(null, getResources().getString(R.string.missing_configurations));
                return;
            }

            // Disabled so a second tap cannot add the item again during the animation.
            // viewCartAction enables it again.
            addToCartButton.setEnabled(false);
            addItem(orderSetup);

            // Refreshes the toolbar header, for example the cart badge, and hides its search
            // button after the add.
            BaseHeaderView baseHeaderView = ((BaseAppBarActivity) getCurrentActivity()).getBaseToolBar().getHeaderView();
            baseHeaderView.updateHeader();
            baseHeaderView.showSearchButton(false);

            // When editing, the updated item goes straight to the cart. Otherwise the animation
            // plays, and setting edit means any later add from this screen takes the cart path.
            if (model.isEdit()) {
                viewCartAction();
            } else {

                translateAndShrinkAddToCart();
                if (headerView instanceof BurgerHeaderView) {
                    ((BurgerHeaderView) headerView).showComboLayout(false);
                }
                model.setEdit(true);
                stepper.setVisibility(View.GONE);
            }
        }

        /**
         * Shared by the confirmed-dialog path and the normal path. It logs both analytics events,
         * copies the instructions, then replaces or adds the item in the current order.
         */
        private void addItem(OrderSetup orderSetup) {
            OrderItem orderItem = model.getOrderItem();

            String analytics = orderItem.getItem().getCategoryName() + "/" + orderItem.getItem().getName();
            OldAnalyticsManager.trackEvent("Menu", "Add To Cart",
                    analytics, orderItem.getQuantity());

            analyticsManager.onAddToCart(orderItem.getItem(), 0, orderItem.getQuantity(), orderSetup.getStore().getStoreNumber());

            // Text is copied only when the system parameter allows instructions and the field is
            // non-empty, so an empty field leaves any earlier instruction on the item untouched.
            if (systemParametersManager.showProductSpecialInstructions() &&
                    specialInstructionsTextField.getText() != null && specialInstructionsTextField.getText().length() > 0) {
                orderItem.setSpecialInstruction(specialInstructionsTextField.getText().toString());
            }

            // hasItem decides replace versus add, and its result also controls whether a coupon
            // discount line is added below.
            boolean replaced = currentOrderManager.getCurrentOrder().hasItem(orderItem);
            if (replaced) {
                // if it is the exact same item then we are going to replace it.
                currentOrderManager.getCurrentOrder().replaceMenuItem(orderItem);
            } else {
                // Otherwise we are just going to add it.
                if (model.hasCoupon()) {
                    // Links the new item to the coupon's product ID.
                    orderItem.setLinkedProductId(model.getCoupon().getProduct().getProductID());
                }
                currentOrderManager.addItem(orderItem);
            }
            // A coupon with a discount product also adds a separate, non-editable discount line.
            // It is linked to this item's product ID and is added only when the item was not
            // replaced.
            if (!replaced && model.hasCoupon() && model.getCoupon().getDiscountProduct() != null) {
                // Built from the coupon's discount, locked against editing, and linked back to the
                // added item's product ID so the two lines stay connected.
                OrderItem discountProductItem = new OrderItem(model.getCoupon().getDiscount());
                discountProductItem.setEditable(false);
                discountProductItem.setCoupon(model.getCoupon());
                discountProductItem.setLinkedProductId(orderItem.getItem().getProductID());
                currentOrderManager.addItem(discountProductItem);
            }

        }
    }

    /**
     * For buildable burgers, this pops back-stack entries up to and including the one named
     * "current", then replaces the container with a new builder tagged "current", with no
     * transition animation. Other items simply finish the activity.
     */
    public void openBurgerBuilder() {
        BurgerBuilderFragment burgerFragment = BurgerBuilderFragment.newInstance(model, (BaseAppBarActivity) getActivity(), null);
        if (model.isBurgerBuildable()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(0, 0);
            fragmentManager.popBackStack("current", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            transaction.replace(R.id.container, burgerFragment, "current");
            transaction.commit();
            setTitle(model.getTitleName());
        } else {
            getActivity().finish();
        }
    }

    private class QuantityMinusStepperCaraCallback implements CaraCallback<Integer> {

        @Override
        public void callback(Integer object) {
            // The stepper passes the new quantity, which is stored before the button label and
            // subtotal are refreshed.
            model.setQuantity(object);
            updateActionButton();
            OldAnalyticsManager.trackEvent("Cart", "Decrease Quantity",
                    model.getOrderItem().getItem().getName(), model.getQuantity());
        }
    }

    private class QuantityPlusStepperCaraCallback implements CaraCallback<Integer> {

        @Override
        public void callback(Integer object) {
            // Quantities above 99 are clamped and the stepper is reset to match. For example, a
            // plus tap reporting 100 stores 99 and shows 99.
            if (aboveMaxProductQuantity(object)) {
                object = 99;
                stepper.setQuantity(object);
            }
            model.setQuantity(object);
            updateActionButton();
            OldAnalyticsManager.trackEvent("Cart", "Increase Quantity",
                    model.getOrderItem().getItem().getName(), model.getQuantity());
        }
    }

    private void updateViewCartButton() {
        // The animation end listener can call this after the fragment has left its activity, when
        // getResources would not be usable.
        if (getActivity() == null) {
            return;
        }
        String text;
        // A non-empty order shows its total quantity through the format string. An empty order
        // uses the separate zero text.
        if (currentOrderManager.getCurrentOrder().getOrderItems().size() > 0) {
            text = String.format(getResources().getString(R.string.view_cart),
                    currentOrderManager.getCurrentOrder().getTotalQuantity());
        } else {
            text = getResources().getString(R.string.view_cart_zero);
        }
        viewCartButton.setText(text);
    }

    private void initMenuConfiguration() {
        // Resets the stepper, then opens only the first configuration group. For example, with
        // three groups group 0 expands and groups 1 and 2 collapse.
        stepper.setQuantity(model.getQuantity());
        int groupCount = adapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            if (i == 0) {
                productConfigurationListView.expandGroup(i);
            } else {
                productConfigurationListView.collapseGroup(i);
            }
        }
    }

    private void updateActionButton() {

        String value;
        // Later checks override the subtotal label: an item already in the order shows the update
        // text, and a default order setup wins over both. For example, an item already in the cart
        // with no restaurant chosen shows the select-restaurant text.
        value = getResources().getString(R.string.add_to_cart_placeholder, model.getSubtotal());

        if (model.isInCurrentOrder()) {
            value = getResources().getString(R.string.update_cart);
        }
        // Prices are shown on the product header only when a restaurant is set, since without one
        // the button asks the user to pick a restaurant instead.
        if (currentOrderManager.getCurrentOrder().getOrderSetup().isDefault()) {
            value = getResources().getString(R.string.select_rest_for_price);
        } else if (headerView instanceof ProductHeaderView) {
            ((ProductHeaderView) headerView).showPrice(true);
        }
        addToCartButton.setText(value);
        if (headerView instanceof ProductHeaderView) {
            ((ProductHeaderView) headerView).updateUI(model);
        }
    }

    /**
     * This handles changes the add to cart button's visibility as well as the text for the item.
     */
    private void setAddCartVisibilty(boolean value) {
        // Showing the button also refreshes its label. Hiding uses GONE, which removes its space
        // from the layout.
        if (value) {
            addToCartButton.setVisibility(View.VISIBLE);
            updateActionButton();
        } else {
            addToCartButton.setVisibility(View.GONE);
        }
    }

    private void translateAndShrinkAddToCart() {
        // Created here but applied to the button row only when the whole animation sequence ends.
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(500);


        // The button shrinks to 10 percent on both axes over 500 ms, and the flight of the red
        // circle starts from the end listener below.
        ObjectAnimator scaleAnimationX = ObjectAnimator.ofFloat(addToCartButton, "scaleX", .1f);
        ObjectAnimator scaleAnimationY = ObjectAnimator.ofFloat(addToCartButton, "scaleY", .1f);
        scaleAnimationX.setDuration(500);
        scaleAnimationY.setDuration(500);


        AnimatorSet animatorSetScale = new AnimatorSet();
        animatorSetScale.play(scaleAnimationX).with(scaleAnimationY);

        // Invalidating the parent on each frame repaints the area the shrinking button leaves
        // behind.
        scaleAnimationX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ((View) addToCartButton.getParent()).invalidate();
            }
        });
        // Only the X animator carries the end listener. Both scale animators share the same 500 ms
        // duration, so they finish together.
        scaleAnimationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {
                addToCartButton.setVisibility(View.GONE);
                redCircle.setVisibility(View.VISIBLE);

                int[] bagPosition = new int[2];
                int[] addToCartPosition = new int[2];
                final BaseHeaderView baseHeaderView = ((BaseAppBarActivity) getCurrentActivity()).getBaseToolBar().getHeaderView();
                baseHeaderView.getCheckoutButton().getLocationOnScreen(bagPosition);
                addToCartButton.getLocationOnScreen(addToCartPosition);
                // Offsets are relative to the circle's start. For example, a button X of 40 and a
                // bag screen X of 600 give -(40 - 300) = 260; a button screen Y of 1800 and a bag
                // Y of 100 give -1700, which moves the circle up. bagPosition[0] / 2 is integer
                // division.
                float x = (addToCartButton.getX() - (bagPosition[0] / 2)) * -1;
                float y = (addToCartPosition[1] - bagPosition[1]) * -1;

                ObjectAnimator translateAnimationX = ObjectAnimator.ofFloat(redCircle, "translationX", x);
                ObjectAnimator translateAnimationY = ObjectAnimator.ofFloat(redCircle, "translationY", y);
                ObjectAnimator scaleRedAnimationX = ObjectAnimator.ofFloat(redCircle, "scaleX", .1f);
                ObjectAnimator scaleRedAnimationY = ObjectAnimator.ofFloat(redCircle, "scaleY", .1f);
                // The flight and the shrink of the circle both last 1000 ms and run together, so
                // the circle reaches the bag at 10 percent of its size.
                translateAnimationX.setDuration(1000);
                translateAnimationY.setDuration(1000);
                scaleRedAnimationX.setDuration(1000);
                scaleRedAnimationY.setDuration(1000);


                AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.play(scaleRedAnimationX).with(scaleRedAnimationY).
                        with(translateAnimationX).with(translateAnimationY);


                translateAnimationX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        ((View) redCircle.getParent()).invalidate();
                    }
                });
                // Only the Y translation carries the end listener. When it fires, the circle is
                // hidden and the add-more and view-cart row appears with an up-to-date cart count.
                translateAnimationY.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        redCircle.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.VISIBLE);
                        addMoreItemsButton.setVisibility(View.VISIBLE);
                        updateViewCartButton();
                        viewCartButton.setVisibility(View.VISIBLE);

                        buttonLayout.setAnimation(fadeInAnimation);
                        baseHeaderView.updateHeader();
                        baseHeaderView.showSearchButton(false);
                        if (!isAdded()) {
                            updateViewCartButton();
                        }
                        // The stepper stays removed after an add, because the item is now in edit
                        // mode.
                        stepper.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSetScale.start();
    }

    private void fadeInAddToCartButton() {
        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(500);
        // The label is set before the button becomes visible, so the fade never shows stale text.
        updateActionButton();
        addToCartButton.setVisibility(View.VISIBLE);
        addToCartButton.setAnimation(fadeInAnimation);
    }

    private void loadAdapter() {
        FragmentActivity activity = getActivity();
        // Returns without doing anything when the fragment has no activity, leaving the adapter as
        // it was.
        if (activity != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (model.isBurgerBuildable()) {
                        // Burger headers get generated text plus combo and update callbacks. This
                        // cast relies on onCreateView having picked the header with the same flag.
                        String headerString = descriptionGenerator.getBurgerHeaderDescription(model.getOrderItem());
                        ((BurgerHeaderView) headerView).updateUI(model.getOrderItem(), new MakeComboCaraCallback(),
                                new UpdateBurgerCaraCallback(), headerString, model.showCalories());
                    } else {
                        ((ProductHeaderView) headerView).updateUI(model);
                    }
                    // A fresh adapter is made on each call, so a combo upgrade shows the new
                    // item's configurations.
                    adapter = new ProductConfigurationAdapter((BaseAppBarActivity) getActivity(), model);
                    productConfigurationListView.setAdapter(adapter);

                    initMenuConfiguration();
                    // An item with no configurations has nothing to select, so the add button and
                    // stepper are shown at once instead of waiting for validation.
                    if (model.getOrderItem().getItem().getConfigurations().size() == 0) {
                        setAddCartVisibilty(true);
                        stepper.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


    }

    private boolean aboveMaxProductQuantity(Integer quantity) {
        // 99 is the highest quantity the plus action accepts.
        return quantity > 99;
    }
}
