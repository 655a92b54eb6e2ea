/*
 * Shows the current order as a cart list with upsell suggestions, keeps the order's delivery
 * charge, minimum-order surcharge and credits in step with its contents, and drives checkout. Most
 * changes funnel into updateCheckoutAmount. It rebuilds the UIOrder for the adapter, refreshes the
 * charges on the shared Order held by currentOrderManager, and redraws the checkout button.
 * Checkout runs from the button click through the coupon and phone checks, then checkoutRequest
 * (store minimums), then validateOrder (login, brand, new address), then validateRequest, which
 * opens login or payment. A loading overlay shown by one step is dismissed by a later one, so the
 * order of these calls matters.
 */
package com.brisavio.caraandroidcore.ui.cart;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.DeliveryAddress;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.UserPhoneNumber;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.models.order.OrderItem;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.requests.GetProductDetailsRequest;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.checkout.ChooseYourLoginActivity;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository;
import com.brisavio.caraandroidcore.ui.confirmation.UIOrder;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.caraandroidcore.ui.menu.order_details_header.OrderDetailsFragment;
import com.brisavio.caraandroidcore.ui.order.OrderSetupActivity;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.harveys.R;

import dagger.android.AndroidInjection;

import java.text.DecimalFormat;
import java.util.ArrayList;

public final class CartActivity extends BaseActivity {

  /**
   * Package-visible so CartActivity_MembersInjector can assign it. Both ViewModels are built from
   * it in onCreate, right after AndroidInjection.inject.
   */
  ViewModelProvider.Factory factory;

  Brand brand;
  private OrderViewModel orderViewModel;
  private CaaViewModel caaViewModel;
  /**
   * True while the cart is in edit mode. The header's right button toggles it and pushes it to the
   * adapter.
   */
  private boolean editing;

  private BoldButton continueButton;
  private CartAdapter adapter;

  /**
   * These managers are package-visible because CartActivity_MembersInjector writes them directly.
   */
  MenuManager menuManager;
  UserRequestManager userRequestManager;
  GetProductDetailsRequest getProductDetailsRequest;
  UserManager userManager;
  OrdersRepository ordersRepository;
  CurrentOrderManager currentOrderManager;
  CreditsManager creditsManager;
  SystemParametersManager systemParametersManager;

  /**
   * Recommended products from the last successful fetch. checkUpsellItems filters them against the
   * order before display.
   */
  private ArrayList<MenuItem> upsellItems = new ArrayList<>();
  /**
   * Latest view snapshot of the current order, rebuilt from currentOrderManager on each cart
   * refresh.
   */
  private UIOrder uiOrder;
  private OrderDetailsFragment orderDetailsFragment;

  @Override
  protected void onCreate(Bundle savedInstance) {
    // Injection runs before super.onCreate, so every field below is set before its first use.
    AndroidInjection.inject(this);
    super.onCreate(savedInstance);

    orderViewModel = ViewModelProviders.of(this, factory).get(OrderViewModel.class);
    caaViewModel = ViewModelProviders.of(this, factory).get(CaaViewModel.class);

    // The order-setup layout is used only on a fresh start. After recreation with saved state, the
    // plain layout is chosen even when the brand flag is on.
    boolean showOrderSetup = getResources().getBoolean(R.bool.brand_showOrderSetup) && savedInstance == null;
    setContentView(showOrderSetup ? R.layout.cart_layout : R.layout.cart_layout_no_ordersetup);

    boolean showPhoneNumber = getIntent().getBooleanExtra("show_phone", false);

    final Order currentOrder = this.currentOrderManager.getCurrentOrder();

    // The Edit label is offered only when the order has at least one item; otherwise null is
    // passed as the right-button label.
    String RBString = null;
    if(currentOrder.getOrderItems().size() > 0) {
      RBString = getResources().getString(R.string.edit);
    }

    buildHeader(getBaseContext().getResources().getString(R.string.cart), getBaseContext().getResources().getString(R.string.close_icon),
        RBString, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Resets the Caa decline state before returning to the main screen.
            caaViewModel.resetDecline();
            goBack();
          }
        }, new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Sets the label to the action the next tap performs: Done while editing, Edit
            // otherwise. All rows are then redrawn in the new mode.
            if (editing) {
              getRightButton().setText(getResources().getString(R.string.edit));
            } else {
              getRightButton().setText(getResources().getString(R.string.done));
            }

