/*
 * Feeds the main-screen RecyclerView three row kinds: a quick-order pager (type 1), a quick-menu
 * row (type 2) and one row per menu category (type 0). The pager takes slot 0 only when quick
 * orders exist. The quick menu follows the pager, or comes one slot later when the first
 * category's id equals SystemParametersManager's features category id. getItemViewType and
 * onBindViewHolder must agree on this layout, since binding converts the adapter position back
 * into a category index. The constructor runs the app component's inject first, filling the four
 * @Inject managers that binding uses.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_category;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.CurrentOrderManager;
import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.models.menu.MenuCategory;
import com.brisavio.caraandroidcore.models.order.Order;
import com.brisavio.caraandroidcore.network.PromotionManager;
import com.brisavio.caraandroidcore.ui.confirmation.OrdersRepository;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.harveys.R;

import java.util.List;

import javax.inject.Inject;

public final class MainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final MainActivity mainActivity;
    /**
     * Not final: setMenuCategoryList swaps in a new list, and every count, type and index check
     * reads whichever list is current.
     */
    private List<MenuCategory> menuCategoryList;
    private final List<Order> quickOrderItems;
    private final boolean isGuest;
    @Inject
    PromotionManager promotionManager;

    @Inject
    OrdersRepository ordersRepository;

    @Inject
    SystemParametersManager systemParametersManager;

    @Inject
    CurrentOrderManager currentOrderManager;

    /**
     * quickOrderItems must not be null, since its size is read here and in every count and type
     * check.
     */
    public MainAdapter(MainActivity activity, List<MenuCategory> categoryItems, List<Order> quickOrderItems, boolean isGuest, Order order) {
        App.getAppComponent().inject(this);
        this.mainActivity = activity;
        this.menuCategoryList = categoryItems;
        this.quickOrderItems  = quickOrderItems;
        Logger.debug("quickorder items: " + quickOrderItems.size());
        this.isGuest = isGuest;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(mainActivity);
        // viewType comes from getItemViewType: 0 is a category row, 1 the pager, 2 the quick menu;
        // any other value throws.
        if (viewType == 1) {
            final View view = inflater.inflate(R.layout.quick_pager_layout, parent, false);
            return new QuickPagerLayout(view);
        } else if (viewType == 0) {
            final View itemView = inflater.inflate(R.layout.menu_category_item_layout, parent, false);
            return new MenuCategoryHolderView(itemView);
        } else if (viewType == 2) {
            final View quickMenuView = inflater.inflate(R.layout.quick_menu_layout, parent, false);
            return new QuickMenuHolderView(quickMenuView, mainActivity, isGuest, promotionManager);
        } else {
            throw new RuntimeException("invalid type");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // On the last slot the bottom-scroll event is tracked with the last category's name,
        // whatever row that slot holds; with quick orders, the features category first and one
        // category, slot 2 is the quick menu.
        if (position == getAdapterSize() - 1) {
            // user scrolled to last item
            OldAnalyticsManager.trackEvent("Menu", "Scrolled to bottom of Category Page", menuCategoryList.get(menuCategoryList.size() - 1).getCategoryName());
        }
        if (holder instanceof QuickPagerLayout) {
            ((QuickPagerLayout) holder).updateUI(quickOrderItems, mainActivity, ordersRepository);
        } else if (holder instanceof MenuCategoryHolderView) {
            // The first category decides where the quick menu sits, and each branch skips the
            // pager and quick-menu slots. With quick orders and five categories, the first being
            // the features category, slots 1,3,4,5,6 map to 0,1,2,3,4; otherwise slots 2 to 6 map
            // to 0 to 4.
            MenuCategory mc = menuCategoryList.get(0);
            if (quickOrderItems.size() > 0) {

                if (mc.getId() == systemParametersManager.getFeaturesCategoryId()) {
                    if (position == 1) {
                        position = 0;
                    } else if (position > 2) {
                        position = position - 2;
                    }
                } else {
                    if (position > 1) {
                        position = position - 2;
                    }
                }
            } else {
                // Without quick orders and the features category first, slot 0 is that category,
                // slot 1 the quick menu, and slot 2 onward shifts down by one; otherwise slot 0 is
                // the quick menu and each later slot shifts by one.
                if (mc.getId() == systemParametersManager.getFeaturesCategoryId()) {
                    if (position == 2) {
                        position = 1;
                    } else if (position > 2) {
                        position--;
                    }
                } else {
                    if (position > 0) {
                        position--;
                    }
                }
            }

            final MenuCategory menuCategory = menuCategoryList.get(position);

            ((MenuCategoryHolderView) holder).updateUI(menuCategory);
            // Set on every bind, replacing the previous listener, so a recycled row opens the
            // category it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OldAnalyticsManager.trackEvent("Menu", "Browse Menu Category", menuCategory.getCategoryName());
                    final Intent launchMenu = mainActivity.launchMenu();
                    // The category is given to FlowManager, and the value its putObject returns
                    // travels as the "category_guid" extra.
                    launchMenu.putExtra("category_guid", FlowManager.getInstance().putObject(menuCategory));
                    mainActivity.startActivity(launchMenu);
                }
            });
        } else if (holder instanceof QuickMenuHolderView) {
            ((QuickMenuHolderView) holder).updateUI(mainActivity, currentOrderManager.getCurrentOrder());

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Guards the get(0) below against an empty list.
        if(menuCategoryList.size() == 0){
            // no menuCatgoryList
            return 0;
        }
        // else menuCategory exist
        MenuCategory mc = menuCategoryList.get(0);

        if (quickOrderItems.size() > 0) {
            // there are quick order items
            if (position == 0) {
                // position 0 is quick order items
                return 1;
            } else if (mc.getId() == systemParametersManager.getFeaturesCategoryId()) {
                if (position == 2) {
                    // position 2 is quick menu
                    return 2;
                } else {
                    return 0;
                }
            } else {
                if (position == 1) {
                    // position 1 is quick menu
                    return 2;
                } else {
                    return 0;
                }
            }
        } else {
            // there are no quick order items
            if (mc.getId() == systemParametersManager.getFeaturesCategoryId()) {
                if (position == 1) {
                    return 2;
                } else {
                    return 0;
                }
            } else {
                if (position == 0) {
                    // position 0 is quick menu
                    return 2;
                } else {
                    return 0;
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return getAdapterSize();
    }

    /**
     * Only the reference changes; the list and count the RecyclerView shows update once a notify
     * method runs.
     */
    public void setMenuCategoryList(List<MenuCategory> data) {
        menuCategoryList = data;
    }

    /**
     * The count is pager plus quick menu plus categories. With 5 categories and quick orders it
     * gives 7. Without quick orders it gives 6. It gives 0 whenever there are no categories.
     */
    private int getAdapterSize() {
        if (quickOrderItems.size() > 0 && menuCategoryList.size() > 0) {
            return menuCategoryList.size() + 2;
        } else {
            if (menuCategoryList.size() == 0) {
                return 0;
            } else {
                return menuCategoryList.size() + 1;
            }
        }
    }

}
