/*
 * Shows either the favourite orders or the order history in an expandable list, capped at ten
 * entries, and swaps in an empty-state message when there is nothing to show. newInstance fixes
 * the mode, onCreate injects the order manager, and onCreateView loads the chosen list into an
 * OrdersAdapter before updateUI chooses between the list and the empty layout.
 */
package com.brisavio.caraandroidcore.ui.order_history;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.OrderHistoryManager;
import com.brisavio.caraandroidcore.ui.base.base.BaseFragment;
import com.brisavio.harveys.R;

import java.util.List;

public final class OrdersFragment extends BaseFragment {
  private OrdersAdapter adapter;
  private Activity
      context;
  OrderHistoryManager orderHistoryManager;

  private ExpandableListView confirmationRecyclerView;
  private LinearLayout emptyLayout;
  private TextView emptyListTextView;

  private boolean showFavourites;

  public static OrdersFragment newInstance(Activity context, boolean showFavourites) {
    OrdersFragment fragment = new OrdersFragment();
    fragment.showFavourites = showFavourites;
    fragment.context = context;
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so that orderHistoryManager is already set when
    // onCreateView reads it.
    App.getAppComponent().inject(this);
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps showFavourites and the adapter across configuration changes,
    // since the mode lives only in a field set by newInstance.
    setRetainInstance(true);

  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    context = activity;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    context = null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.orders_fragment_layout, container, false);

    confirmationRecyclerView = (ExpandableListView) view.findViewById(R.id.orders_listview);
    emptyListTextView = (TextView) view.findViewById(R.id.empty_list_textview);
    emptyLayout = (LinearLayout) view.findViewById(R.id.empty_layout);
    emptyListTextView.setVisibility(View.GONE);


    List data;
    if (showFavourites) {
      data = orderHistoryManager.getFavourites();
    } else  {
      data = orderHistoryManager.getOrderHistory();
    }
    // Show at most the first 10 orders
    try {
      // Only the first ten entries are kept; with 25 orders, subList(0, 10) leaves indices 0 to 9.
      if(data.size()>10)
          data = data.subList(0, 10);

    }catch (IndexOutOfBoundsException ignore){}
    adapter = new OrdersAdapter(getCurrentActivity(), data);
    confirmationRecyclerView.setAdapter(adapter);

    updateUI();
    adapter.notifyDataSetChanged();
    updateUI();

    return view;
  }

  private void updateUI() {
    // The strings come from the attached activity's resources, so nothing is changed while the
    // fragment is detached.
    if (!isAdded() || context == null) {
      return;
    }
    // Zero groups hides the list and shows the empty layout, with a message chosen by
    // showFavourites.
    if (adapter.getGroupCount() == 0) {
      confirmationRecyclerView.setVisibility(View.GONE);
      emptyLayout.setVisibility(View.VISIBLE);
      emptyListTextView.setVisibility(View.VISIBLE);
      if (showFavourites) {
        emptyListTextView.setText(context.getResources().getString(R.string.no_favourite_orders));
      } else {
        emptyListTextView.setText(context.getResources().getString(R.string.no_history_orders));
      }
    } else {
      confirmationRecyclerView.setVisibility(View.VISIBLE);
      emptyLayout.setVisibility(View.GONE);
    }
  }

}
