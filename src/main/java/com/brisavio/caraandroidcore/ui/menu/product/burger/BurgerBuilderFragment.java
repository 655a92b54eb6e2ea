/*
 * Hosts the burger builder screen around one BurgerBuilderManager. newInstance picks the order
 * item, either the one tied to a configuration option or the view model's own, wraps it in a
 * manager that the view model also holds, and registers the fragment as a topping listener.
 * onCreateView inflates the layout and wires the continue button, and each onResume swaps fresh
 * image and options child fragments into their containers before calling postUILoadInit on the
 * manager. Topping events and one activity result only refresh the continue button. Pressing
 * continue opens ProductFragment, directly when toppings differ from the preselections and
 * otherwise through a dialog.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.menu.MenuConfiguration;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.models.repositories.ConfigurationOption;
import com.brisavio.caraandroidcore.ui.base.base.BaseFragment;
import com.brisavio.caraandroidcore.ui.base.base.BaseHeaderView;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity;
import com.brisavio.caraandroidcore.ui.menu.product.ProductFragment;
import com.brisavio.caraandroidcore.ui.menu.product.ProductViewModel;
import com.brisavio.harveys.R;

import javax.inject.Inject;

public class BurgerBuilderFragment extends BaseFragment implements ToppingListener {

    /**
     * Both injected fields are package-private so BurgerBuilderFragment_MembersInjector can write
     * them, and both must be set before onCreateView, which uses them.
     */
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject CaloriesManager caloriesManager;
    /**
     * Assigned only in newInstance and shared with the ProductViewModel passed there; onResume and
     * the continue click both read it.
     */
    BurgerBuilderManager burgerBuilderManager;
    /**
     * Assigned in onCreateView; updateContinueButton dereferences it, so that method can run only
     * after the view exists.
     */
    BoldButton continueButton;

    /**
     * Toolbar header taken from the activity in newInstance and adjusted in onCreateView.
     */
    private BaseHeaderView baseHeaderView;

    public BurgerBuilderFragment() { }

    /**
     * A non-null option decides which order item the builder edits; a null result throws, so the
     * view model must already hold the matching order item.
     */
    public static BurgerBuilderFragment newInstance(ProductViewModel productViewModel, BaseAppBarActivity activity, ConfigurationOption option ) {
        BurgerBuilderFragment fragment = new BurgerBuilderFragment();
        BurgerResources burgerResources = new BurgerResources(activity);
        // If this was selected from the product config screen then the product the burger builder needs should
        // be the one from that product screen.
        OrderItem product;
        if (option != null){
            product = productViewModel.getConfigOrderItem(option);
        } else{
            product = productViewModel.getOrderItem();
        }
        // Fails with an unchecked exception and no message rather than building a manager without
        // a product.
        if (product == null) throw new RuntimeException();
        fragment.burgerBuilderManager = new BurgerBuilderManager(product, burgerResources);
        productViewModel.setBurgerBuilderManager(fragment.burgerBuilderManager);
        // The manager drops any earlier listener of the same class before adding, so a newer
        // BurgerBuilderFragment replaces an older one instead of both receiving events.
        fragment.burgerBuilderManager.addToppingListeners(fragment);
        fragment.baseHeaderView = activity.getBaseToolBar().getHeaderView();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the manager and header view, which only newInstance
        // assigns, across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.burger_builder_fragment, container, false);
        // Scoped to this fragment and built by the injected factory.
        final ProductViewModel model = ViewModelProviders.of(this, viewModelFactory).get(ProductViewModel.class);
        RubikLightTextView disclosure = view.findViewById(R.id.calories_disclosure);
        if (caloriesManager.showCalories()) {
            disclosure.setVisibility(View.VISIBLE);
        }else{
            disclosure.setVisibility(View.GONE);
        }
        continueButton = view.findViewById(R.id.add_to_cart);
        continueButton.setOnClickListener(new ContinueButtonOnClick());
        getActivity().setTitle(model.getTitleName());
        // Safe to call here only because continueButton was assigned just above.
        updateContinueButton();

        baseHeaderView.setSearchButtonOff();
        baseHeaderView.updateHeader();
        baseHeaderView.showSearchButton(false);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        updateContinueButton();

        FragmentActivity callingActivity = getActivity();

        if (callingActivity != null && callingActivity.getSupportFragmentManager() != null){
            // A new image fragment is made on every resume; since the manager replaces listeners
            // by class, the previous BurgerImageFragment stops getting events instead of piling
            // up.
            Fragment burgerImagesFragment = new BurgerImageFragment();
            // This gets added as a listener so we can get toppings.
            burgerBuilderManager.addToppingListeners((ToppingListener) burgerImagesFragment);
            Fragment burgerOptionsFragment = new BurgerOptionsFragment();
            FragmentManager fragmentManager = callingActivity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.burger_images_layout, burgerImagesFragment);
            transaction.replace(R.id.options_layout, burgerOptionsFragment);
            // Both child containers are replaced in a single transaction.
            transaction.commit();
            // Now that the fragments are added in we can call init on the burger builder manager.
            // We will need to do this anytime the fragment is shown again.
            burgerBuilderManager.postUILoadInit();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 20101 refreshes the button; any other result is ignored.
        if (requestCode == 20101){
            updateContinueButton();
        }
    }

    @Override
    public void onToppingAddedOrChanged(MenuConfiguration configuration, int position, MenuItem selectedItem) {
        updateContinueButton();
    }

    @Override
    public void onRemoveTopping(BurgerTopping burgerTopping) {
        updateContinueButton();
    }

    /**
     * Always applies the same text, enabled state and red background whatever the selections are,
     * so every call restores the button's default look.
     */
    private void updateContinueButton(){
        continueButton.setText(getResources().getString(R.string.continue2));
        continueButton.setEnabled(true);
        continueButton.setBackgroundResource(R.color.swiss_red);
    }

    /**
     * True only when at least one topping is selected and the selection count differs from the
     * preselection count; for example 3 selections against 3 preselections gives false, and 0
     * selections always gives false.
     */
    public boolean hasMadeToppingSelections(){
        return burgerBuilderManager.hasMadeToppingSelections();
    }

    /**
     * Given to the no-toppings dialog; when the dialog invokes it, the flow moves on to the
     * product configuration screen.
     */
    private class NoToppingProceedCaraCallback implements CaraCallback<Void>{

        @Override
        public void callback(Void val) {
            proceedToProductConfig();
        }
    }


    /**
     * Does nothing when detached from its activity. Otherwise it pops back stack entries up to and
     * including the one named current (flag 1 is POP_BACK_STACK_INCLUSIVE), then replaces
     * R.id.container with a new ProductFragment tagged current, with no animations; this
     * transaction is not itself added to the back stack.
     */
    public void proceedToProductConfig() {
        ProductFragment fragment = new ProductFragment();
        FragmentActivity activity = getActivity();
        if (null != activity) {
            FragmentManager childFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            transaction.setCustomAnimations(0,0);
            childFragmentManager.popBackStack("current", 1);
            transaction.replace(R.id.container, fragment, "current");
            transaction.commit();
        }
    }

    public class ContinueButtonOnClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The clicked view is disabled while the click is handled and enabled again before
            // returning, on both paths.
            view.setEnabled(false);
            // Without a real topping change, a dialog built from string resources and the current
            // activity asks first.
            if (!burgerBuilderManager.hasMadeToppingSelections()) {
                getCurrentActivity().getViewStackManager().showGenericDialog(new NoToppingProceedCaraCallback(),
                        getResources().getString(R.string.error),
                        getResources().getString(R.string.no_toppings_have_been_selected),
                        getResources().getString(R.string.proceed),
                        getResources().getString(R.string.add_more),
                        getCurrentActivity());
            }else {
                proceedToProductConfig();
            }
            view.setEnabled(true);
        }
    }

}
