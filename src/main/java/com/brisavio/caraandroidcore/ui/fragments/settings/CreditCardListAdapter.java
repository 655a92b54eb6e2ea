/*
 * An adapter over the cards held by CreditCardManager rather than a list of its own: the count and
 * each row are reread from the manager. Each row shows the tender logo, the masked number, the
 * expiry date and a radio that is activated for the primary card. Tapping a row makes that card
 * primary through SetPrimaryCreditCardRequest, and the delete button asks for confirmation before
 * calling DeleteCreditCardRequest. Both actions show a loader, refresh the rows on success and
 * show the error's message on failure.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.manager.user.CreditCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.CreditCard;
import com.brisavio.caraandroidcore.network.request.DeleteCreditCardRequest;
import com.brisavio.caraandroidcore.network.request.SetPrimaryCreditCardRequest;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

import javax.inject.Inject;

public final class CreditCardListAdapter extends RecyclerView.Adapter<CreditCardListAdapter.MyPaymentHolderView> {
    /**
     * The owning activity, used for the inflater, loaders, dialogs and posting work to the UI
     * thread.
     */
    private final BaseActivity mContext;
    @Inject DeleteCreditCardRequest deleteCreditCardRequest;
    @Inject CreditCardManager creditCardManager;
    @Inject TenderConstants tenderConstants;
    @Inject UserManager userManager;
    @Inject SetPrimaryCreditCardRequest setPrimaryCreditCardRequest;

    CreditCardListAdapter(BaseActivity context){
        // Injection runs in the constructor, so every @Inject field is filled before the first
        // bind reads it.
        App.getAppComponent().inject(this);
        mContext = context;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type, 4, which onCreateViewHolder alone accepts; any other value throws,
        // so the two must change together.
        return 4;
    }

    @Override
    public MyPaymentHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        MyPaymentHolderView mh;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        switch (viewType) {
            case 4:
                View listItem = inflater.inflate(R.layout.payment_token_item, parent, false);
                mh = new CreditCardListAdapter.MyPaymentHolderView(listItem);
                break;
            default:
                throw new RuntimeException("Invalid Type");
        }
        return mh;
    }

    @Override
    public void onBindViewHolder(final MyPaymentHolderView holder, final int position) {
        // The count comes from creditCardManager.size() while rows index getCreditCards(), so both
        // must describe the same list.
        final CreditCard creditCard = creditCardManager.getCreditCards().get(position);
        holder.updateUI(mContext, creditCard);
    }

    @Override
    public int getItemCount() {
        return creditCardManager.size();
    }

    /**
     * Non-static so its listeners can reach the adapter's injected requests, managers and
     * notifyDataSetChanged.
     */
    final class MyPaymentHolderView extends RecyclerView.ViewHolder {
        private final RegularTextView maskedCardNumber;
        private final RegularTextView expiryDate;
        private final RubikLightTextView deleteButton;
        private final ImageView radioImageView;
        private final ImageView cardLogo;

        MyPaymentHolderView(View v) {
            super(v);
            cardLogo = (ImageView) v.findViewById(R.id.card_logo);
            maskedCardNumber = (RegularTextView) v.findViewById(R.id.masked_card_number);
            expiryDate = (RegularTextView) v.findViewById(R.id.expiry_date);
            deleteButton = (RubikLightTextView) v.findViewById(R.id.delete_button);
            radioImageView = (ImageView) v.findViewById(R.id.radio);
        }

        public void updateUI(BaseActivity context, CreditCard creditCard){
            // A logo resource of -1 means the tender has no logo, and the image view is then
            // removed from the layout.
            int creditCardLogo = tenderConstants.getConstantTender(creditCard.getTenderId()).getCardLogo();
            if(creditCardLogo != -1) {
                cardLogo.setVisibility(View.VISIBLE);
                cardLogo.setImageResource(creditCardLogo);
            }else{
                cardLogo.setVisibility(View.GONE);
            }
            maskedCardNumber.setText(creditCard.getMaskedCardNumber());
            // Month and year are joined with a slash as returned, with no padding added here.
            String dateText = creditCard.getCardExpiryMonth()+"/"+creditCard.getCardExpiryYear();
            expiryDate.setText(dateText);
            // The radio's activated state is what marks the primary card.
            if(creditCard.isPrimary()){
                radioImageView.setActivated(true);
            }else{
                radioImageView.setActivated(false);
            }

            // Listeners are rebuilt on each bind because holders are recycled, so a click always
            // acts on the card currently bound.
            deleteButton.setOnClickListener(new DeleteButtonOnClickListener(context, creditCard));
            itemView.setOnClickListener(new OnSelectPaymentRowClickListener(context,creditCard));
        }
        private class OnSelectPaymentRowClickListener implements View.OnClickListener{
            private final BaseActivity context;
            private final CreditCard creditCard;

            OnSelectPaymentRowClickListener(BaseActivity context, CreditCard creditCard){
                this.context = context;
                this.creditCard= creditCard;
            }

            @Override
            public void onClick(View v) {
                context.showLoadingActivity();
                // The store number of the user's primary store and the customer ID are read when
                // the row is tapped, not when it was bound.
                setPrimaryCreditCardRequest.setPrimaryCreditCard(creditCard, new APICallback<CreditCard>(){
                    @Override
                    public void success(final CreditCard object) {
                        // Uses reference comparison, so only the exact object bound to this row
                        // becomes primary; every other card in the manager is cleared.
                        for (CreditCard card : creditCardManager.getCreditCards()) {
                            card.setPrimary(card == creditCard);
                        }
                        // The loader dismissal and the refresh are posted to the UI thread; the
                        // refresh rebinds every radio.
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mContext.dismissLoadingActivity();
                                notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    public void failure(CARAError error) {
                        context.dismissLoadingActivity();
                        // A null callback goes to the error dialog, which shows the error's
                        // regular message.
                        CaraCallback caraCallback = null;
                        context.showErrorDialog(caraCallback,error.getRegularMessage());
                    }
                },
                userManager.getPrimaryStore().getStoreNumber(),
                userManager.getUser().getCustomerID());
            }
        }

        private class DeleteButtonOnClickListener implements View.OnClickListener{
            private final BaseActivity context;
            private final CreditCard creditCard;

            DeleteButtonOnClickListener(BaseActivity context, CreditCard creditCard){
                this.context = context;
                this.creditCard = creditCard;
            }

            @Override
            public void onClick(View v) {
                // The callback given here performs the delete; declining runs nothing in this
                // adapter.
                context.showGenericDialog(new DeleteButtonCaraCallback(), context.getResources().getString(R.string.are_you_sure),context.getResources().getString(R.string.are_you_sure_you_want_to_delete_this_credit_card), context.getResources().getString(R.string.yes), context.getResources().getString(R.string.no));
            }
            private class DeleteButtonCaraCallback implements CaraCallback<Void> {

                @Override
                public void callback(Void object) {
                    // The adapter removes nothing itself; the rows after the refresh come from
                    // whatever creditCardManager holds once the request completes.
                    context.showLoadingActivity();
                    deleteCreditCardRequest.deleteCreditCardRequest(creditCard, new APICallback<String>() {
                        @Override
                        public void success(final String object) {
                            context.getViewStackManager().dismissLoadingActivity();
                            context.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // This notify also reaches the activity's observer, which
                                    // shows the empty layout when no cards remain.
                                    notifyDataSetChanged();
                                }
                            });
                        }

                        @Override
                        public void failure(CARAError error) {
                            context.dismissLoadingActivity();
                            CaraCallback caraCallback = null;
                            context.showErrorDialog(caraCallback,error.getRegularMessage());
                        }
                    },
                    userManager.getUser().getCustomerID());
                }
            }
        }
    }
}
