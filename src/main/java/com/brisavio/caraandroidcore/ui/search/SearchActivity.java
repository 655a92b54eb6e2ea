/*
 * Shows the menu search screen: it loads the menu once, then filters its items by query text,
 * calorie limit, selected allergens and a vegetarian flag. These four fields hold the filter
 * state. Each onSearch overload updates one field and reruns Menu.search with all four, then
 * pushes the result into SearchAdapter. Query text comes from the action bar SearchView through
 * search() and a callback. The other filters come from FilterAdapter callbacks in the end-side
 * drawer, and those callbacks also rebuild the filter summary label. Results stay as the empty
 * placeholder until the menu load succeeds and currentMenu is set.
 */
package com.brisavio.caraandroidcore.ui.search;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.general.Brand;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.Allergen;
import com.brisavio.caraandroidcore.models.menu.Menu;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.hamburger_menu.DividerItemDecoration;
import com.brisavio.harveys.R;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A class representing a filterable search for menu items
 */
public final class SearchActivity extends BaseActivity implements SearchListener {
	/**
	 * Set only by a successful menu load. While it is null, each onSearch overload stores its
	 * value but leaves the shown results unchanged.
	 */
	private Menu currentMenu;
	private FilterAdapter filterAdapter;
	private SearchAdapter adapter;
	private RubikLightTextView filterOptionsLabel;
	private LinearLayout filterLayout;
	/**
	 * Calorie limit chosen in the filter drawer. It is passed to Menu.search together with the
	 * other three filter fields.
	 */
	private int calories;
	private DrawerLayout drawer;
	/**
	 * Assigned the very list object handed over by the allergen callback, so the clear action's
	 * clear() acts on that same object.
	 */
	private ArrayList<Allergen> selectedFilters = new ArrayList<Allergen>();
	private boolean isVegetarian;

	/**
	 * Starts empty, so a filter-only search before any typing passes "" as the query.
	 */
	private String currentSearchText = "";

	@Inject Brand brand;
	@Inject CaloriesManager caloriesManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must happen before brand is read for the header and before caloriesManager is
		// read for the results adapter below.
		AndroidInjection.inject(this);

		View customView = View.inflate(SearchActivity.this, R.layout.search_layout, null);
		setContentView(customView);

		filterOptionsLabel = customView.findViewById(R.id.filter_options);
		filterLayout = customView.findViewById(R.id.filter_layout);

		drawer = customView.findViewById(R.id.drawer_layout);

		ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.setDrawerListener(mDrawerToggle);
		drawer.addDrawerListener(mDrawerToggle);
		mDrawerToggle.syncState();
		// Swipes cannot open the drawer. OnClickDrawer opens and closes it programmatically from
		// the header's filter button.
		drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		// Passing "menu" keeps the filter button visible. The boolean selects white text and icons
		// for the header.
		buildSearchHeader("menu", this, brand.is(Brand.HARVEYS));

		ArrayList<Allergen> allergens = createFilterList();

		RecyclerView filterListView = customView.findViewById(R.id.filter_list);

		// Four callbacks follow, for the calorie, allergen, vegetarian and clear events. Each of
		// the first three stores its value, reruns the search through the matching onSearch
		// overload, and then rebuilds the summary label from all the filter fields.
		filterAdapter = new FilterAdapter(this, allergens, new CaraCallback<Integer>() {
			@Override
			public void callback(Integer object) {
				calories = object;
				onSearch(calories);
				buildFilterList();
			}
		}, new CaraCallback<ArrayList<Allergen>>() {
			@Override
			public void callback(ArrayList<Allergen> object) {
				selectedFilters = object;
				onSearch(selectedFilters);
				buildFilterList();
			}
		}, new CaraCallback<Boolean>() {
			@Override
			public void callback(Boolean vegetarian) {
				isVegetarian = vegetarian;
				onSearch(isVegetarian);
				buildFilterList();
			}
		}, new CaraCallback<Boolean>() {
			@Override
			public void callback(Boolean clear) {
				// Clear resets all four filter fields and hides the label row. The search run here
				// is then replaced with an empty list, so the adapter shows its placeholder row
				// rather than results.
				currentSearchText = "";
				selectedFilters.clear();
				calories = 0;
				isVegetarian = false;
				filterOptionsLabel.setText("");
				filterLayout.setVisibility(View.GONE);
				filterAdapter.notifyDataSetChanged();
				onSearch(calories);
				adapter.setMenuItems(new ArrayList<>());
				adapter.notifyDataSetChanged();
			}
		});

