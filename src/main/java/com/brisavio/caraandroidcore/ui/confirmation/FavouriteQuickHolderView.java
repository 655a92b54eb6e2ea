/*
 * Binds one order row's favourite button and quick-order checkbox, and keeps the shared UIOrder
 * flags, the order name on the server and the on-screen controls in step. Both controls first
 * change the UIOrder flags and then call updateOrderName. That method shows a loading screen and
 * sends the new name. On success it goes through removeOldQuickOrder, which strips the star from
 * the user's previous quick order, before it writes the name and flags onto the Order model and
 * notifies favouriteCaraCallback. A quick order is marked by a leading '*' in its name, and
 * clearing a favourite sends an empty name.
 */
package com.brisavio.caraandroidcore.ui.confirmation;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.network.request.SetOrderNameRequest;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.CustomTypefaceSpan;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

import java.util.List;

import javax.inject.Inject;

public final class FavouriteQuickHolderView extends RecyclerView.ViewHolder {
    private final BaseActivity context;
    private final ImageButton favouriteButton;
    private final User currentUser;
    /**
     * Read only by removeOldQuickOrder, to rename the cached copy of a previous quick order.
     */
    @Inject
    OrderHistoryManager orderHistoryManager;
    /**
     * Null until setFavouriteCaraCallback is called. The listeners read this field when they fire,
     * so it can be set after construction, and every use checks it for null.
     */
    private CaraCallback<Order> favouriteCaraCallback;
    @Inject
    SetOrderNameRequest setOrderNameRequest;
    @Inject
    Brand brand;