            editing = !editing;
            adapter.setEditing(editing);
            adapter.notifyDataSetChanged();
          }
        });

    orderDetailsFragment = (OrderDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.order_details_layout);

    RecyclerView listView = findViewById(R.id.listview);

    LinearLayoutManager llm = new LinearLayoutManager(this);

    listView.setLayoutManager(llm);

    // The adapter starts with no upsell items; they arrive later through setMenuItems. Whenever
    // the adapter signals an order change, the callback resyncs surcharge, credits and totals, and
    // reapplies the Caa discount if the view model allows it.
    adapter = new CartAdapter(CartActivity.this, new ArrayList<MenuItem>(), new CaraCallback<Void>() {
      @Override
      public void callback(Void signal) {
        onStoreChange();

        if (caaViewModel.canApply()) {
          applyCaa();
        }
      }
    }, caaViewModel);

    // Rows render from the UIOrder snapshot, so it is set before the adapter is attached.
    uiOrder = ordersRepository.createUIOrder(currentOrderManager.getCurrentOrder());
    adapter.updateUIOrder(uiOrder);
    listView.setAdapter(adapter);

    continueButton = findViewById(R.id.checkout_button);

    // A true show_phone extra asks for the phone number straight away.
    if (showPhoneNumber) {
      showPhoneDialog();
    }

    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // A fragment that fails its own validation blocks checkout. Without the fragment, this
        // check is skipped.
        if (orderDetailsFragment != null) {
          if (!orderDetailsFragment.shakeIfNotValid()) {
            return;
          }
        }

        // This branch shows a coupon-minimum dialog and stops checkout until the user picks
        // Proceed or Add more items.
        if (!currentOrder.hasInvalidCoupons()) {
          OrderItem couponItem = currentOrder.getFirstInvalidCoupon();
          // Falls back to 0 when there is no invalid coupon, coupon or qualifier, so the message
          // then shows 0.0.
          double min = couponItem != null ? couponItem.getCoupon() != null ? couponItem.getCoupon().getQualifier() != null ?
              couponItem.getCoupon().getQualifier().getMinOrderSubtotalBeforeDDDCT() : 0 : 0 : 0;

          String msg = getString(R.string.coupon_min_not_met_cart_exit, String.valueOf(min));
          getViewStackManager().showGenericDialog(new CaraCallback<Void>() {
            @Override public void callback(Void signal) {
              // Iterates over a copy so that removing coupons from the order cannot disturb the
              // loop.
              for (OrderItem coupon : new ArrayList<>(currentOrder.getCouponList())) {
                if (!coupon.meetsMinimumOrderForCoupon(currentOrder.cartSubtotalBeforeMisc())) {
                  currentOrder.removeItem(coupon);
                }
              }
              checkoutRequest(currentOrder, userManager.getUser());
            }
          }, new CaraCallback<Void>() {
            @Override public void callback(Void signal) {
              Intent i = new Intent(CartActivity.this, MainActivity.class);
              i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              startActivity(i);
              finish();
            }
          }, R.string.uhoh, msg, R.string.proceed, R.string.add_more_items, CartActivity.this);

          return;
        }

        // A signed-in customer (ID above 0) whose primary phone is empty or equals the fixed dummy
        // number must enter a phone first, unless the email contains the excluded domain. The
        // phone dialog then continues to checkout by itself.
        if (userManager.getUser().getCustomerID() > 0 && (userManager.getUser()
                .getPrimaryPhone()
                .length() == 0
            || userManager.getUser()
                .getPrimaryPhone()
                .equals("111-111-1111")) && !userManager.getUser().getEmail().contains("company.example")) {
          showPhoneDialog();
        } else {
          checkoutRequest(currentOrder, userManager.getUser());
        }
      }
    });

    // The upsell fetch shows the loading overlay until it returns.
    getUpsellProducts();
  }

  @Override public void onResume() {
    super.onResume();

    // On return to the cart, this either reapplies the Caa discount, whose callbacks refresh
    // totals, or refreshes totals directly.
    if (caaViewModel.canApply()) {
      applyCaa();
    } else {
      updateCheckoutAmount();
    }
  }

  private void applyCaa() {
    // UI updates are posted with runOnUiThread so they run on the main thread whichever thread
    // calls back.
    caaViewModel.applyCaaDiscount(new APICallback<Void>() {
      @Override public void success(Void response) {
        runOnUiThread(new Runnable() {
          @Override public void run() {
            if (adapter != null) {
              updateCheckoutAmount();
            }
          }
        });
      }

      @Override public void failure(CARAError error) {
        // A not-combinable-coupon error is dropped silently, with no total refresh. Any other
        // error shows a dialog and then refreshes totals through its callback.
        if (!"AN_EXISTING_COUPON_NOT_COMBINABLE".equalsIgnoreCase(error.getErrorCode())) {
          runOnUiThread(new Runnable() {
            @Override public void run() {
              showErrorDialog(error, new CaraCallback<Object>() {
                @Override public void callback(Object signal) {
                  updateCheckoutAmount();
                }
              });
            }
          });
        }
      }
    });
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    goBack();
  }

  /**
   * Credits replace both extra charges: after the credit amount is applied, any delivery charge
   * and surcharge are removed from the order.
   */
  private void addCredits() {
    double amount = creditsManager.getCreditAmount();
    Order currentOrder = this.currentOrderManager.getCurrentOrder();

    currentOrder.calculateCreditAmount(amount);

    if (currentOrder.getDeliveryCharge() != null) {
      currentOrder.setDeliveryCharge(null);
    }

    if (currentOrder.getSurcharge() != null) {
      currentOrder.setSurcharge(null);
    }
  }

  /**
   * Not a pure check: when credits are enabled and available, it also calls addCredits, which
   * changes the order. onStoreChange calls it only for that side effect.
   */
  private boolean hasCredits() {
    if (systemParametersManager.hasEnableCredits() && creditsManager.hasCredits()) {
      addCredits();
      return true;
    }

    return false;
  }

  /**
   * Skips the fetch when credits apply. For a delivery order with no charge yet, it loads the
   * store's delivery-fee product for the order date, stores it on the order and refreshes totals.
   * On failure the charge stays null and nothing is redrawn. updateCheckoutAmount calls this each
   * time, and the null check keeps a stored charge from being fetched again.
   */
  private void getDeliveryChargeMenuItem() {
    if (hasCredits()) {
      return;
    }

    final Order currentOrder = this.currentOrderManager.getCurrentOrder();
    final OrderSetup orderSetup = currentOrder.getOrderSetup();

    if (orderSetup.isDelivery() && currentOrder.getDeliveryCharge() == null) {
      showLoadingActivity();

      Store store = orderSetup.getStore();
      int deliveryProductID = store.getDeliveryFeeProductID();

      this.getProductDetailsRequest.getProductDetailsImpl(deliveryProductID, currentOrderManager.getCurrentOrder().getOrderDate(), new APICallback<MenuItem>() {
        @Override public void success(MenuItem item) {
          getViewStackManager().dismissLoadingActivity();
          currentOrder.setDeliveryCharge(item);
          runOnUiThread(new Runnable() {
            @Override public void run() {
              updateCheckoutAmount();
            }
          });
        }

        @Override public void failure(CARAError error) {
          getViewStackManager().dismissLoadingActivity();
          currentOrder.setDeliveryCharge(null);
        }
      }, currentOrder.getOrderSetup().getStore().getStoreNumber(), currentOrder.getOrderSetup().getOrderType());
    }
  }

  /**
   * The entered number becomes the primary phone and the only entry in the phone list, with an
   * empty second field. The customer record is then updated, and checkout resumes with the current
   * order only if that update succeeds.
   */
  private void showPhoneDialog() {
    final User user = userManager.getUser();

    showPhoneNumberDialog(new CaraCallback<String>() {
      @Override
      public void callback(String phoneNumber) {
        user.setPrimaryPhone(phoneNumber);
        user.getPhoneNumbers().clear();
        user.getPhoneNumbers().add(new UserPhoneNumber(phoneNumber, ""));
        userRequestManager.updateCustomerDetailsRequest.updateCustomerDetailsRequest(user, new APICallback<Void>() {
          @Override
          public void success(Void response) {
            checkoutRequest(currentOrderManager.getCurrentOrder(), user);
          }

          @Override
          public void failure(CARAError error) {
            showErrorDialog(error);
          }
        });
      }
    });
  }

  /**
   * CLEAR_TOP returns to an existing MainActivity instead of stacking another, and this activity
   * is closed.
   */
  private void goBack() {
    Intent i = new Intent(CartActivity.this, MainActivity.class);
    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(i);
    finish();
  }

  /**
   * Enforces store minimums on the item subtotal before validation. For delivery, the check
   * applies only when the store does not allow under-minimum orders. hasCredits is evaluated last,
   * only when the subtotal is short, and may apply credits as a side effect. For example, with a
   * minimum of 15.00, a subtotal of 12.00 and a surcharge set, the dialog shows 15.00 and Proceed
   * continues to validateOrder. Without a surcharge, only an error is shown. Pickup below its
   * minimum offers only going back.
   */
  private void checkoutRequest(final Order currentOrder, final User user) {
    double itemPrice = currentOrder.cartSubtotalBeforeMisc();
    Store store = currentOrder.getOrderSetup().getStore();

    if (currentOrder.getOrderSetup().isDelivery()) {
      if (!store.isAllowMinDeliveryAmountIND() && itemPrice < store.getMinDeliveryAmount() && !hasCredits()) {
        if (currentOrder.getSurcharge() != null) {
          // The ##.00 pattern always prints two decimals, for example 15 as 15.00 and 7.5 as 7.50.
          DecimalFormat df = new DecimalFormat("##.00");
          String content = String.format(getResources().getString(R.string.your_cart_doesnt_meet_the_min_we_will_be_adding_a_surcharge), df.format(store.getMinDeliveryAmount()));

          showGenericDialog(new CaraCallback<Void>() {
            @Override
            public void callback(Void signal) {
              OldAnalyticsManager.trackEvent("Cart", "Minimum Order Popup", "Add More Items Selected", Math.round(currentOrder.calculateSubtotal(true)));
              Intent i = new Intent(CartActivity.this, MainActivity.class);
              i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              startActivity(i);
              finish();
            }
          }, new CaraCallback<Void>() {
            @Override
            public void callback(Void signal) {
              OldAnalyticsManager.trackEvent("Cart", "Minimum Order Popup", "Proceed Selected", Math.round(currentOrder.calculateSubtotal(true)));
              // Resyncs surcharge and totals before validation continues.
              onStoreChange();
              validateOrder(user, currentOrder);
            }
          }, getResources().getString(R.string.minimum_order), content, getResources().getString(R.string.add_more_items), getResources().getString(R.string.proceed));
        } else {
          DecimalFormat df = new DecimalFormat("##.00");
          String content = String.format(getResources().getString(R.string.your_cart_doesnt_meet_the_min_we_will_be_adding_a_surcharge), df.format(store.getMinDeliveryAmount()));
          showErrorDialog(null, content);
        }
        return;
      }
    } else if (currentOrder.getOrderSetup().isPickup() && (!store.isAllowMinPickupAmountIND() && itemPrice < store.getMinPickupAmount())) {
      String content = String.format(getResources().getString(R.string.minimum_order_required2), Constants.getPriceNumberFormatWithPlus().format(store.getMinPickupAmount()));
      showGenericDialog(new CaraCallback<Void>() {
        @Override
        public void callback(Void signal) {
          goBack();
        }
      }, getResources().getString(R.string.minimum_order_required), content, getResources().getString(R.string.add_more_items), null);

      return;
    }

    validateOrder(user, currentOrder);
  }

  /**
   * Guests and users with a negative customer ID go to the login choice. The Harvey's brand always
   * detours to OrderSetupActivity with mustValidate set and stops here. Otherwise, for a delivery
   * order, a preferred address with a negative ID is saved first, and the returned address
   * replaces it on both the user and the order before the validation request.
   */
  private void validateOrder(final User currentUser, final Order currentOrder) {
    if (currentUser != null && (currentUser.getCustomerID() < 0 || currentUser.isGuest())) {
      Intent i = new Intent(CartActivity.this, ChooseYourLoginActivity.class);
      startActivity(i);
      return;
    }

    //For Harvey's, the order setup is validated again before continuing
    if (brand.is(Brand.HARVEYS)) {
      Intent i = new Intent(CartActivity.this, OrderSetupActivity.class);
      i.putExtra("mustValidate", true);
      startActivity(i);
      return;
    }

    // This overlay is dismissed by validateRequest's error path or by a later
    // updateCheckoutAmount.
    runOnUiThread(new Runnable() {
      @Override public void run() {
        showLoadingActivity();
      }
    });

    if (currentUser != null && currentUser.getPreferredDeliveryAddress() != null && currentUser.getPreferredDeliveryAddress().getAddressID() < 0 && currentOrder != null && currentOrder.getOrderSetup()
        .isDelivery()) {
      userRequestManager.addAddress(this, currentUser.getPreferredDeliveryAddress(), new CaraCallback<DeliveryAddress>() {
        @Override public void callback(DeliveryAddress da) {
          currentUser.setPreferredDeliveryAddress(da);
          currentOrder.getOrderSetup().setDeliveryAddress(da);
          validateRequest(currentUser);
        }
      }, userManager.getUser().getCustomerID());
    } else {
      validateRequest(currentUser);
    }
  }

  private void validateRequest(final User currentUser) {
    // Observes LiveData tied to this activity's lifecycle, and a null value is ignored. On
    // success, a Handler created on the main thread opens the next screen after 2000 ms: login for
    // a negative customer ID, payment otherwise.
    orderViewModel.validateOrder().observe(this, new Observer<OrderViewModel.OrderValidationResponse>() {
      @Override public void onChanged(OrderViewModel.OrderValidationResponse t) {
        if (t == null) {
          return;
        }

        if (t.isOk()) {
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                  if (currentUser.getCustomerID() < 0) {
                    Intent i = new Intent(CartActivity.this, ChooseYourLoginActivity.class);
                    startActivity(i);
                  } else {
                    Intent i = new Intent(CartActivity.this, PaymentActivity.class);
                    startActivity(i);
                  }
                }
              }, 2000);
            }
          });
        }
        else {
          getViewStackManager().dismissLoadingActivity();
          showErrorDialog(null, t.error);
        }
      }
    });
  }

  /**
   * Recomputes the surcharge as the shortfall below the store's delivery minimum. For example, a
   * minimum of 15.00 with a subtotal of 11.50 gives a surcharge item of 3.50, and at or above the
   * minimum it is cleared. Credits and pickup orders also clear it, while an empty delivery order
   * keeps whatever surcharge it had.
   */
  private void getSurgeChargeRequest() {
    Order currentOrder = this.currentOrderManager.getCurrentOrder();

    if (hasCredits()) {
      currentOrder.setSurcharge(null);
      return; //no surcharge when using credits
    }

    if (currentOrder.getOrderItems().size() > 0 && currentOrder.getOrderSetup().isDelivery()) {
      Store store = currentOrder.getOrderSetup().getStore();
      int surgeChargeProductId = store.getSurchargeProductID();

      double itemPrice = currentOrder.cartSubtotalBeforeMisc();
      double minPriceDifference = store.getMinDeliveryAmount() - itemPrice;

      if (minPriceDifference > 0d) {
        currentOrder.setSurcharge(new MenuItem(surgeChargeProductId, minPriceDifference));
      } else {
        currentOrder.setSurcharge(null);
      }
    }

    if (currentOrder.getOrderSetup().isPickup()) {
      currentOrder.setSurcharge(null);
    }
  }

  /**
   * Does nothing before the adapter exists. Charges are refreshed before the total is read so
   * checkoutAmount includes them. A delivery charge that arrives asynchronously calls back into
   * this method later.
   */
  private void updateCheckoutAmount() {
    if (adapter == null) {
      return;
    }

    uiOrder = ordersRepository.createUIOrder(currentOrderManager.getCurrentOrder());
    adapter.updateUIOrder(uiOrder);
    getViewStackManager().dismissLoadingActivity();

    getDeliveryChargeMenuItem();
    getSurgeChargeRequest();

    Order currentOrder = currentOrderManager.getCurrentOrder();

    double checkoutAmount = currentOrder.calculateLocalTotal();
    double itemPrice = currentOrder.cartSubtotalBeforeMisc();

    // An empty bag hides the button but keeps its space (INVISIBLE) and drops any surcharge.
    if (adapter.showEmptyBag()) {
      continueButton.setVisibility(View.INVISIBLE);
      currentOrder.setSurcharge(null);
    } else {
      continueButton.setVisibility(View.VISIBLE);

      String checkoutString = getResources().getString(R.string.checkout) + " (" + Constants.getPriceNumberFormatNoPlus().format(checkoutAmount) + ")";
      continueButton.setText(checkoutString);
    }
    adapter.notifyDataSetChanged();

    // The button is also greyed out and disabled when the order has no items.
    if (currentOrder.getOrderItems().isEmpty()) {
      continueButton.setBackgroundColor(ContextCompat.getColor(App.getAppContext(), R.color.disabled_grey));
      continueButton.setEnabled(false);
    } else {
      continueButton.setBackgroundColor(getResources().getColor(R.color.swiss_red));
      continueButton.setEnabled(true);
    }
  }

  /**
   * On success the result is stored and filtered for display. On failure the previous list is kept
   * and only the overlay is dismissed.
   */
  private void getUpsellProducts() {
    showLoadingActivity();
    menuManager.getRecommendedProducts(22, new APICallback<ArrayList<MenuItem>>() {
      @Override
      public void success(ArrayList<MenuItem> upsellItems) {
        getViewStackManager().dismissLoadingActivity();
        CartActivity.this.upsellItems = upsellItems;
        checkUpsellItems();
      }

      @Override
      public void failure(CARAError error) {
        getViewStackManager().dismissLoadingActivity();
      }
    });
  }

  /**
   * Keeps the non-null recommendations that the order does not already contain, and an empty order
   * shows none. The list is built first and then handed to the adapter on the main thread.
   */
  private void checkUpsellItems() {
    final ArrayList<MenuItem> menuItems = new ArrayList<>();

    Order currentOrder = this.currentOrderManager.getCurrentOrder();

    if (currentOrder.getOrderItems().size() > 0) {
      for (int i = 0; i < upsellItems.size(); i++) {
        MenuItem checkMenuItem = upsellItems.get(i);
        if (checkMenuItem != null) {
          boolean containsRecommend = currentOrder.containsRecommended(checkMenuItem);
          if (!containsRecommend) {
            menuItems.add(checkMenuItem);
          }
        }
      }
    }

    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (upsellItems != null) {
          adapter.setMenuItems(menuItems);
        }
      }
    });
  }

  /**
   * For pickup, drops a positive surcharge. It then reapplies credits if any, gives the adapter a
   * fresh UIOrder and refreshes totals.
   */
  public void onStoreChange() {
    Order currentOrder = currentOrderManager.getCurrentOrder();
    if (currentOrder.getOrderSetup().isPickup()) {
      if (currentOrder.getSurcharge() != null && currentOrder.getSurcharge().getPriceIgnoreSizeType() > 0d) {
        currentOrder.setSurcharge(null);
      }
    }

    hasCredits();
    UIOrder uiOrder = ordersRepository.createUIOrder(currentOrderManager.getCurrentOrder());
    adapter.setCurrentOrder(uiOrder);
    updateCheckoutAmount();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A RESULT_OK return triggers the full store-change resync. Any result also rebuilds the cart
    // and dismisses the loading overlay.
    if (resultCode == RESULT_OK) {
      onStoreChange();
    }

    if (adapter != null) {
      uiOrder = ordersRepository.createUIOrder(currentOrderManager.getCurrentOrder());
      adapter.updateUIOrder(uiOrder);
      updateCheckoutAmount();
    }

    dismissLoadingActivity();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (adapter != null) {
      // Stops the adapter's timer when the screen is destroyed.
      adapter.stopTimer();
    }
  }
}
