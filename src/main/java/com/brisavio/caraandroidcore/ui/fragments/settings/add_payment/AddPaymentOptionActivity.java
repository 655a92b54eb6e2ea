/*
 * Shows the ways to add a payment method as a one-column list and closes once a chosen option's
 * screen reports back. The list rows come from PaymentOptionAdapter, which starts each target
 * activity with a request code that onActivityResult checks here.
 */
package com.brisavio.caraandroidcore.ui.fragments.settings.add_payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.harveys.R;

public class AddPaymentOptionActivity extends BaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    buildHeader(getBaseContext().getResources().getString(R.string.add_payment_method),
        getBaseContext().getResources().getString(R.string.back_icon), null, new View.OnClickListener() {
          @Override public void onClick(View v) {
            finish();
          }
        }, null);

    View rootView = View.inflate(this, R.layout.recycler_view_layout, null);
    setContentView(rootView);

    // The layout names the list view listview; it is laid out as a vertical list.
    RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.listview);
    PaymentOptionAdapter adapter = new PaymentOptionAdapter(this);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 7231 matches the one the adapter uses; this screen closes on RESULT_OK or on
    // result code 9999, and any other result keeps it open.
    if (requestCode == 7231 && (resultCode == RESULT_OK || resultCode == 9999)) {
      finish();
    }
  }
}
