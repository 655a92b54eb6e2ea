/*
 * Inflates a layout holding an image and an overlaid sticker label into this frame, then shows a
 * menu item's picture with or without that label. Callers go through updateUI after construction,
 * which relies on the views and context captured by init.
 */
package com.brisavio.caraandroidcore.ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.harveys.R;

public class CartImageView extends FrameLayout {

    private Context context;
    private RelativeLayout stickerLayout;
    private WrapContentDraweeView cartItemImage;
    private ArcherSemiBoldTextView stickerName;

    public CartImageView(Context context) {
        super(context);
        init(context);
    }

    public CartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CartImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflating with this frame as root attaches the layout's children here, so the three lookups
     * below find them.
     */
    private void init(Context context) {
        View view = View.inflate(context, R.layout.sticker_layout, this);
        stickerLayout = view.findViewById(R.id.sticker_layout);
        stickerName = view.findViewById(R.id.sticker_id);
        cartItemImage = view.findViewById(R.id.simple_image);

        this.context = context;

    }


    /**
     * A null or empty sticker hides the label and shows only the image. Any other text, such as
     * "New", shows the label with that text and puts the sticker drawable into the image first. In
     * both cases the item's image path is then loaded into the image view.
     */
    public void updateUI(MenuItem cartItem, String sticker) {
        Drawable placeholderImage = null;

        if (sticker == null || sticker.length() <= 0) {
            cartItemImage.setVisibility(View.VISIBLE);
            stickerLayout.setVisibility(View.GONE);
        } else {
            stickerLayout.setVisibility(View.VISIBLE);
            stickerName.setText(sticker);

            placeholderImage = GlobalUtilities.getDrawable(context, R.drawable.sticker_image);
            cartItemImage.setImageDrawable(placeholderImage);
            cartItemImage.setVisibility(VISIBLE);
        }

        cartItemImage.setImageURI(cartItem.getImagePath());
    }

}
