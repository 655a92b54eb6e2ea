package com.brisavio.caraandroidcore.ui.nutrition_tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.ImagePathHelper;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.ui.custom.WrapContentDraweeView;
import com.brisavio.harveys.R;

import javax.inject.Inject;

/**
 * Row of nutrition tag images for a menu item. Each name in the item's comma-separated tag list
 * becomes one image, loaded from the CDN path that ImagePathHelper builds.
 */
public class NutritionTagView extends LinearLayout {

    @Inject
    ImagePathHelper imagePathHelper;

    public NutritionTagView(Context context) {
        super(context);
        init();
    }

    public NutritionTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NutritionTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        App.getAppComponent().inject(this);
    }

    /**
     * Replaces any tags shown before, so a recycled row shows only this item's tags.
     */
    public void createTagView(MenuItem menuItem) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String tag : menuItem.getTagList().split(",")) {
            if (tag.trim().isEmpty()) continue;
            WrapContentDraweeView tagView = (WrapContentDraweeView) inflater.inflate(R.layout.nutrition_tag_item, this, false);
            tagView.setImageURI(imagePathHelper.getNutritionTag(tag.trim()));
            addView(tagView);
        }
    }
}