		filterListView.setLayoutManager(new LinearLayoutManager(this));
		filterListView.setAdapter(filterAdapter);
		filterAdapter.notifyDataSetChanged();

		// Starts the async menu load. Results first appear when its success callback calls
		// onSearch(0).
		preload();

		RecyclerView menuListView = customView.findViewById(R.id.results_listview);
		menuListView.setLayoutManager(new LinearLayoutManager(this));
		menuListView.addItemDecoration(new DividerItemDecoration(this, GlobalUtilities.getColor(this, R.color.seperator_gray)));
		// Starts with an empty list, so the single placeholder row shows until results arrive.
		// showCalories() is read only once, which fixes the calories display for the life of this
		// screen.
		adapter = new SearchAdapter(this, new ArrayList<MenuItem>(), caloriesManager.showCalories());
		menuListView.setAdapter(adapter);
	}

	/**
	 * Builds the eleven allergen choices, each with a display name and an array of resource
	 * strings. The shellfish/crustaceans and wheat/gluten entries carry two strings each, and the
	 * rest carry one.
	 */
	private ArrayList<Allergen> createFilterList() {
        ArrayList<Allergen> allergens = new ArrayList<>();

        allergens.add(new Allergen(getResources().getString(R.string.peanuts), new String[] {
                getResources().getString(R.string.peanuts)
        }));

        allergens.add(new Allergen(getResources().getString(R.string.treenuts), new String[] {
                getResources().getString(R.string.treenuts)
        }));

        allergens.add(new Allergen(getResources().getString(R.string.sesame), new String[] {
                getResources().getString(R.string.sesame)
        }));

        allergens.add(new Allergen(getResources().getString(R.string.mustard), new String[] {
                getResources().getString(R.string.mustard)
        }));

        allergens.add(new Allergen(getResources().getString(R.string.milk), new String[] {
                getResources().getString(R.string.milk)
        }));

        allergens.add(new Allergen(getResources().getString(R.string.eggs), new String[] {
                getResources().getString(R.string.eggs)
        }));

        allergens.add(new Allergen(getResources().getString(R.string.fish), new String[] {
                getResources().getString(R.string.fish)
        }));

        allergens.add(new Allergen(getResources().getString(R.string.shellfish_crustaceans), new String[] {
                getResources().getString(R.string.shellfish),
                getResources().getString(R.string.crustaceans)
        }));

        allergens.add(new Allergen(getResources().getString(R.string.soy), new String[] {
                getResources().getString(R.string.soy)
        }));

        allergens.add(new Allergen(getResources().getString(R.string.wheat_gluten), new String[] {
                getResources().getString(R.string.wheat),
                getResources().getString(R.string.gluten)
        }));

        allergens.add(new Allergen(getResources().getString(R.string.sulphites), new String[] {
                getResources().getString(R.string.sulphites)
        }));

        return allergens;
	}

	/**
	 * For example, 500 calories plus vegetarian plus two allergens gives the filters prefix
	 * followed by four parts, each ending in "; ", including the last. If no filter is set, the
	 * label is cleared and the row is hidden.
	 */
	private void buildFilterList() {
		String filters = "";

		if (calories > 0) {
			// Locale.CANADA fixes how the calorie number is rendered into the format string,
			// whatever the device locale.
			filters += String.format(Locale.CANADA, getResources().getString(R.string.format_calories_prefix), calories) + "; ";
		}

		if (isVegetarian) {
			filters += getResources().getString(R.string.veg_only) + "; ";
		}

		if (selectedFilters.size() > 0) {
			for (Allergen current : selectedFilters) {
				filters += (current.getName() + "; ");
			}
		}

		if (filters.length() > 0) {
			// The filters prefix is added only when at least one part was appended, so an empty
			// result hides the row instead of showing a bare prefix.
			filters = getString(R.string.filters) + " " + filters;
			filterOptionsLabel.setText(filters);
			filterLayout.setVisibility(View.VISIBLE);
		} else {
			filterOptionsLabel.setText("");
			filterLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Stores the query, then, once the menu is loaded, searches with it and the current calorie,
	 * allergen and vegetarian fields. setMenuItems alone does not redraw, so notifyDataSetChanged
	 * is needed after it, as in every overload.
	 */
	public void onSearch(String query) {
		currentSearchText = query;

		if (currentMenu != null) {
			ArrayList<MenuItem> items = currentMenu.search(query, calories, selectedFilters, isVegetarian);
			adapter.setMenuItems(items);
			adapter.notifyDataSetChanged();
		}
	}

	public void onSearch(ArrayList<Allergen> allergens) {
		selectedFilters = allergens;

		if (currentMenu != null) {
			// allergens is the same object just stored in selectedFilters, so the search and the
			// stored state agree.
			ArrayList<MenuItem> items = currentMenu.search(currentSearchText, calories, allergens, isVegetarian);
			adapter.setMenuItems(items);
			adapter.notifyDataSetChanged();
		}
	}

	public void onSearch(boolean vegetarian) {
		isVegetarian = vegetarian;

		if (currentMenu != null) {
			ArrayList<MenuItem> items = currentMenu.search(currentSearchText, calories, selectedFilters, vegetarian);
			adapter.setMenuItems(items);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Only values above 0 count as an active filter in buildFilterList. Preload and clear pass 0.
	 */
	public void onSearch(int calories) {
		this.calories = calories;

		if (currentMenu != null) {
			ArrayList<MenuItem> items = currentMenu.search(currentSearchText, calories, selectedFilters, isVegetarian);
			adapter.setMenuItems(items);
			adapter.notifyDataSetChanged();
		}
	}


	/**
	 * Shows the loading screen, then loads the menu. On success it stores the menu and runs a
	 * search on the UI thread with the calorie limit reset. On failure it shows an error dialog,
	 * and the loading screen is dismissed only from that dialog's callback.
	 */
	private void preload() {
		showLoadingActivity();
		MenuManager.getInstance().refreshMenuAsync(new CaraCallback<Menu>() {
			@Override
			public void callback(Menu object) {
				getViewStackManager().dismissLoadingActivity();
				currentMenu = object;
				// onSearch updates the adapter's views, so it is posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						onSearch(0);
					}
				});
			}
		}, new CaraCallback<CARAError>() {
			@Override
			public void callback(final CARAError object) {
				showErrorDialog(new CaraCallback() {
					@Override
					public void callback(Object ignore) {
						getViewStackManager().dismissLoadingActivity();
					}
				}, object.getMessage());
			}
		});
	}

	/**
	 * Builds the header and populates it
	 * @param type the type of search
	 * @param listener the SearchListener interface
	 */
	public void buildSearchHeader(String type, SearchListener listener, boolean isWhite) {
		// Empty text arrives as null. It is stored, but the shown results are left unchanged.
		// Non-empty text reruns the search with the current calorie limit.
		final CaraCallback<String> searchCaraCallback = new CaraCallback<String>() {
			@Override
			public void callback(String object) {
				currentSearchText = object;
				if (object != null) {
					if (object.length() > 0 ) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Uses currentSearchText, which was set just above, so the new
								// text is searched together with the allergen and vegetarian
								// filters.
								onSearch(calories);
							}
						});
					}
				}
			}
		};

		View.OnClickListener onClickDrawer = new OnClickDrawer();
		View customView = LayoutInflater.from(this).inflate(R.layout.search_header, null);

		if (searchListener != null) {
			searchListener = listener;
		}

		ActionBar supportActionBar = getSupportActionBar();

		// Without an action bar the header is never attached, so the search field, filter button
		// and close button get no listeners.
		if (supportActionBar == null)
			return;

		supportActionBar.setHomeButtonEnabled(false);
		supportActionBar.setDisplayShowTitleEnabled(false);
		supportActionBar.setDisplayShowCustomEnabled(true);
		supportActionBar.setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
		supportActionBar.setDisplayShowHomeEnabled(false);
		// setDisplayOptions replaces the option flags set above with DISPLAY_SHOW_CUSTOM alone,
		// leaving only the custom header shown.
		supportActionBar.setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
		supportActionBar.setCustomView(customView, new android.support.v7.app.ActionBar.LayoutParams(android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT, android.support.v7.app.ActionBar.LayoutParams.MATCH_PARENT));

		searchView = customView.findViewById(R.id.search_field);
		ImageButton filter = customView.findViewById(R.id.filter_button);
		ImageButton close = customView.findViewById(R.id.close_button);

		close.setBackgroundDrawable(getResources().getDrawable(R.drawable.abc_ic_ab_back_material));

		// Keeps the search field expanded rather than collapsed to an icon. Returning false from
		// onClose keeps the default close handling.
		searchView.setIconifiedByDefault(false);
		searchView.setOnCloseListener(new SearchView.OnCloseListener() {
			@Override
			public boolean onClose() {
				return false;
			}
		});

		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		filter.setOnClickListener(onClickDrawer);

		// Only the "stores" type hides the filter button and sets a query hint. Any other type,
		// including "menu", shows the button.
		if (type.equals("stores")) {
			filter.setVisibility(View.GONE);
			searchView.setQueryHint(getResources().getString(R.string.search));
		} else {
			filter.setVisibility(View.VISIBLE);
		}

		// Submitting and each text change both go through search(). Submit also clears focus and
		// returns true to mark the event handled, while a text change returns false.
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			public boolean onQueryTextSubmit(String query) {
				searchView.clearFocus();
				search(query, searchCaraCallback);
				return true;
			}

			public boolean onQueryTextChange(String newText) {
				search(newText, searchCaraCallback);
				return false;
			}
		});

		// The custom view's parent is the action bar's Toolbar. Its insets and padding are zeroed
		// and its navigation icon removed, so the header spans the full width.
		v7Toolbar = (Toolbar) customView.getParent();
		v7Toolbar.setContentInsetsAbsolute(0,0);
		v7Toolbar.getContentInsetEnd();
		v7Toolbar.setPadding(0,0,0,0);
		v7Toolbar.setNavigationIcon(null);

		if (isWhite) {
			EditText searchEdit = searchView.findViewById(R.id.search_src_text);
			searchEdit.setTextColor(getResources().getColor(R.color.white));
			searchEdit.setHintTextColor(getResources().getColor(R.color.white));

			ImageView searchIcon = searchView.findViewById(R.id.search_mag_icon);
			searchIcon.setImageResource(R.drawable.white_search2);

			filter.setImageResource(R.drawable.white_filter);
		}
	}

	/**
	 * Empty text is reported to the callback as null, and nothing more happens. Any other text is
	 * passed on unchanged when a callback is given.
	 */
	public void search(String query, CaraCallback<String> callback) {
		if (query.length() == 0) {
			callback.callback(null);
			return;
		}

		if (callback != null) {
			callback.callback(query);
		}
	}

	/**
	 * Toggles the end-side drawer. Closing it reruns the search with the current text, so it also
	 * applies all the filter fields as they now stand.
	 */
	private class OnClickDrawer implements View.OnClickListener {
		public OnClickDrawer() {
			super();
		}

		@Override
		public void onClick(View v) {
			if(drawer.isDrawerOpen(Gravity.END)) {
				drawer.closeDrawer(Gravity.END);
				onSearch(currentSearchText);
			} else {
				drawer.openDrawer(Gravity.END);
			}
		}
	}
}