    public FavouriteQuickHolderView(View view, BaseActivity context, UIOrder currentOrder, boolean isFromHistory, User currentUser) {
        super(view);
        // Injection must come first because the click listener reads brand and updateOrderName
        // reads setOrderNameRequest.
        App.getAppComponent().inject(this);
        this.context = context;
        this.favouriteButton = view.findViewById(R.id.make_favourite_button);
        this.currentUser = currentUser;
        RubikLightTextView makeThisQuickOrder = view.findViewById(R.id.make_this_quick_order);
        RubikLightTextView makeThisFavourite = view.findViewById(R.id.make_this_favourite);
        final String my = context.getResources().getString(R.string.make_this_my);
        final String a = context.getResources().getString(R.string.make_this_a);
        final String quickOrder = context.getResources().getString(R.string.quick_order);
        final String favourite = context.getResources().getString(R.string.favourite_order);

        // Each label is built from two spans: the leading words in Rubik Light and the order-type
        // words in Rubik Regular.
        CustomTypefaceSpan myLightTypeface = new CustomTypefaceSpan(my, Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Light.ttf"));
        CustomTypefaceSpan quickOrderRegularTypeface = new CustomTypefaceSpan(quickOrder, Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Regular.ttf"));

        // The span bounds skip the joining space. With a 7-character prefix and an 11-character
        // suffix the text is 19 long: Light covers 0 to 7, index 7 has no span, and Regular covers
        // 8 to 19.
        String myQuickString = my + " " + quickOrder;
        CustomTypefaceSpan aLightTypeface = new CustomTypefaceSpan(my, Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Light.ttf"));

        CustomTypefaceSpan quickOrderRegularTypefaceSecond = new CustomTypefaceSpan(quickOrder, Typeface.createFromAsset(App.getAppContext().getAssets(), "fonts/Rubik-Regular.ttf"));

        String aFavouriteString = a + " " + favourite;

        SpannableString quickOrderString = new SpannableString(myQuickString);
        quickOrderString.setSpan(myLightTypeface, 0, my.length(), (Spanned.SPAN_INCLUSIVE_INCLUSIVE));
        quickOrderString.setSpan(quickOrderRegularTypeface, my.length() + 1, myQuickString.length(), (Spanned.SPAN_INCLUSIVE_INCLUSIVE));
        makeThisQuickOrder.setText(quickOrderString);

        SpannableString favouriteString = new SpannableString(aFavouriteString);
        favouriteString.setSpan(aLightTypeface, 0, a.length(), (Spanned.SPAN_INCLUSIVE_INCLUSIVE));
        favouriteString.setSpan(quickOrderRegularTypefaceSecond, a.length() + 1, aFavouriteString.length(), (Spanned.SPAN_INCLUSIVE_INCLUSIVE));

        makeThisFavourite.setText(favouriteString);

        // Both controls are set from the order before any listener is attached, so setQuickOrder's
        // setChecked does not trigger the checkbox listener.
        setFavoriteButton(currentOrder.isFavourite);
        final CheckBox quickOrderBox = setQuickOrder(currentOrder);

        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msgStr = context.getResources().getString(R.string.are_you_sure_you_want_to_unfavourite);
                // A different warning is shown when the order is also the quick order, because
                // unfavouriting clears both flags.
                if (currentOrder.isQuickOrder) {
                    msgStr = context.getResources().getString(R.string.are_you_sure_you_want_to_unfavourite_quick_order);
                }
                final String msg = msgStr;
                if (currentOrder.isFavourite) {
                    context.showGenericDialog(new CaraCallback<Void>() {
                                                  @Override
                                                  public void callback(Void object) {
                                                      // The flags are cleared before
                                                      // quickOrderBox.setChecked(false). The checkbox
                                                      // listener then sees the box already matching
                                                      // isQuickOrder and returns, so only the request
                                                      // below is sent.
                                                      setFavoriteButton(false);
                                                      currentOrder.isFavourite = false;
                                                      currentOrder.isQuickOrder = false;
                                                      quickOrderBox.setChecked(false);
                                                      // An empty name with both flags false is how the
                                                      // order is unfavourited.
                                                      updateOrderName(currentOrder, "", false, false, favouriteCaraCallback);
                                                  }
                                              }, context.getResources().getString(R.string.un_favourite_order), msg,
                            context.getResources().getString(R.string.yes), context.getResources().getString(R.string.no));
                } else {

                    // The Harveys brand uses its own naming dialog and other brands use the
                    // generic text dialog. Both callbacks do the same work.
                    if (brand.is(Brand.HARVEYS)) {
                        context.showHarveysFavouriteDialog(new CaraCallback<String>() {
                            @Override
                            public void callback(final String data) {
                                // An empty name is refused with an error, and the button and flags
                                // stay unchanged.
                                if (data.length() == 0) {
                                    context.showErrorDialog(null, context.getResources().getString(R.string.please_enter_a_name_for_your_favourite_order));
                                } else {
                                    setFavoriteButton(true);
                                    currentOrder.isFavourite = true;
                                    if (isFromHistory){
                                        OldAnalyticsManager.trackEvent("ReOrder", "Make a Favourite - Order History Screen", data);
                                    } else {
                                        OldAnalyticsManager.trackEvent("ReOrder", "Make a Favourite - Order Confirmation Screen", data);
                                    }
                                    // The typed name is sent as entered, and the order's current
                                    // quick-order flag is kept.
                                    updateOrderName(currentOrder, data, true, currentOrder.isQuickOrder, favouriteCaraCallback);
                                }
                            }
                        });
                    } else {
                        context.showTextDialog(context.getResources().getString(R.string.favourite_order), context.getResources().getString(R.string.favourite_order), context.getResources().getString(R.string.submit), new CaraCallback<String>() {
                            @Override
                            public void callback(final String data) {
                                if (data.length() == 0) {
                                    context.showErrorDialog(null, context.getResources().getString(R.string.please_enter_a_name_for_your_favourite_order));
                                } else {
                                    setFavoriteButton(true);
                                    currentOrder.isFavourite = true;
                                    if (isFromHistory){
                                        OldAnalyticsManager.trackEvent("ReOrder", "Make a Favourite - Order History Screen", data);
                                    } else {
                                        OldAnalyticsManager.trackEvent("ReOrder", "Make a Favourite - Order Confirmation Screen", data);
                                    }
                                    updateOrderName(currentOrder, data, true, currentOrder.isQuickOrder, favouriteCaraCallback);
                                }
                            }
                        }, "text");
                    }
                }
            }
        });

        quickOrderBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The box already matches the order, as when it is cleared after unfavouriting.
                if (b == currentOrder.isQuickOrder) {
                    return;
                }
                // Both flags follow the checkbox: checking makes the order a favourite and quick
                // order, and unchecking clears both.
                boolean isFavorite = b;
                String name = "";
                if (b) {
                    // With no name yet, the user is asked for one. The dialog callback sends its
                    // own request, so the return skips the shared update at the end.
                    if (currentOrder.name.length() == 0) {
                        context.showHarveysFavouriteDialog(new CaraCallback<String>() {
                            @Override
                            public void callback(final String data) {
                                String quickName = data;
                                // A star is put in front of the name. For example, "Lunch" becomes
                                // "*Lunch", while "*Lunch" becomes " **Lunch".
                                if (!quickName.startsWith("*")) {
                                    quickName = "*" + quickName;
                                } else {
                                    quickName = " *" + quickName;
                                }
                                setFavoriteButton(true);
                                currentOrder.isQuickOrder = true;
                                currentOrder.isFavourite = true;
                                updateOrderName(currentOrder, quickName, true, true, favouriteCaraCallback);
                            }
                        });
                        return;
                    } else {
                        String currentName = currentOrder.name;
                        if (!currentName.startsWith("*")){
                            name = "*"+currentName;
                        } else {
                            name = " *"+currentName;
                        }
                        currentOrder.isQuickOrder = true;
                        currentOrder.isFavourite = true;
                    }
                } else {
                    String currentName = currentOrder.name;
                    if (currentName.length() > 0) {
                        // Every '*' is removed, so " **Lunch" becomes " Lunch". An empty name
                        // stays empty.
                        name = currentName.replace("*", "");
                    }
                    currentOrder.isQuickOrder = false;
                    currentOrder.isFavourite = false;
                    // Unchecking also unfavourites the order, and the button is turned off at
                    // once, before the request returns.
                    setFavoriteButton(false);
                }
                updateOrderName(currentOrder, name, isFavorite, isFavorite, favouriteCaraCallback);

            }
        });
    }

    /**
     * Returns the checkbox so the constructor can attach its listener and the unfavourite path can
     * clear it.
     */
    public CheckBox setQuickOrder(UIOrder uiOrder) {
        CheckBox check = itemView.findViewById(R.id.make_quick_order);
        if (uiOrder.isQuickOrder) {
            check.setChecked(true);
        } else {
            check.setChecked(false);
        }
        return check;
    }

    /**
     * The favourite state is shown only through the button's activated flag.
     */
    public void setFavoriteButton(boolean add) {
        if (add) {
            favouriteButton.setActivated(true);
        } else {
            favouriteButton.setActivated(false);
        }
    }

    /**
     * Runs one rename request and, on success, the quick-order cleanup. On failure it only hides
     * the loading screen and shows the error. The UIOrder flags the caller already changed are not
     * rolled back.
     */
    private void updateOrderName(final UIOrder uiOrder, final String orderName, final boolean isFavourite, final boolean isQuickOrder, final CaraCallback<Order> favouriteCaraCallback) {
        context.showLoadingActivity();
        // This request object is shared with removeOldQuickOrder, which sets new params and
        // executes it again after this call succeeds.
        setOrderNameRequest.setParams(uiOrder.orderId, orderName, new APICallback<Boolean>() {
            @Override
            public void success(Boolean object) {
                context.getViewStackManager().dismissLoadingActivity();
                // The Order model changes only after any previous quick order has been handled.
                // removeOldQuickOrder passes uiOrder.order back as object.
                removeOldQuickOrder(uiOrder.order, new CaraCallback<Order>() {
                    @Override
                    public void callback(Order object) {
                        object.setName(orderName);
                        object.setFavourite(isFavourite);
                        object.setQuickOrder(isQuickOrder);
                        // This is the parameter, which callers fill from the favouriteCaraCallback
                        // field.
                        if (favouriteCaraCallback != null) {
                            favouriteCaraCallback.callback(uiOrder.order);
                        }
                    }
                });

            }

            @Override
            public void failure(CARAError error) {
                context.getViewStackManager().dismissLoadingActivity();
                context.showErrorDialog(null, error.getRegularMessage());
            }
        });
        setOrderNameRequest.execute();
    }

    private void removeOldQuickOrder(final Order order, final CaraCallback<Order> favouriteCaraCallback) {
        // Only a signed-in user whose stored quick order differs from this order needs the extra
        // rename. For a guest, neither branch calls back, so the Order model keeps its old name
        // and flags.
        if (!currentUser.isGuest() && currentUser.getQuickOrder() != null && !currentUser.getQuickOrder().equals(order)) {
            final Order oldQuickOrder = currentUser.getQuickOrder();
            // For example, "*Lunch" becomes "Lunch".
            final String newName = oldQuickOrder.getName().replace("*", "");
            setOrderNameRequest.setParams(oldQuickOrder.getOrderId(), newName, new APICallback<Boolean>() {
                @Override
                public void success(Boolean object) {
                    List<Order> favourites = orderHistoryManager.getFavourites();
                    // Only the cached favourite equal to the old quick order is renamed, and the
                    // old order loses its quick-order flag.
                    for (Order favourite : favourites) {
                        if (favourite.equals(oldQuickOrder)) {
                            favourite.setName(newName);
                            oldQuickOrder.setQuickOrder(false);
                        }
                    }
                    if (favouriteCaraCallback != null) {
                        favouriteCaraCallback.callback(order);
                    }
                }

                @Override
                public void failure(CARAError error) {
                    // The callback is not invoked here, so the new order's model keeps its
                    // previous name and flags.
                    context.showErrorDialog(null, error.getRegularMessage());
                }
            });
            setOrderNameRequest.execute();
        } else {
            if (!currentUser.isGuest() && favouriteCaraCallback != null) {
                favouriteCaraCallback.callback(order);
            }
        }
    }

    /**
     * Must be set for the callers to learn that an update finished.
     */
    public void setFavouriteCaraCallback(CaraCallback<Order> favouriteCaraCallback) {
        this.favouriteCaraCallback = favouriteCaraCallback;
    }

}
