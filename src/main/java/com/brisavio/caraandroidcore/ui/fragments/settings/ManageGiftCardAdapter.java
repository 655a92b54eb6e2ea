/*
 * Shows a single gift card in a one-row RecyclerView and lets the user delete it. The activity,
 * card, user and CardRequestManager all come in through the constructor; the one view holder fills
 * in the number and balance and wires up the delete control. Deleting goes through a confirmation
 * dialog, a loading screen and a delete request keyed by the user's customer ID. On success the
 * card is stored in FlowManager, and its key is returned as the "gift_card" extra of a RESULT_OK
 * result, the same extra MyGiftCardsActivity.onActivityResult reads, before the activity finishes.
 * On failure only the loading screen is dismissed.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.models.GiftCard;
import com.brisavio.caraandroidcore.network.model_manager.CardRequestManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

final class ManageGiftCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final BaseActivity mContext;
    private final GiftCard giftCard;
    private final User currentUser;
    private final CardRequestManager cardRequestManager;

    ManageGiftCardAdapter(BaseActivity context, GiftCard giftCard, User currentUser, CardRequestManager cardRequestManager) {
        mContext = context;
        this.giftCard = giftCard;
        this.currentUser = currentUser;
        this.cardRequestManager = cardRequestManager;
    }

    /**
     * Type 0 is the only value onCreateViewHolder accepts; any other type would reach its
     * RuntimeException branch.
     */
    @Override public int getItemViewType(int position) {
        return 0;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        switch (viewType) {
        case 0:
            // The parent is passed so the row gets its layout params from it, but attachToRoot is
            // false because RecyclerView attaches the row itself.
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(R.layout.manage_gift_card_layout, viewGroup, false);
            return new MyGiftCardHolderView(itemView);
        default:
        throw new RuntimeException("invalid type");
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyGiftCardHolderView) {
            MyGiftCardHolderView giftCardViewHolder = (MyGiftCardHolderView) viewHolder;
            // With a null card the row keeps the bare inflated layout, with no text and no delete
            // listener.
            if (giftCard != null) {
                giftCardViewHolder.updateUI(giftCard, currentUser);
            }
        }
    }


    @Override public int getItemCount() {
        // The count is fixed at one row, even when giftCard is null.
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private final class MyGiftCardHolderView extends RecyclerView.ViewHolder {
        private final RegularTextView giftCardNumber;
        private final RegularTextView balance;
        private final RubikLightTextView deleteButton;

        MyGiftCardHolderView(View view) {
            super(view);
            giftCardNumber = (RegularTextView) view.findViewById(R.id.gift_card_number);
            balance = (RegularTextView) view.findViewById(R.id.balance);
            deleteButton = (RubikLightTextView) view.findViewById(R.id.delete_gift_card);
        }

        public void updateUI(final GiftCard giftCard, final User currentUser) {
            giftCardNumber.setText(giftCard.getCardNumber());
            // "$" is a literal prefix and "0.00" forces two decimals, so 5 gives "$5.00" and 12.3
            // gives "$12.30"; the decimal separator follows the default locale.
            NumberFormat formatter = new DecimalFormat("$#0.00");
            String formattedPrice = formatter.format(giftCard.getBalance());
            balance.setText(formattedPrice);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The delete request starts only from the callback handed to
                    // showGenericDialog; the four string resources supply that dialog's texts.
                    mContext.showGenericDialog(new CaraCallback<Void>() {
                        @Override
                        public void callback(Void obj) {
                            // The loading screen shown here is dismissed in both success and
                            // failure below.
                            mContext.showLoadingActivity();
                            int customerId = currentUser.getCustomerID();
                            cardRequestManager.deleteGiftCardRequest(customerId, giftCard.getCardNumber(), new APICallback<Void>() {
                                @Override public void success(Void response) {
                                    mContext.getViewStackManager().dismissLoadingActivity();
                                    Intent intent = new Intent();
                                    // The Intent carries only the string key returned by
                                    // putObject; the receiver passes that key to
                                    // FlowManager.getObject to get the card back.
                                    String id = FlowManager.getInstance().putObject(giftCard);
                                    intent.putExtra("gift_card", id);
                                    mContext.setResult(Activity.RESULT_OK, intent);
                                    // Finishing delivers RESULT_OK and the intent to whichever
                                    // activity started this one for result.
                                    mContext.finish();
                                }

                                // No error is shown, so the user stays on this screen with the
                                // card still listed.
                                @Override public void failure(CARAError error) {
                                    mContext.getViewStackManager().dismissLoadingActivity();
                                }
                            });
                        }
                    }, mContext.getResources().getString(R.string.are_you_sure), mContext.getResources().getString(R.string.are_you_sure_you_want_to_delete_this_credit_card), mContext.getResources().getString(R.string.yes), mContext.getResources().getString(R.string.no));

                }
            });
        }
    }
}
