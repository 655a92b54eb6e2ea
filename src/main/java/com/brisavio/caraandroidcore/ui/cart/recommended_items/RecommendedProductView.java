/*
 * Card view for one recommended menu item: it inflates its layout, caches the child views and
 * reads an optional styleable boolean that shows or hides the add button. updateUI fills in the
 * name, image, price, calories and nutrition tags from a MenuItem, with CaloriesManager deciding
 * whether price and calories appear. The add button's click listener is attached during updateUI
 * only if the button is visible then, so showAddButton or the attribute must take effect before
 * binding.
 */
package com.brisavio.caraandroidcore.ui.cart.recommended_items;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.data.CaloriesManager;
import com.brisavio.caraandroidcore.general.Constants;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.ui.custom.FontAwesomeButton;
import com.brisavio.caraandroidcore.ui.custom.MediumTextView;
import com.brisavio.caraandroidcore.ui.custom.RegularTextView;
import com.brisavio.caraandroidcore.ui.custom.WrapContentDraweeView;
import com.brisavio.caraandroidcore.ui.nutrition_tag.NutritionTagView;
import com.brisavio.harveys.R;

public class RecommendedProductView extends LinearLayout {

    private MediumTextView productName;
    private RegularTextView calories;
    private RegularTextView price;
    private WrapContentDraweeView productImageView;
    private FontAwesomeButton addButton;
    private NutritionTagView nutritionTagLayout;

    public RecommendedProductView(Context context) {
        super(context);
        init(context, null);
    }

    public RecommendedProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecommendedProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * With null attrs, as from the one-argument constructor, the button keeps the visibility set
     * in the layout.
     */
    public void setAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                    attrs, com.brisavio.caraandroidcore.R.styleable.RecommendedProductView, 0, 0);

            // Index 0 is the first attribute of the RecommendedProductView styleable; when it is
            // absent the default false hides the button.
            boolean addButtonState = typedArray.getBoolean(0, false);

            // The boolean is read before recycling, since a recycled TypedArray must not be used
            // again.
            typedArray.recycle();

            if (addButtonState) {
                addButton.setVisibility(VISIBLE);
            } else {
                addButton.setVisibility(GONE);
            }
        }
    }

    public void showAddButton(boolean shouldShow) {
        if (shouldShow) {
            addButton.setVisibility(VISIBLE);
        } else {
            addButton.setVisibility(GONE);
        }
    }

    private void init(Context context, AttributeSet attrs) {

        View inflater = View.inflate(context, R.layout.recommended_product_item_layout, this);

        productName = inflater.findViewById(R.id.product_name);
        calories = inflater.findViewById(R.id.calories);
        price = inflater.findViewById(R.id.price);
        productImageView = inflater.findViewById(R.id.recommended_product_image);
        addButton = inflater.findViewById(R.id.add_button);
        nutritionTagLayout = inflater.findViewById(R.id.nutrition_tags_layout);

        // Runs after the lookups above, because setAttributes needs addButton to be set.
        setAttributes(context, attrs);
    }

    public void updateUI(final MenuItem menuItem, final CaraCallback<MenuItem> caraCallback, CaloriesManager showCalories) {

        // An empty tag list hides the tag area; otherwise the area is shown and tags are built for
        // this item.
        if (menuItem.getTagList().length() == 0) {
            nutritionTagLayout.setVisibility(GONE);
        } else {
            addNutritionFragment(menuItem);
        }

        String _caloriesText = "";
        String _priceText = "";

        // Calories text is filled only when prices are shown, so with showPrice false both texts
        // stay blank even if showCalories is true.
        if (showCalories.showPrice()) {
            _priceText = Constants.getPriceNumberFormatWithPlus().format(menuItem.getPriceIgnoreSizeType());

            if (menuItem.getCalories().length() > 0) {
                _caloriesText = menuItem.getCalories();
            }
        }
        price.setText(_priceText);
        calories.setText(_caloriesText);

        // Calories visibility is decided apart from its text, so the label can be visible yet
        // empty.
        if(showCalories.showCalories()) {
            calories.setVisibility(View.VISIBLE);
        }
        else {
            calories.setVisibility(View.GONE);
        }

        productName.setText(menuItem.getName());
        productImageView.setImageURI(menuItem.getImagePath(), menuItem.getImagePath());

        // Uses visibility at bind time: a hidden button gets no listener here and keeps any
        // listener set by an earlier bind.
        if (addButton.getVisibility() == VISIBLE) {
            addButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a null callback a tap does nothing.
                    if (caraCallback != null) {
                        caraCallback.callback(menuItem);
                    }
                }
            });
        }

    }

    private void addNutritionFragment(MenuItem menuItem) {
        nutritionTagLayout.setVisibility(VISIBLE);
        nutritionTagLayout.createTagView(menuItem);
    }
}
