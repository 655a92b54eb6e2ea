/*
 * Holds the name and image views of one category row, found once in the constructor, and fills
 * them on each bind from a MenuCategory or a MenuSubCategory. Images load from the item's path
 * through Fresco's SimpleDraweeView.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_category;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.caraandroidcore.models.menu.MenuCategory;
import com.brisavio.caraandroidcore.models.menu.MenuSubCategory;
import com.brisavio.caraandroidcore.ui.custom.VeneerCleanSoftTextView;
import com.brisavio.harveys.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MenuCategoryHolderView extends RecyclerView.ViewHolder {
	private final VeneerCleanSoftTextView categoryName;
	private final SimpleDraweeView categoryImage;

	public MenuCategoryHolderView(View itemView) {
		super(itemView);
		categoryName = (VeneerCleanSoftTextView) itemView.findViewById(R.id.menu_category_name);
		categoryImage = (SimpleDraweeView) itemView.findViewById(R.id.menu_category_image);
	}

	public void updateUI(MenuCategory menuCategory) {
		categoryName.setText(menuCategory.getCategoryName());
		// getImagePath must not return null. An empty path clears the image the row last showed.
		if(!(menuCategory.getImagePath().length() <= 0)){
			// A non-empty path goes to Fresco as a URI string, and the view loads the image
			// itself.
			categoryImage.setImageURI(menuCategory.getImagePath());
		} else {
			categoryImage.setImageURI((String) null);
		}

	}

	/**
	 * Follows the same path rule for a sub-category: a null path throws, and an empty one sets a
	 * null URI.
	 */
	public void updateUI(MenuSubCategory menuSubCategory) {
		categoryName.setText(menuSubCategory.getCategoryName());
		if(!(menuSubCategory.getImagePath().length() <= 0)){
			categoryImage.setImageURI(menuSubCategory.getImagePath());
		} else {
			categoryImage.setImageURI((String) null);
		}

		menuSubCategory.getItems().size();

	}
}
