/*
 * Shows the products of one menu category in a vertical list. The category arrives as a
 * FlowManager key under "category_guid" in the intent, and onSaveInstanceState stores a fresh key
 * under the same name so a recreated activity can find it again. Each onResume calls
 * updateProducts, which fetches the category's subcategories, replaces them on the category and
 * refreshes the adapter on the UI thread. The running flag drops calls made while a fetch is in
 * flight, and the order-details fragment is shown only when the brand resource enables it.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_item;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.menu.MenuCategory;
import com.brisavio.caraandroidcore.models.menu.MenuSubCategory;
import com.brisavio.caraandroidcore.network.request.GetCategoryProductsRequest;
import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_item.fragments.MenuItemAdapter;
import com.brisavio.caraandroidcore.ui.menu.order_details_header.OrderDetailsFragment;
import com.brisavio.harveys.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.ArrayList;

import javax.inject.Inject;

public final class MenuItemActivity extends BaseAppBarActivity {

	private MenuCategory currentMenuCategory;
	private MenuItemAdapter adapter;
	private boolean running;

	@Inject
	CaloriesManager caloriesManager;

	@Inject
	MenuManager menuManager;

	@Inject
	GetCategoryProductsRequest getCategoryProductsRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.menu_item_activity);
		super.onCreate(savedInstanceState);

		this.showBackButton();
		this.showSearchButton(true);

		// Get the id
		Intent intent = this.getIntent();
		String objectGuid = intent.getStringExtra("category_guid");
		// The intent must carry a key that FlowManager resolves to a MenuCategory, since the next
		// line dereferences it at once.
		this.currentMenuCategory = (MenuCategory) FlowManager.getInstance().getObject(objectGuid);
		this.setTitle(this.currentMenuCategory.getCategoryName());

		View orderDetailsLayout = this.findViewById(R.id.order_details_layout);
		if (this.getResources().getBoolean(R.bool.brand_showOrderSetup)) {
			orderDetailsLayout.setVisibility(View.VISIBLE);
			// The fragment is added only on a first launch; after recreation the fragment manager
			// restores the earlier one, so adding again would stack a duplicate.
			if (savedInstanceState == null) {
				FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
				transaction.add(R.id.order_details_layout, new OrderDetailsFragment());
				transaction.commit();
			}
		}

		RecyclerView cardRecyclerView = this.findViewById(R.id.container);
		cardRecyclerView.setHasFixedSize(true);

		// The calorie setting is read once here; a change while the activity lives does not reach
		// the adapter.
		this.adapter = new MenuItemAdapter(this, this.currentMenuCategory, this.caloriesManager.showCalories());

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		cardRecyclerView.setLayoutManager(layoutManager);
		cardRecyclerView.setAdapter(this.adapter);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (this.currentMenuCategory != null) {
			// The null guard covers a restore that resolved no category.
			OldAnalyticsManager.setScreenName(this, this.currentMenuCategory.getCategoryName(), MenuItemActivity.class.getSimpleName());
		}

		// Every resume refetches, so the list reflects the server state each time the screen
		// returns; no completion callback is needed here.
		this.updateProducts(null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the image pipeline's caches when this screen goes away to release the product
		// images it loaded.
		Fresco.getImagePipeline().clearCaches();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);

		// putObject returns the key under which the category was stored, and onCreate and
		// onRestoreInstanceState look it up again by that key.
		outState.putString("category_guid", FlowManager.getInstance().putObject(this.currentMenuCategory));
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		if (savedInstanceState != null) {
			String objectGuid = savedInstanceState.getString("category_guid");
			// This runs after onCreate, so the restored category replaces the intent one; the
			// adapter keeps the onCreate category until the next successful fetch calls
			// setMenuCategory.
			this.currentMenuCategory = (MenuCategory) FlowManager.getInstance().getObject(objectGuid);
		}
	}

	public void updateProducts(final CaraCallback<Void> caraCallback) {
		// The flag is cleared only inside the runnables posted by the callbacks below, so a failed
		// or finished fetch always unblocks later calls.
		if (this.running) {
			return;
		}

		this.running = true;
		this.showLoadingActivity();

		APICallback<ArrayList<MenuSubCategory>> callBack = new APICallback<ArrayList<MenuSubCategory>>() {
			@Override
			public void success(final ArrayList<MenuSubCategory> myResponse) {
				MenuItemActivity.this.getViewStackManager().dismissLoadingActivity();

				// The category is mutated in place and handed back to the adapter; the redraw
				// itself is posted to the UI thread.
				MenuItemActivity.this.currentMenuCategory.replaceSubCategories(myResponse);
				MenuItemActivity.this.adapter.setMenuCategory(MenuItemActivity.this.currentMenuCategory);
				MenuItemActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MenuItemActivity.this.adapter.notifyDataSetChanged();
						// running is cleared before caraCallback fires, so the callback may start
						// another fetch without being dropped.
						MenuItemActivity.this.running = false;

						if (caraCallback != null) {
							caraCallback.callback(null);
						}
					}
				});
			}

			@Override
			public void failure(CARAError error) {
				MenuItemActivity.this.getViewStackManager().dismissLoadingActivity();
				// On failure the current products stay on screen and only the error message is
				// shown.
				MenuItemActivity.this.showErrorDialog(null, error.getMessage());
				MenuItemActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						MenuItemActivity.this.running = false;
					}
				});
			}
		};

		// The request is keyed by the category id; since its callbacks may arrive off the UI
		// thread, view updates above go through runOnUiThread.
		this.getCategoryProductsRequest.getCategoryProductsRequest(this.currentMenuCategory.getId(), callBack, this.menuManager);
	}
}
