/*
 * Supplies the rows of the payment screen's expandable list. The ordered list of Groups set by
 * PaymentActivity decides which headers appear, and each group type picks its own header layout
 * and child rows. Tender, gift card and totals rows are drawn by injected helper holders. This
 * adapter itself runs the scene points spinner and the add-scene-card and add-gift-card flows.
 * Gift card entry checks the balance first, then saves the card to a registered customer's account
 * or, for guests, checks again; either way the card goes into GiftCardManager and the list redraws
 * on the UI thread.
 */
package com.brisavio.caraandroidcore.ui.payment;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.GiftCard;
import com.brisavio.caraandroidcore.network.request.AddGiftCardRequest;
import com.brisavio.caraandroidcore.network.request.GetGiftCardBalanceRequest;
import com.brisavio.caraandroidcore.ui.fragments.settings.DoubleCallback;
import com.brisavio.caraandroidcore.ui.manager.SceneCardListener;
import com.brisavio.caraandroidcore.ui.manager.ViewStackManager;
import com.brisavio.caraandroidcore.viewmodel.PaymentViewModel;
import com.brisavio.harveys.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class PaymentAdapter extends BaseExpandableListAdapter {

    /**
     * Section kinds the list can show. The activity's group list fixes which appear and in what
     * order, and the ordinal also serves as the group id.
     */
    public enum Groups {
        GROUP_SCENE_CARD_STATUS(0),
        GROUP_ADD_SCENE_CARD(1),
        GROUP_GIFT_CARDS(2),
        GROUP_PAY_NOW_TOGGLE(3),
        GROUP_SELECT_PAYMENT(4),
        GROUP_USE_SCENE_CARD(5),
        GROUP_TOTALS_ITEM(6);

        private final int key;

        Groups(int value) {
            this.key = value;
        }
    }

    /**
     * Filled by App.getAppComponent().inject in the constructor, not by the activity.
     */
    @Inject
    PaymentViewModel model;
    @Inject
    UserManager userManager;
    @Inject
    GiftCardManager giftCardManager;
    @Inject
    AddGiftCardRequest addGiftCardRequest;
    @Inject
    GroupTotalsHolderView groupTotalsHolderView;
    @Inject
    ChildGiftCardViewHolder childGiftCardViewHolder;
    @Inject
    ChildSelectPaymentViewHolder childSelectPaymentViewHolder;
    @Inject
    PaymentCombineManager paymentCombineManager;
    @Inject
    GetGiftCardBalanceRequest getGiftCardBalanceRequest;

    private final PaymentActivity activity;
    private final LayoutInflater layoutInflater;
    /**
     * Empty until setGroups runs, so no rows show before then. setGroups keeps the caller's list
     * itself.
     */
    private List<Groups> groups = new ArrayList<>();
    /**
     * Created on the first scene spinner draw and reused afterwards, so the chosen position
     * survives each redraw of that row.
     */
    private OnSceneRedemptionSelectedListener sceneSpinnerListener;

    PaymentAdapter(PaymentActivity activity) {
        App.getAppComponent().inject(this);
        this.activity = activity;
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {

        // A group without a case here, such as GROUP_PAY_NOW_TOGGLE, reaches default and throws.
        Groups section = getGroup(groupPosition);
        switch (section) {
            case GROUP_SCENE_CARD_STATUS:
                return handleSceneStatus(parent);
            case GROUP_ADD_SCENE_CARD:
                return handleAddScene(parent);
            case GROUP_GIFT_CARDS:
                return handleGenericHeader(parent, R.string.apply_gift_card, isExpanded);
            case GROUP_SELECT_PAYMENT:
                return handleGenericHeader(parent, R.string.select_payment, isExpanded);
            case GROUP_USE_SCENE_CARD:
                return handleGenericHeader(parent, R.string.use_my_scene_points, isExpanded);
            case GROUP_TOTALS_ITEM:
                return groupTotalsHolderView.handleGroupTotals(parent, layoutInflater);
            default:
                throw new RuntimeException("bad selection");
        }
    }



    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View
            convertView, ViewGroup parent) {

        // Only these three groups report children in getChildrenCount, so the other cases should
        // not be reached.
        Groups section = getGroup(groupPosition);
        switch (section) {

            case GROUP_USE_SCENE_CARD:
                return handleUseSceneCard(parent);

            case GROUP_SELECT_PAYMENT:
                return handleSelectPaymentChild(childPosition, parent);

            case GROUP_GIFT_CARDS:
                return handleGiftCardChild(childPosition, isLastChild, parent);

            case GROUP_SCENE_CARD_STATUS:
            case GROUP_ADD_SCENE_CARD:
            case GROUP_TOTALS_ITEM:
            default:
                throw new RuntimeException("Invalid child type" + section);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Groups key = getGroup(groupPosition);
        // The extra row is the add-card entry. With 2 cards there are 3 children: positions 0 and
        // 1 are cards and position 2, the last, is the add row.
        if (key == Groups.GROUP_GIFT_CARDS)
            return model.getGiftCardCount() + 1; // add gift card
        if (key == Groups.GROUP_SELECT_PAYMENT)
            return childSelectPaymentViewHolder.size();
        if (key == Groups.GROUP_USE_SCENE_CARD)
            return 1;

        return 0;
    }

    /**
     * A new spinner adapter is built on each draw, but the shared listener keeps the first adapter
     * it was given and reads amounts from that one.
     */
    private View handleUseSceneCard(ViewGroup parent) {
        View view = inflate(R.layout.payment_child_scene_amount_picker, parent);
        Spinner spinner = view.findViewById(R.id.scene_amount);
        SceneSpinnerAdapter adapter = new SceneSpinnerAdapter(activity, model.getScenePaymentAmounts());

        if (sceneSpinnerListener == null)
            sceneSpinnerListener = new OnSceneRedemptionSelectedListener(adapter);

        spinner.setAdapter(adapter);
        // The saved position is restored before the listener is attached. The spinner's own first
        // selection report then equals selectedPosition and is ignored.
        spinner.setSelection(sceneSpinnerListener.selectedPosition);
        spinner.setOnItemSelectedListener(sceneSpinnerListener);

        return view;
    }

    private View handleSelectPaymentChild(int childPosition, ViewGroup parent) {
        View view = inflate(R.layout.payment_child_tender, parent);
        childSelectPaymentViewHolder.getView(childPosition, activity, view);

        return view;
    }

    private View handleGiftCardChild(int childPosition, boolean isLastChild, ViewGroup parent) {
        View view;
        // The last child is the add-card row, matching the extra count in getChildrenCount.
        // Earlier positions go to childGiftCardViewHolder by index.
        if (isLastChild) {
            view = layoutInflater.inflate(R.layout.payment_child_add_gift_card, parent, false);
            view.setOnClickListener(new AddGiftCardOnClick());
        } else {
            view = layoutInflater.inflate(R.layout.payment_child_use_gift_card, parent, false);
            childGiftCardViewHolder.handleChildGiftCard(childPosition, view);
        }

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private View handleAddScene(ViewGroup parent) {
        View view = inflate(R.layout.payment_group_add_scene, parent);
        if (view.getTag() == null) {
            TextView textView = view.findViewById(R.id.title);
            // Only the title text opens the add-scene-card dialog, not the whole row.
            textView.setOnClickListener(new AddSceneOnClick());
        }

        return view;
    }

    private View handleGenericHeader(ViewGroup parent, int titleResourceId, boolean isExpanded) {
        View view = inflate(R.layout.payment_group_header, parent);
        // The holder is kept in the view's tag. The arrow text is down_arrow when expanded and
        // up_arrow when collapsed.
        if (view.getTag() == null) {
            view.setTag(new GenericGroupView(view));
        }

        GenericGroupView holder = ((GenericGroupView) view.getTag());
        holder.update(titleResourceId,
                activity.getString(isExpanded ? R.string.down_arrow : R.string.up_arrow));

        return view;
    }

    private View handleSceneStatus(ViewGroup parent) {
        View view = inflate(R.layout.payment_group_use_scene, parent);
        if (view.getTag() == null)
            view.setTag(new SceneCardStatusGroupView(view));

        ((SceneCardStatusGroupView) view.getTag()).update();

        return view;
    }

    private View inflate(int resource, ViewGroup parent) {
        return layoutInflater.inflate(resource, parent, false);
    }

    void setGroups(List<Groups> groups) {
        this.groups = groups;
    }


    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Positions index straight into the group list, so one outside it throws from List.get.
     */
    @Override
    public Groups getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids come from the enum ordinal, so they stay stable, as hasStableIds promises, as long
        // as each group appears at most once.
        Groups group = getGroup(groupPosition);
        return group.ordinal();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return 1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs both positions into one id: group 2, child 3 gives 2003. Ids stay distinct while
        // every group has fewer than 1000 children.
        return groupPosition * 1000 + childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }


    private class AddSceneOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ViewStackManager viewStackManager = activity.getViewStackManager();
            // After a scene card is added, the list is redrawn on the UI thread.
            viewStackManager.showSceneDialog(new SceneCardListener() {
                @Override
                public void addCardSuccess() {
                    model.getPaymentGroups();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    });
                }
            }, userManager, activity);
        }
    }

    private class AddGiftCardOnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The gift_card string fills both the dialog title and its message.
            showDialog(R.string.gift_card, R.string.gift_card);
        }
    }


    /**
     * Opens the gift card dialog with numeric input. Its callback receives the card number and
     * pin.
     */
    private void showDialog(int resTitle, int resResults) {
        activity.getViewStackManager().showGiftCardDialog(
                activity.getResources().getString(resTitle),
                activity.getResources().getString(resResults),
                activity.getResources().getString(R.string.submit),
                new AddGiftCardDialogCallback(),
                "numeric",
                activity);
    }

    private class AddGiftCardDialogCallback implements DoubleCallback<String, String> {
        @Override
        public void callback(String cardNumber, String pin) {
            // The loading screen stays up until AddGiftCardCallback or one of its nested callbacks
            // dismisses it.
            activity.getViewStackManager().showLoadingActivity(activity);
            getGiftCardBalanceRequest.setParams(cardNumber, pin, new AddGiftCardCallback(cardNumber, pin));
            getGiftCardBalanceRequest.execute();
        }
    }

    class OnSceneRedemptionSelectedListener implements AdapterView.OnItemSelectedListener {
        private int selectedPosition = 0;
        private final SceneSpinnerAdapter adapter;

        OnSceneRedemptionSelectedListener(SceneSpinnerAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // ignore re-selection of the current position
            if (selectedPosition == position)
                return;
            selectedPosition = position;

            // Position 0 means no points are redeemed, so the amount resets to 0.0. Any other
            // position looks up its amount and bolds the chosen row's text.
            if (position != 0) {
                TextView textView = view.findViewById(R.id.redemtion_amount);
                textView.setSelected(true);
                textView.setTypeface(Typeface.DEFAULT_BOLD);

                double selectedAmount = adapter.getSelectedRedemptionAmount(position);
                paymentCombineManager.setSceneRedemptionAmount(selectedAmount);
            } else {
                paymentCombineManager.setSceneRedemptionAmount(0.0);
            }

            // Redraws the list so its rows reflect the new redemption amount.
            notifyDataSetChanged();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Keeps the entered number and pin so the follow-up request can reuse them after the balance
     * check succeeds.
     */
    private class AddGiftCardCallback implements APICallback<GiftCard> {
        private final String pin;
        private final String cardNumber;

        AddGiftCardCallback(String cardNumber, String pin) {
            this.cardNumber = cardNumber;
            this.pin = pin;
        }

        @Override
        public void success(final GiftCard response) {
            // The success event carries no card details, while the failure event below carries the
            // error message.
            OldAnalyticsManager.trackEvent("Payment", "Gift Card Entered - Success", "");
            User user = userManager.getUser();
            // A registered customer's card is saved to their account. Because that call returns
            // nothing, the GiftCard from the balance check is added locally.
            if (!user.isGuest()) {
                addGiftCardRequest.addGiftCardRequest(user.getCustomerID(), cardNumber, pin, new APICallback<Void>() {
                    @Override
                    public void success(Void object) {
                        activity.getViewStackManager().dismissLoadingActivity();
                        giftCardManager.getGiftCards().add(response);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void failure(CARAError error) {
                        activity.getViewStackManager().dismissLoadingActivity();
                        activity.getViewStackManager().showDialog(null, error.getRegularMessage(), null, activity);
                    }
                });
            } else {

                // For guests, the same injected balance request is set up again with a new
                // callback before execute, and the card it returns is added locally.
                getGiftCardBalanceRequest.setParams(cardNumber, pin, new APICallback<GiftCard>() {
                            @Override
                            public void success(GiftCard giftCard) {
                                activity.getViewStackManager().dismissLoadingActivity();
                                giftCardManager.getGiftCards().add(giftCard);
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        notifyDataSetChanged();
                                    }
                                });
                            }

                            @Override
                            public void failure(CARAError error) {
                                activity.getViewStackManager().dismissLoadingActivity();
                                // ZERO_BALANCE_CARD, matched ignoring case, shows the server's
                                // message; any other code shows the generic invalid_gift_card
                                // text.
                                if (error.getErrorCode().equalsIgnoreCase("ZERO_BALANCE_CARD")) {
                                    activity.showErrorDialog(null, error.getMessage());
                                } else {
                                    activity.showErrorDialog(null,
                                            activity.getResources().getString(R.string.invalid_gift_card));

                                }
                            }
                        }
                );
                getGiftCardBalanceRequest.execute();

            }
        }

        @Override
        public void failure(CARAError error) {

            OldAnalyticsManager.trackEvent(
                    "Payment",
                    "Gift Card Entered - Failed",
                    error.getLocalizedMessage());

            // Uses the same error-code choice as the guest path, after dismissing the loading
            // screen.
            activity.getViewStackManager().dismissLoadingActivity();
            if (error.getErrorCode().equalsIgnoreCase("ZERO_BALANCE_CARD")) {
                activity.showErrorDialog(null, error.getMessage());
            } else {
                activity.showErrorDialog(null,
                        activity.getResources().getString(R.string.invalid_gift_card));

            }

        }
    }

}
