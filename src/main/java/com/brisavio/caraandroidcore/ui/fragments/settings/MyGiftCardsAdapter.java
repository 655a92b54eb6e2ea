/*
 * Renders one row per gift card, with an edit mode that shows a delete button on each row. The
 * hosting activity passes in the list, a size callback and the user, and the constructor injects
 * CardRequestManager and GiftCardManager through App's component. Tapping a row stores the card in
 * FlowManager and opens ManageGiftCardActivity for result with that key. Tapping delete asks for
 * confirmation, sends the delete request, removes the card from GiftCardManager, reloads the list
 * from it and reports the new size back. setEditing and setGiftCards only change fields, so the
 * caller must call notifyDataSetChanged afterwards.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.GiftCardManager;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.GiftCard;
import com.brisavio.caraandroidcore.network.model_manager.CardRequestManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

import java.util.List;

import javax.inject.Inject;

public class MyGiftCardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the only view type; its value matters only in that getItemViewType and
     * onCreateViewHolder use the same one.
     */
    private static final int GIFT_CARD_LAYOUT_VIEW_TYPE = 4;

    @Inject
    CardRequestManager cardRequestManager;

    @Inject
    GiftCardManager giftCardManager;

    private final User currentUser;

    final BaseActivity context;

    /**
     * setGiftCards replaces this list, and getItemCount and onBindViewHolder read it directly, so
     * it must not be null.
     */
    private List<GiftCard> giftCards;

    private boolean editing;

    /**
     * May be null; the delete success path checks it before calling.
     */
    final CaraCallback<Integer> deleteCaraCallback;

    MyGiftCardsAdapter(BaseActivity context,
                       List<GiftCard> giftCards,
                       CaraCallback<Integer> deleteCaraCallback,
                       User currentUser) {
        // Injection runs first, so both managers are set before any row can be bound or deleted.
        App.getAppComponent().inject(this);
        this.context = context;
        this.giftCards = giftCards;
        this.deleteCaraCallback = deleteCaraCallback;
        this.currentUser = currentUser;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        switch (viewType) {
            case GIFT_CARD_LAYOUT_VIEW_TYPE:
                View itemView = LayoutInflater.from(context).inflate(R.layout.my_gift_card_item, viewGroup, false);
                return new MyGiftCardHolderView(itemView);
            default:
                throw new RuntimeException("Error, invalid type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyGiftCardHolderView) {
            // position indexes giftCards directly, so the list must not change without a following
            // notifyDataSetChanged.
            GiftCard giftCard = giftCards.get(position);
            MyGiftCardHolderView giftCardViewHolder = (MyGiftCardHolderView) viewHolder;
            giftCardViewHolder.updateUI(giftCard, editing, currentUser);
        }
    }

    @Override
    public int getItemCount() {
        return giftCards.size();
    }

    @Override
    public int getItemViewType(int position) {
        return GIFT_CARD_LAYOUT_VIEW_TYPE;
    }

    void setEditing(boolean editing) {
        this.editing = editing;
    }

    void setGiftCards(List<GiftCard> giftCards) {
        this.giftCards = giftCards;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    final class MyGiftCardHolderView extends RecyclerView.ViewHolder {
        private final RubikLightTextView deleteButton;
        private final RegularTextView balance;
        private final RegularTextView giftCardNumber;

        MyGiftCardHolderView(View view) {
            super(view);
            giftCardNumber = (RegularTextView) view.findViewById(R.id.gift_card_number);
            balance = (RegularTextView) view.findViewById(R.id.balance);
            deleteButton = (RubikLightTextView) view.findViewById(R.id.delete_button);
        }

        public void updateUI(final GiftCard giftCard, boolean editing, final User user) {
            // Visibility is set on every bind because holders are recycled; a recycled row would
            // otherwise keep its previous edit state.
            if (editing) {
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.GONE);
            }
            giftCardNumber.setText(giftCard.getCardNumber());
            String balanceText = "";
            try {
                // If format throws IllegalArgumentException, the row shows an empty balance;
                // otherwise it shows the balance label, ": " and the formatted amount.
                balanceText = context.getResources().getString(R.string.balance) + ": " + Constants.getPriceNumberFormatNoPlus().format(giftCard.getBalance());
            } catch (IllegalArgumentException e) {
                // balance cannot be formatted; leave the text empty
            }
            balance.setText(balanceText);

            // Listeners are replaced on each bind so that they capture the card currently bound to
            // this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ManageGiftCardActivity.class);
                    intent.putExtra("gift_card", FlowManager.getInstance().putObject(giftCard));
                    // The result comes back to the context's onActivityResult, which in
                    // MyGiftCardsActivity ignores the request code 10001.
                    context.startActivityForResult(intent, 10001);
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    context.showGenericDialog(new CaraCallback<Void>() {
                        @Override
                        public void callback(Void obj) {
                            // Unlike ManageGiftCardAdapter, no loading screen is shown while this
                            // request runs.
                            cardRequestManager.deleteGiftCardRequest(user.getCustomerID(), giftCard.getCardNumber(), new APICallback<Void>() {
                                @Override
                                public void success(Void response) {
                                    // The card is removed from the manager before the list is
                                    // reloaded from it on the UI thread.
                                    giftCardManager.removeGiftCard(giftCard);
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Reloading from the manager, rather than removing the
                                            // row locally, keeps the adapter and the manager in
                                            // agreement.
                                            setGiftCards(giftCardManager.getGiftCards());
                                            if (deleteCaraCallback != null) {
                                                // In MyGiftCardsActivity this callback hides the
                                                // edit button once the size reaches 0.
                                                deleteCaraCallback.callback(giftCardManager.getGiftCards().size());
                                            }
                                            notifyDataSetChanged();
                                        }
                                    });
                                }

                                // Failures are ignored, so the row stays and no message is shown.
                                @Override
                                public void failure(CARAError error) {
                                }
                            });
                        }
                    }, context.getResources().getString(R.string.delete_gift_card), context.getResources().getString(R.string.are_you_sure_you_want_to_delete), context.getResources().getString(R.string.yes), context.getResources().getString(R.string.no));
                }
            });
        }
    }
}
