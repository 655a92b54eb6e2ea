/*
 * Backs the add-payment list with two fixed rows, card and gift card, each showing a label and an
 * icon. Tapping a row opens the matching screen for a result on the hosting activity, which then
 * closes on success.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings.add_payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brisavio.caraandroidcore.ui.creditcard.CreditCardAddActivity;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.caraandroidcore.ui.fragments.settings.MyGiftCardsActivity;
import com.brisavio.harveys.R;

class PaymentOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Two fixed entries in display order: index 0 is the credit or debit card text and index 1 the
   * gift card text, both read from resources when the adapter is built.
   */
  private final String[] options = new String[2];
  private final Activity activity;

  PaymentOptionAdapter(Activity activity) {
    this.activity = activity;

    options[0] = activity.getResources().getString(R.string.credit_card_or_debit_card);
    options[1] = activity.getResources().getString(R.string.gift_card);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    // create a new view
    LayoutInflater li =
        (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View optionView = li.inflate(R.layout.add_payment_option_item, parent, false);

    return new PaymentOptionHolderView(optionView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof PaymentOptionHolderView) {

      // The position indexes straight into options, so it must stay below options.length, which
      // getItemCount reports.
      final String option = options[position];

      ((PaymentOptionHolderView)holder).updateUI(option);
    }
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0 and view type 0, so a single holder type serves both rows.
    return 0;
  }

  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  @Override
  public int getItemCount() {
    return options.length;
  }

  //VIEW HOLDERS

  private class PaymentOptionHolderView extends RecyclerView.ViewHolder {

    private final RegularTextView optionName;
    private final ImageView optionImage;

    PaymentOptionHolderView(View itemView) {
      super(itemView);

      optionImage = (ImageView) itemView.findViewById(R.id.option_type);
      optionName = (RegularTextView) itemView.findViewById(R.id.option_name);
    }

    public void updateUI(final String option) {
      optionName.setText(option);

      // The row type is found by comparing the label with the gift card string, so the icon and
      // the tap target both follow the label text: for example, the gift card label gets the gift
      // card icon and opens MyGiftCardsActivity, and any other label gets the add icon and opens
      // CreditCardAddActivity.
      if (option.equals(activity.getResources().getString(R.string.gift_card))) {
        optionImage.setImageResource(R.drawable.gift_card_button);
      } else {
        optionImage.setImageResource(R.drawable.add_button);
      }

      // The listener is set again on each bind, replacing any earlier one, so a reused row opens
      // the screen for the option it now shows.
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          Intent intent;
          if (option.equals(activity.getResources().getString(R.string.gift_card))) {
            intent = new Intent(activity, MyGiftCardsActivity.class);
          } else {
            intent = new Intent(activity, CreditCardAddActivity.class);
          }

          // This request code must match the check in AddPaymentOptionActivity.onActivityResult.
          activity.startActivityForResult(intent, 7231);
        }
      });
    }
  }
}
