/*
 * Base for onboarding pages that keep a reference to the hosting ViewPager, so a page can move the
 * pager itself; changePage does nothing until setPager is called.
 */
package com.brisavio.caraandroidcore.ui.fte;

import android.support.v4.view.ViewPager;

import com.brisavio.caraandroidcore.ui.base.base.BaseFragment;

public class BaseFTEFragment extends BaseFragment {
    private ViewPager pager;

    public void setPager(ViewPager pager) {
        this.pager = pager;
    }

    public void changePage(int page) {
        if (pager != null) {
            pager.setCurrentItem(page, true);
        }
    }
}
