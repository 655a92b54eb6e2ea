/*
 * PagerAdapter that builds one CarouselProductView per menu item and sets up the ViewPager it is
 * given. The constructor applies a negative page margin and adds a page listener that, five
 * seconds after the first or last page is selected, jumps without animation to the second-to-last
 * or second page. Page width comes from a float dimension resource, and getItemPosition always
 * returns POSITION_NONE, so notifyDataSetChanged rebuilds every page from the current list.
 */
package com.brisavio.caraandroidcore.ui.cart.recommended_items;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.harveys.R;

import java.util.List;

class RecommendedPagerAdapter extends PagerAdapter {

    protected Activity context;
    private final CaraCallback<MenuItem> caraCallback;
    private List<MenuItem> menuItems;
    private final CaloriesManager showCalories;

    RecommendedPagerAdapter(Activity context, List<MenuItem> menuItems, final CaraCallback<MenuItem> caraCallback, final ViewPager pager, CaloriesManager showCalories) {

        this.menuItems = menuItems;
        this.context = context;
        this.caraCallback = caraCallback;
        this.showCalories = showCalories;

        // Negative margin lets neighbouring pages overlap the current one.
        pager.setPageMargin(-100);

        // Creating an infinite scroll effect.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Empty body
            }

            @Override
            public void onPageSelected(int position) {
                // getCount is read when the page is selected, so it reflects any list swapped in
                // through setMenuItems.
                int totalPages = getCount();

                if (position == 0) {
                    // Example: with 5 items, selecting page 0 jumps to page 3 after 5 s, and
                    // selecting page 4 jumps to page 1.
                    final int pageCount = totalPages;
                    pager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pager.setCurrentItem(pageCount - 2, false);
                        }
                    }, 5000);
                } else if (position == totalPages - 1) {
                    pager.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pager.setCurrentItem(1, false);
                        }
                    }, 5000);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Empty body
            }
        });
    }

    @Override
    public float getPageWidth(int position) {
        TypedValue outValue = new TypedValue();
        // getPageWidth is a fraction of the pager's width, so the dimen must hold a float; a value
        // of 0.8, say, leaves part of the next page in view.
        context.getResources().getValue(R.dimen.recommended_products_pager_width, outValue, true);
        return (outValue.getFloat());
    }

    @Override
    public int getCount() {
        return this.menuItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // position is used directly as a list index, so it must be below getCount.
        MenuItem menuItem = menuItems.get(position);

        CarouselProductView recommendedProductView = new CarouselProductView(context);
        // Padding values are raw pixels, not dp.
        recommendedProductView.setPadding(15,5,15,5);

        recommendedProductView.updateUI(menuItem,
                caraCallback, showCalories);

        container.addView(recommendedProductView);

        return recommendedProductView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is detached first, then its drawable callbacks are cleared and its children
        // removed.
        try {
            container.removeView((View) object);
            unbindDrawables((View) object);
        } catch (Exception ex) {
            // Don't care about any exception dealocating a view
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so ViewPager destroys and recreates them all
        // on notifyDataSetChanged.
        return POSITION_NONE;
    }


    /**
     * Replaces the list without notifying the pager; callers must follow with
     * notifyDataSetChanged, as RecommendedPagerLayout does.
     */
    void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    /**
     * Walks the view tree depth first, clearing each background drawable's callback and emptying
     * each group only after its children are handled.
     */
    private void unbindDrawables(View view) {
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
