/*
 * Backs the account screen's list with three rows: position 0 is a profile header, 1 the profile
 * details, 2 the payment and ordering preferences. getItemViewType maps each position straight to
 * a view type, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * fills each holder from the injected managers. The preferences row does most of the work. It
 * wires a toggle that pushes a new default order type to the server, click listeners that start
 * other activities for a result through the host BaseActivity, and text for the address, store,
 * card, scene and CAA fields. When the host is ProfileActivity, its onActivityResult calls
 * notifyDataSetChanged, which rebinds every row with current manager data.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.Togglable;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Address;
import com.brisavio.caraandroidcore.models.CreditCard;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.address.AddressListActivity;
import com.brisavio.caraandroidcore.ui.address.SearchAddressActivity;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.caa.UpdateCaaCardActivity;
import com.brisavio.caraandroidcore.ui.creditcard.CreditCardAddActivity;
import com.brisavio.caraandroidcore.ui.fragments.settings.holderviews.MyPaymentSettingsHolderView;
import com.brisavio.caraandroidcore.ui.fragments.settings.holderviews.MyProfileHolderView;
import com.brisavio.caraandroidcore.ui.fragments.settings.holderviews.ProfileHeaderHolderView;
import com.brisavio.caraandroidcore.ui.stores.StoreActivity;
import com.brisavio.harveys.R;

import javax.inject.Inject;

public final class MyProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Host activity, used to start activities for a result, show and dismiss the loading screen,
     * show errors and send broadcasts. Every launch from the preferences row reports back to this
     * activity's result callbacks.
     */
    private final BaseActivity context;

    /**
     * These fields are package-visible rather than private so a same-package injector such as
     * MyProfileAdapter_MembersInjector can assign them. onBindViewHolder reads them, so they must
     * be set before any row is bound.
     */
    @Inject UserRequestManager userRequestManager;
    @Inject UserManager userManager;
    @Inject SystemParametersManager systemParametersManager;
    @Inject CreditCardManager creditCardManager;
    @Inject TenderConstants tenderConstants;
    @Inject SceneCardManager sceneCardManager;

    MyProfileAdapter(BaseActivity context) {
        this.context = context;

        App.getAppComponent().inject(this);
    }

    /**
     * getItemViewType only returns 0, 1 or 2, so the exception at the end is reached only if that
     * method and this one fall out of step.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.profile_header_layout, parent, false);
            return new ProfileHeaderHolderView(view);
        }

        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_profile_layout, parent, false);
            // Unlike the other two holders, this one receives the host and the user managers when
            // it is built. The header holder instead gets its context and user in
            // onBindViewHolder.
            return new MyProfileHolderView(view, context, userManager, userRequestManager);
        }

        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.profile_primary_settings_layout, parent, false);
            return new MyPaymentSettingsHolderView(view);
        }

        throw new RuntimeException("invalid type");
    }

    /**
     * For the three rows, the position and the view type are the same number. Any other position
     * would fall back to the header type, but getItemCount keeps positions in the range 0 to 2.
     */
    @Override public int getItemViewType(int position) {
        switch (position) {
            case (0) : return 0;
            case (1) : return 1;
            case (2) : return 2;
            default: return 0;
        }
    }

    /**
     * Dispatches on the holder's class, not the position, so each row is bound according to the
     * holder onCreateViewHolder built for it. Each bind of the preferences row sets every listener
     * and every field again. Because of this, a notifyDataSetChanged from the host is enough to
     * show a changed user, store or card.
     */
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProfileHeaderHolderView) {
            ((ProfileHeaderHolderView) holder).updateUI(context, userManager.getUser());
        } else if (holder instanceof MyPaymentSettingsHolderView) {

            MyPaymentSettingsHolderView settingsHolderView = (MyPaymentSettingsHolderView) holder;

            // The user is read once per bind. The address click listener below uses this snapshot,
            // while the toggle callbacks look the user up again through userManager.
            final User currentUser = userManager.getUser();

            // When systemParametersManager reports no delivery, the order-type toggle, the
            // delivery address row and the divider under the toggle are hidden. Their listeners
            // are still set below.
            if (systemParametersManager.noDelivery()) {
                ((MyPaymentSettingsHolderView) holder).orderTypeDefaultToggle.setVisibility(View.GONE);
                ((MyPaymentSettingsHolderView) holder).addressLayout.setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.line_under_toggle).setVisibility(View.GONE);
            }

            // Right side of the toggle. It shows the loading screen and asks the server to make
            // "D" the customer's primary order type. Only on success does it change the cached
            // user's order type, dismiss the loading screen and send
            // broadcast_ordersetup_changed_action. On failure it dismisses the loading screen and
            // shows the error message, and the cached user keeps its old type.
            settingsHolderView
                    .orderTypeDefaultToggle
                    .setRightToggled(new Togglable() {
                        @Override public void toggled() {

                            context.getViewStackManager()
                                    .showLoadingActivity(context);

                            userRequestManager.updatePrimaryCustomerOrderType("D", new APICallback<Void>() {
                                @Override public void success(Void aVoid) {
                                    userManager.getUser()
                                            .setOrderType("D");

                                    context.getViewStackManager()
                                            .dismissLoadingActivity();

                                    Intent intent = new Intent("broadcast_ordersetup_changed_action");

                                    context.sendBroadcast(intent);
                                }

                                @Override public void failure(CARAError error) {
                                    context.getViewStackManager()
                                            .dismissLoadingActivity();
                                    context.showErrorDialog(null, error.getMessage());
                                }
                            }, userManager.getUser()
                                    .getCustomerID());
                        }
                    });


            // The left side mirrors the right side with order type "P". The order-type block at
            // the end of this method turns the left side on when the cached type is "P".
            settingsHolderView
                    .orderTypeDefaultToggle
                    .setLeftToggled(new Togglable() {
                        @Override public void toggled() {
                            context.getViewStackManager()
                                    .showLoadingActivity(context);

                            userRequestManager.updatePrimaryCustomerOrderType("P", new APICallback<Void>() {
                                @Override public void success(Void aVoid) {
                                    userManager.getUser()
                                            .setOrderType("P");

                                    context.getViewStackManager()
                                            .dismissLoadingActivity();

                                    Intent intent = new Intent("broadcast_ordersetup_changed_action");

                                    context.sendBroadcast(intent);
                                }

                                @Override public void failure(CARAError error) {
                                    context.getViewStackManager()
                                            .dismissLoadingActivity();
                                    context.showErrorDialog(null, error.getMessage());
                                }
                            }, userManager.getUser()
                                    .getCustomerID());
                        }
                    });

            // Opens the card list when cards are saved, otherwise goes straight to adding a card.
            // The "save" extra is true in both cases.
            settingsHolderView.paymentLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent intent;
                    if (creditCardManager.hasCards()) {
                        intent = new Intent(context, CreditCardListActivity.class);
                    } else {
                        intent = new Intent(context, CreditCardAddActivity.class);
                    }
                    intent.putExtra("save", true);
                    // Most launches here use request code 10001. ProfileActivity does not branch
                    // on the request code; it refreshes the adapter after any result.
                    context.startActivityForResult(intent, 10001);
                }
            });

            settingsHolderView.giftCardLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent intent = new Intent(context, MyGiftCardsActivity.class);
                    context.startActivityForResult(intent, 10001);
                }
            });

            settingsHolderView.pickUpLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    Intent intent = new Intent(context, StoreActivity.class);
                    // The store picker uses request code 99. ProfileActivity recognizes its answer
                    // by the result code Constants.CHOOSE_STORE_RESULT and a "store guid" extra
                    // instead.
                    context.startActivityForResult(intent, 99);
                }
            });

            settingsHolderView.addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent;
                    // Uses the user captured at bind time. With at least one saved delivery
                    // address the address list opens; otherwise address search opens. The request
                    // code is also passed along as an extra.
                    if (currentUser.getDeliveryAddresses()
                            .size() > 0) {
                        intent = new Intent(context, AddressListActivity.class);
                    } else {
                        intent = new Intent(context, SearchAddressActivity.class);
                    }
                    intent.putExtra("requestCode", 10001);
                    context.startActivityForResult(intent, 10001);
                }
            });

            settingsHolderView.sceneLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    Intent intent = new Intent(context, UpdateSceneCardActivity.class);
                    context.startActivityForResult(intent, 10001);
                }
            });

            // The CAA row gets a click listener only when the feature is enabled; otherwise the
            // row is hidden.
            if (systemParametersManager.isCaaEnabled()) {
                settingsHolderView.caaCardLayout.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        Intent intent = new Intent(context, UpdateCaaCardActivity.class);
                        context.startActivityForResult(intent, 10001);
                    }
                });
            } else { settingsHolderView.caaCardLayout.setVisibility(View.GONE); }

            // getPreferredDeliveryAddress must return an object even when no address is chosen. An
            // address ID above 0 counts as chosen; 0 or below shows the "select delivery address"
            // prompt and clears the locality.
            if (currentUser.getPreferredDeliveryAddress()
                    .getAddressID() > 0) {
                Address address = currentUser.getPreferredDeliveryAddress();

                settingsHolderView.addressStreetName.setText(address.getFullStreetAddress());
                settingsHolderView.addressLocalityLabel.setText(address.getLocality());
            } else {
                settingsHolderView.addressStreetName.setText(context.getResources()
                        .getString(R.string.select_delivery_address));
                settingsHolderView.addressLocalityLabel.setText("");
            }

            // A default store counts as no pickup store chosen and shows the prompt text. Any
            // other store fills in its street and locality.
            if (!userManager.getPrimaryStore()
                    .isDefault()) {

                Store store = userManager.getPrimaryStore();

                settingsHolderView.storeName.setVisibility(View.GONE);
                settingsHolderView.storeName.setText(store.getStoreName());
                settingsHolderView.storeStreetName.setText(store.getAddress()
                        .getFullStreetAddress());
                settingsHolderView.storeLocalityLabel.setText(store.getAddress()
                        .getLocality());
            } else {
                settingsHolderView.storeName.setVisibility(View.VISIBLE);
                settingsHolderView.storeName.setText(context.getResources()
                        .getString(R.string.select_pick_up_store));
                settingsHolderView.storeStreetName.setText("");
                settingsHolderView.storeLocalityLabel.setText("");
            }

            // Only the first saved card is shown. Its tender ID selects a logo resource, and -1
            // means there is no logo, so the image is hidden. The expiry is month and year joined
            // by a slash with no padding added, so values 7 and 25 give "7/25".
            if (creditCardManager.hasCards()) {
                CreditCard card = creditCardManager.getCreditCards()
                        .get(0);

                int cardLogo = tenderConstants.getConstantTender(card.getTenderId()).getCardLogo();

                if (cardLogo != -1) {
                    settingsHolderView.cardLogo.setVisibility(View.VISIBLE);
                    settingsHolderView.cardLogo.setImageResource(cardLogo);
                } else {
                    settingsHolderView.cardLogo.setVisibility(View.GONE);
                }

                settingsHolderView.maskedCardNumber.setText(card.getMaskedCardNumber());

                String expiryDateString = card.getCardExpiryMonth() + "/" + card.getCardExpiryYear();
                settingsHolderView.expiryDateLabel.setText(expiryDateString);
            } else {
                settingsHolderView.maskedCardNumber.setText(context.getResources()
                        .getString(R.string.please_add_cc));
                settingsHolderView.expiryDateLabel.setText("");
                settingsHolderView.cardLogo.setVisibility(View.GONE);
            }

            if (sceneCardManager.hasSceneCard()) {
                settingsHolderView.sceneCardNumber.setText(sceneCardManager.getSceneCardNumber());
            } else {
                settingsHolderView.sceneCardNumber.setText(context.getResources()
                        .getString(R.string.please_add_scene_card));
            }

            // getCaaCardNumber must not return null. An empty string counts as no card and shows
            // the add prompt.
            if (currentUser.getCaaCardNumber()
                    .length() > 0) {
                settingsHolderView.caaCardNumber.setText(currentUser.getCaaCardNumber());
            } else {
                settingsHolderView.caaCardNumber.setText(context.getResources()
                        .getString(R.string.add_caa2));
            }

            // getOrderType must not return null. An empty type clears both sides of the toggle.
            // "P" turns on the left side, and any other non-empty value turns on the right side,
            // which matches the "D" sent by the right toggle.
            if (!currentUser.getOrderType()
                    .equals("")) {
                if (currentUser.getOrderType()
                        .equals("P")) {
                    settingsHolderView.orderTypeDefaultToggle.setLeftOn(true);
                } else {
                    settingsHolderView.orderTypeDefaultToggle.setRightOn(true);
                }
            } else {
                settingsHolderView.orderTypeDefaultToggle.clear();
            }

        } else if (holder instanceof MyProfileHolderView) {
            ((MyProfileHolderView) holder).updateUI(userManager.getUser());
        }
    }

    /**
     * Fixed at three rows, matching the three positions that getItemViewType maps.
     */
    @Override public int getItemCount() {
        return 3;
    }
}
