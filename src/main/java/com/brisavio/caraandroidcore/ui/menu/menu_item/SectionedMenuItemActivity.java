/*
 * Shows a strip of category tabs that repeats without end above an expandable list of the chosen
 * category's subcategories. onCreate resolves the starting category from the FlowManager key
 * "category_guid", requests all categories to fill the tabs and wires the list adapter. Snapping a
 * tab makes its category current and calls updateProducts. Fetch results are handled on the UI
 * thread: a result for a category that is no longer current starts a new fetch; otherwise it
 * replaces the category's subcategories, refreshes the adapter and expands every group. The
 * running flag lets only one product fetch run at a time.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.analytics.AnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.models.menu.MenuCategory;
import com.brisavio.caraandroidcore.models.menu.MenuSubCategory;
import com.brisavio.caraandroidcore.network.request.GetCategoryProductsRequest;
import com.brisavio.caraandroidcore.network.request.GetMenuCategoriesRequest;
import com.brisavio.caraandroidcore.ui.hamburger_menu.BaseAppBarActivity;
import com.brisavio.caraandroidcore.ui.menu.menu_item.fragments.SectionedMenuItemsAdapter;
import com.brisavio.harveys.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public final class SectionedMenuItemActivity extends BaseAppBarActivity {

	/**
	 * Shared state: the tab listener writes it, updateProducts reads its id, and fetch results
	 * compare it with the category captured when the fetch began.
	 */
	private MenuCategory currentMenuCategory;
	private SectionedMenuItemsAdapter adapter;
	private boolean running;
	private View emptyLayout;
	private SnappingTabsView snappingTabsView;
	private SnappingTabsAdapter snappingTabsAdapter;
	private ExpandableListView expandableListView;

	@Inject
	GetCategoryProductsRequest getCategoryProductsRequest;

	@Inject
	GetMenuCategoriesRequest getMenuCategoriesRequest;

	@Inject
	MenuManager menuManager;

	@Inject
	FlowManager flowManager;

	@Inject
	AnalyticsManager analyticsManager;

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// A key that no longer resolves ends the activity, since no category is left to show.
		this.currentMenuCategory = (MenuCategory) this.flowManager.getObject(savedInstanceState.getString("category_guid"));

		if (this.currentMenuCategory == null) {
			this.finish();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Stores the current category, which may be a tab chosen after launch, not the one from
		// the intent.
		String objectId = this.flowManager.putObject(this.currentMenuCategory);

		outState.putString("category_guid", objectId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sectioned_menu_item_activity);
		super.onCreate(savedInstanceState);

		this.showCloseButton();
		this.showSearchButton(true);

		this.setTitle(this.getString(R.string.menu));

		// Get the id
		Intent intent = this.getIntent();
		String objectGuid = intent.getStringExtra("category_guid");
		this.currentMenuCategory = (MenuCategory) this.flowManager.getObject(objectGuid);

		Context context = this.getApplicationContext();

		// Make view
		this.snappingTabsView = this.findViewById(R.id.snappingTabsView);

		// Make adapter
		this.snappingTabsAdapter = new SnappingTabsAdapter();

		// Set adapter
		this.snappingTabsView.setAdapter(this.snappingTabsAdapter);

		this.snappingTabsView.addOnPositionChangedListener(new OnSnapViewPositionChanged());

		// Categories load asynchronously; until success fills the tab adapter its item count is 0
		// and no tabs show.
		this.getMenuCategoriesRequest.getMenuCategories(new GetMenuCategoriesCallback(this));

		this.emptyLayout = findViewById(R.id.empty_layout);
		this.expandableListView = findViewById(R.id.container);

		// Nested scrolling is only available from Lollipop
		this.expandableListView.setGroupIndicator(null);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.expandableListView.setNestedScrollingEnabled(true);
		}

		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setItemPrefetchEnabled(true);

		// The adapter starts with the launch category and is handed the current one after every
		// successful fetch.
		this.adapter = new SectionedMenuItemsAdapter(this, this.currentMenuCategory, this.analyticsManager);

		this.expandableListView.setAdapter(this.adapter);

		this.expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// With more than one child, the click shakes every button in the group as a hint;
				// otherwise it clicks the group's only button, if any. A group with 3 children
				// shakes its buttons, while one with 1 child acts as if its button was tapped.
				int childrenCount = SectionedMenuItemActivity.this.adapter.getChildrenCount(groupPosition);
				if (childrenCount > 1) {
					Animation animShake = AnimationUtils.loadAnimation(context, R.anim.shake);
					List<Button> buttonsForGroup = SectionedMenuItemActivity.this.adapter.getButtonsForGroup(groupPosition);
					for (Button button : buttonsForGroup) {
						button.startAnimation(animShake);
					}
				} else {
					List<Button> buttonsForGroup = SectionedMenuItemActivity.this.adapter.getButtonsForGroup(groupPosition);
					if (buttonsForGroup.size() > 0) {
						Button view = buttonsForGroup.get(0);
						view.callOnClick();
					}
				}

				// Return true as we are handling the event.
				return true;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		this.updateProducts();
		// Redraws with the data already held while the fetch started above is still running.
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void updateProducts() {
		// Calls made while a fetch is in flight are dropped. running is cleared when the fetch
		// succeeds or fails.
		if (this.running) {
			return;
		}

		this.running = true;

		// The callback captures currentMenuCategory as it is now, which its success handler uses
		// to detect a tab change.
		APICallback<ArrayList<MenuSubCategory>> callBack = new ArrayListAPICallback(this);

		this.getCategoryProductsRequest.getCategoryProductsRequest(this.currentMenuCategory.getId(), callBack, this.menuManager);
	}

	private void initListView() {
		// Expand all Groups
		int count = this.adapter.getGroupCount();
		for (int position = 0; position < count; position++) {
			this.expandableListView.expandGroup(position);
		}
	}

	/**
	 * Selects the snapped tab's category and reloads its products
	**/
	private class OnSnapViewPositionChanged implements SnappingTabsView.OnPositionChangedListener {
		/**
		 * Holds the last highlighted tab so only one tab is drawn as selected.
		 */
		SnappingTabsAdapter.MyViewHolder currentlySelected;

		@Override
		public void onPositionChanged(View view, int position) {
			// The tag is the holder set in onCreateViewHolder.
			SnappingTabsAdapter.MyViewHolder viewHolder = (SnappingTabsAdapter.MyViewHolder) view.getTag();

			SectionedMenuItemActivity.this.currentMenuCategory = viewHolder.getMenuCategory();
			viewHolder.setSelected(true);

			if ((this.currentlySelected != null) && (viewHolder != this.currentlySelected)) {
				this.currentlySelected.setSelected(false);
			}

			this.currentlySelected = viewHolder;
			// If a fetch is still running this call is dropped, but that fetch's success handler
			// sees the changed category and fetches again.
			SectionedMenuItemActivity.this.updateProducts();
			// Returns the list to its top for the newly chosen category.
			SectionedMenuItemActivity.this.expandableListView.smoothScrollToPosition(0);
		}
	}

	/**
	 * Adapter for the endlessly repeating category tabs
	 **/
	class SnappingTabsAdapter extends RecyclerView.Adapter<SnappingTabsAdapter.MyViewHolder> {
		/**
		 * The real categories; adapter positions wrap around this list.
		 */
		ArrayList<MenuCategory> menuCategoryList = new ArrayList<>();

		@Override
		public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sectioned_tabs, parent, false);
			MyViewHolder viewHolder = new MyViewHolder(itemView);
			itemView.setTag(viewHolder);
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
			// The holder keeps the virtual position as well as the real category. With 4
			// categories, position 10 binds index 10 % 4 = 2.
			holder.setMenuCategory(this.getRealPosition(position));
			holder.setPosition(position);
			holder.setText();
		}

		private MenuCategory getRealPosition(int position) {
			// Never reached with an empty list, because getItemCount then returns 0 and nothing is
			// bound.
			return this.menuCategoryList.get(position % this.menuCategoryList.size());
		}

		@Override
		public int getItemCount() {
			if (this.menuCategoryList.size() == 0) {
				return 0;
			}

			// A count of Integer.MAX_VALUE lets the strip scroll in either direction as if
			// endless; getRealPosition folds each position back into the list.
			return Integer.MAX_VALUE;
		}

		ArrayList<MenuCategory> getRealItems() {
			return this.menuCategoryList;
		}

		void addCategory(MenuCategory menuCategory) {
			if (menuCategory == null) {
				// A null category would fail later in setText, so it is rejected when added.
				throw new RuntimeException("MenuCategory is null in Sectioned Menu Adapter Add");
			}

			this.menuCategoryList.add(menuCategory);
		}

		public class MyViewHolder extends RecyclerView.ViewHolder {
			final TextView textView;

			/**
			 * Marks a holder that has not been bound yet; the click listener ignores such holders.
			 */
			int position = -999;

			private MenuCategory menuCategory;

			MyViewHolder(View itemView) {
				super(itemView);
				this.textView = itemView.findViewById(R.id.textView);

				itemView.setOnClickListener(new MyOnClickListener());
			}

			private void setText() {
				// Names are trimmed before display.
				this.textView.setText(this.menuCategory.getCategoryName().trim());
			}

			public void setSelected(boolean setSelected) {
				if (setSelected) {
					// getResources belongs to the enclosing activity; white marks the selected tab
					// and the outline colour the others.
					this.textView.setTextColor(getResources().getColor(R.color.white));
				} else {
					this.textView.setTextColor(getResources().getColor(R.color.stepper_outline));
				}
			}

			public MenuCategory getMenuCategory() {
				return this.menuCategory;
			}

			public void setMenuCategory(MenuCategory menuCategory) {
				this.menuCategory = menuCategory;
			}

			public void setPosition(int position) {
				this.position = position;
			}

			private class MyOnClickListener implements View.OnClickListener {

				@Override
				public void onClick(View view) {
					// - 999 is the initial value
					if (MyViewHolder.this.position != -999) {
						// Only a bound tab is scrolled to the centre of the strip.
						SectionedMenuItemActivity.this.snappingTabsView.scrollToCenter(view);
					}
				}
			}
		}
	}

	/**
	 * The callback for the category products request
	 **/
	private class ArrayListAPICallback implements APICallback<ArrayList<MenuSubCategory>> {
		/**
		 * Used only to post the success handling to the UI thread.
		 */
		private final Activity context;

		/**
		 * The category that was current when this fetch was started.
		 */
		private final MenuCategory category = SectionedMenuItemActivity.this.currentMenuCategory;

		ArrayListAPICallback(Activity context) {
			this.context = context;
		}

		@Override
		public void success(ArrayList<MenuSubCategory> myResponse) {
			// All state changes on success happen on the UI thread inside ApiCallBackSuccess.
			this.context.runOnUiThread(new ApiCallBackSuccess(myResponse));
		}

		@Override
		public void failure(CARAError error) {
			// The failure path clears running directly on the callback's thread and does not
			// compare categories, so a tab changed during a failed fetch waits for the next snap
			// or resume.
			SectionedMenuItemActivity.this.running = false;
			SectionedMenuItemActivity.this.showErrorDialog(null, error.getMessage());
		}

		private class ApiCallBackSuccess implements Runnable {
			private final ArrayList<MenuSubCategory> response;

			ApiCallBackSuccess(ArrayList<MenuSubCategory> response) {
				this.response = response;
			}

			@Override
			public void run() {
				// The category changed while this fetch ran, so fetch the current one instead.
				if (ArrayListAPICallback.this.category != SectionedMenuItemActivity.this.currentMenuCategory) {
					// running is cleared first so the next call is not dropped by its own guard.
					// Example: a fetch for A starts, the user snaps to B and that call is dropped,
					// A's result arrives, the categories differ, and a fetch for B begins.
					SectionedMenuItemActivity.this.running = false;
					SectionedMenuItemActivity.this.updateProducts();
					return;
				}

				// If the response is 0, show the empty layout
				if ((SectionedMenuItemActivity.this.emptyLayout != null) && (SectionedMenuItemActivity.this.expandableListView != null)) {
					if (this.response.size() == 0) {
						SectionedMenuItemActivity.this.emptyLayout.setVisibility(View.VISIBLE);
						SectionedMenuItemActivity.this.expandableListView.setVisibility(View.GONE);
					} else {
						SectionedMenuItemActivity.this.emptyLayout.setVisibility(View.GONE);
						SectionedMenuItemActivity.this.expandableListView.setVisibility(View.VISIBLE);
					}
				}

				// Here the current category equals the captured one, so the response belongs to
				// it.
				SectionedMenuItemActivity.this.currentMenuCategory.replaceSubCategories(this.response);

				if (SectionedMenuItemActivity.this.adapter != null) {
					SectionedMenuItemActivity.this.adapter.setMenuCategory(SectionedMenuItemActivity.this.currentMenuCategory);
					SectionedMenuItemActivity.this.adapter.notifyDataSetChanged();
				}

				// Expanding after the notify lets getGroupCount reflect the new subcategories.
				SectionedMenuItemActivity.this.initListView();
				// Cleared last, so any updateProducts call made during this handler is dropped.
				SectionedMenuItemActivity.this.running = false;
			}
		}
	}

	public class GetMenuCategoriesCallback implements APICallback<ArrayList<MenuCategory>> {
		/**
		 * Despite its name, this holds the activity, used only for runOnUiThread.
		 */
		private final SectionedMenuItemActivity sectionedMenuItemsFragment;

		GetMenuCategoriesCallback(SectionedMenuItemActivity sectionedMenuItemsFragment) {
			this.sectionedMenuItemsFragment = sectionedMenuItemsFragment;
		}

		@Override
		public void success(final ArrayList<MenuCategory> response) {
			if (this.sectionedMenuItemsFragment != null) {
				this.sectionedMenuItemsFragment.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Each success appends to the tab list; a null entry in the response
						// throws from addCategory.
						for (MenuCategory menuCategory : response) {
							SectionedMenuItemActivity.this.snappingTabsAdapter.addCategory(menuCategory);
						}

						SectionedMenuItemActivity.this.snappingTabsView.invalidate();
						SectionedMenuItemActivity.this.snappingTabsAdapter.notifyDataSetChanged();
						// Scroll to the active MenuCategory
						SectionedMenuItemActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Centres the strip on the category this screen opened with or
								// last selected.
								SectionedMenuItemActivity.this.snappingTabsView.scrollToMiddle(SectionedMenuItemActivity.this.currentMenuCategory);
							}
						});
					}
				});
			}
		}

		@Override
		public void failure(CARAError error) {
		}
	}
}
