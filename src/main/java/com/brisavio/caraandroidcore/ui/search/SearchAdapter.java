/*
 * Lists menu search results in a RecyclerView, or a single placeholder row when there are none.
 * SearchActivity swaps in each new result list with setMenuItems and then notifies the adapter.
 * getItemCount and getItemViewType agree that a null or empty list means one row of type 0; any
 * other list gives one type-1 row per item. Tapping an item row opens the product configuration
 * screen for that item.
 */
package com.brisavio.caraandroidcore.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.menu.product.ProductConfigActivity;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

final class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private ArrayList<MenuItem> menuItems;
	private final Activity context;

	/**
	 * Fixed at construction. When false, the calories text is hidden on every row.
	 */
	private final boolean showCalories;

	SearchAdapter(Activity context, ArrayList<MenuItem> menuItems, boolean showCalories) {
		this.menuItems = menuItems;
		this.context = context;
		this.showCalories = showCalories;
	}

	/**
	 * Only replaces the reference. The caller must call notifyDataSetChanged before the rows
	 * redraw.
	 */
	void setMenuItems(ArrayList<MenuItem> menuItems) {
		this.menuItems = menuItems;
	}

	private class EmptySearchHolderView extends RecyclerView.ViewHolder {
		EmptySearchHolderView(View view) {
			super(view);
			Button clearAllFilters = view.findViewById(R.id.browse_the_menu);
		}
	}

	private class SearchMenuItemHolderView extends RecyclerView.ViewHolder {
		SimpleDraweeView productImage;
		RubikLightTextView productName, calories, price;

		SearchMenuItemHolderView(View view) {
			super(view);

			productImage = view.findViewById(R.id.product_image);
			productName = view.findViewById(R.id.product_name);
			calories = view.findViewById(R.id.calories);
			price = view.findViewById(R.id.price);
		}

		public void updateUI(final MenuItem menuItem, boolean showCalories) {
			productName.setText(menuItem.getName());

			// Calories show only when the setting is on and the item's calorie text is non-empty.
			if (showCalories && menuItem.getCalories().length() > 0) {
				calories.setVisibility(View.VISIBLE);
				calories.setText(menuItem.getCalories());
			} else {
				calories.setVisibility(View.GONE);
			}

			price.setText(Constants.getPriceNumberFormatWithPlus().format(menuItem.getPriceIgnoreSizeType()));

			if (menuItem.getImagePath().length() > 0) {
				productImage.setImageURI(menuItem.getImagePath());
			} else {
				// Setting a null URI clears any image left on a recycled row by an earlier item.
				productImage.setImageURI((String) null);
			}

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent showProductConfig = new Intent(context, ProductConfigActivity.class);
					// The item itself is stored with FlowManager, and only the returned id string
					// travels in the intent under "product".
					String dataId = FlowManager.getInstance().putObject(menuItem);
					showProductConfig.putExtra("product", dataId);

					String itemName = menuItem.getName();

					// this refers to the anonymous click listener, so the logged class name is the
					// listener's, not the adapter's.
					Crashlytics.log("Launching PCA from " + this.getClass().getName() + "for product: " + itemName);
					context.startActivity(showProductConfig);
				}
			});
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view;

		if (viewType == 0) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_empty_item, parent, false);
			return new EmptySearchHolderView(view);
		} else if (viewType == 1) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_item, parent, false);
			return new SearchMenuItemHolderView(view);
		}

		Crashlytics.logException(new RuntimeException("bad type in SearchAdapter for viewtype " + viewType));
		return null;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The placeholder row has nothing to bind, so only item rows are filled.
		if (holder instanceof SearchMenuItemHolderView) {
			SearchMenuItemHolderView menuItemHolderView = (SearchMenuItemHolderView) holder;
			MenuItem menuItem = menuItems.get(position);
			menuItemHolderView.updateUI(menuItem, showCalories);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Example: an empty list gives a count of 1 and type 0, so one search_empty_item row.
		// Three items give a count of 3, each row of type 1.
		if (menuItems == null || menuItems.size() == 0) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public int getItemCount() {
		if (menuItems == null || menuItems.size() == 0) {
			return 1;
		}
		return menuItems.size();
	}
}
