/*
 * Binds a list of orders to a ViewPager with a dot indicator, held as a RecyclerView item. The
 * adapter is created lazily on the first non-empty update and reused afterwards. Each later update
 * swaps the list and notifies the adapter, which rebuilds every page because the adapter reports
 * POSITION_NONE. The dots are hidden when there is only one order.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_category;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository;
import com.brisavio.harveys.R;

import java.util.List;

/**
 * View holder that manages the quick order pager and its page indicator
 */
public final class QuickPagerLayout extends RecyclerView.ViewHolder {

	private final ViewPager pager;
	private final TabLayout tabLayout;
	private QuickOrderPagerAdapter adapter;

	public QuickPagerLayout(@NonNull View view) {
		super(view);

		this.pager = view.findViewById(R.id.viewPager);

		this.tabLayout = view.findViewById(R.id.tabDots);
		// Passing true for autoRefresh makes the dots follow the adapter's data changes, so the
		// dot count tracks each notifyDataSetChanged.
		this.tabLayout.setupWithViewPager(this.pager, true);
	}

	public void updateUI(List<Order> orders, BaseActivity context, OrdersRepository ordersRepository) {
		/*
		Only show this if you have orders
		*/
		if (orders.size() == 0) {
			// An empty list leaves any earlier adapter, pages and dot visibility as they were.
			return;
		}

		if (this.adapter == null) {
			// The context and repository from this first call are kept; those passed in later
			// calls are ignored.
			this.adapter = new QuickOrderPagerAdapter(context, orders, ordersRepository);
			this.pager.setAdapter(this.adapter);
			this.pager.setCurrentItem(0);
		}

		// Also runs just after creation, where it sets the same list again; later calls rely on it
		// to swap in the new orders.
		this.adapter.setOrders(orders);
		this.adapter.notifyDataSetChanged();

		if (orders.size() == 1) {
			this.tabLayout.setVisibility(View.GONE);
		} else {
			this.tabLayout.setVisibility(View.VISIBLE);
		}
	}
}
