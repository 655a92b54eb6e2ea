/*
 * Supplies one QuickOrderView page per order to a ViewPager. instantiateItem picks a header label
 * and header flag from the page position and the order's flags, fills the view and adds it to the
 * container. destroyItem removes the page and clears drawable callbacks through its whole view
 * tree. getItemPosition reports every page as gone, so a later setOrders followed by
 * notifyDataSetChanged rebuilds all pages from the new list. The OrderAgainManager is injected
 * from the app component when the adapter is constructed.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_category;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.manager.OrderAgainManager;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository;
import com.brisavio.caraandroidcore.ui.custom.QuickOrderView;
import com.brisavio.harveys.R;

import java.util.List;

import javax.inject.Inject;

public class QuickOrderPagerAdapter extends PagerAdapter {
	private final BaseActivity context;
	private List<Order> orders;
	private final OrdersRepository ordersRepository;
	@Inject
	OrderAgainManager orderAgainManager;
	
	QuickOrderPagerAdapter(BaseActivity context, List<Order> orders, OrdersRepository ordersRepository) {
		// Injection runs first and fills only orderAgainManager; the other fields come from the
		// constructor arguments.
		App.getAppComponent().inject(this);

		this.context = context;
		this.orders = orders;
		this.ordersRepository = ordersRepository;
	}

	@Override
	public @NonNull Object instantiateItem(@NonNull ViewGroup container, int position) {
		// Position is always below getCount, which reads the same list, so get stays in range.
		Order order = orders.get(position);
		QuickOrderView view = new QuickOrderView(context);
		String string;
		boolean changeHeader;

		// The last page is always shown as the recent order
		if ((orders.size() - 1) == position) {
			string = context.getString(R.string.recent_order);
			changeHeader = true;
		} else if (order.isQuickOrder()) {
			string = context.getString(R.string.quick_order);
			changeHeader = false;
		} else if (order.isFavourite()) {
			string = context.getString(R.string.favourite_order);
			changeHeader = false;
		} else {
			string = context.getString(R.string.recent_order);
			changeHeader = true;
		}

		if (order != null) {
			view.updateUI(order, context, string, changeHeader, ordersRepository, orderAgainManager);
		}
		// The view is both added and returned as the page key, which is what isViewFromObject
		// compares against.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
		// Any exception from removing or unbinding is swallowed, so one bad page does not stop the
		// pager from discarding the rest.
		try {
			container.removeView((View) object);
			unbindDrawables((View) object);
		} catch (Exception ignored) {
		}
	}

	@Override
	public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
		// Identity comparison works because instantiateItem returns the page view itself.
		return view == object;
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public int getItemPosition(@NonNull Object object) {
		// POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged,
		// so changed orders and labels always show.
		return PagerAdapter.POSITION_NONE;
	}

	/**
	 * Replaces only the list reference; the caller must then call notifyDataSetChanged, as
	 * QuickPagerLayout does.
	 */
	void setOrders(List<Order> orders) {
		this.orders = orders;
	}

	/**
	 * Detaches background drawable callbacks and removes all child views recursively
	**/
	private void unbindDrawables(View view) {
		// Works depth first: each child is unbound before removeAllViews runs, so the loop still
		// sees every child through getChildAt.
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
}
