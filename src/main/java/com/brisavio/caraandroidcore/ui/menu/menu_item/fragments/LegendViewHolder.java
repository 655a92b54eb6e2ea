/*
 * Fills the legend row's four image views with fixed remote image paths, all in the constructor.
 * Nothing in the legend depends on position or item, so MenuItemAdapter's onBindViewHolder leaves
 * these holders unbound.
 */
package com.brisavio.caraandroidcore.ui.menu.menu_item.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brisavio.harveys.R;
import com.facebook.drawee.view.SimpleDraweeView;

class LegendViewHolder extends RecyclerView.ViewHolder {

    public LegendViewHolder(View itemView) {
        super(itemView);

        SimpleDraweeView spicyImage = (SimpleDraweeView) itemView.findViewById(R.id.spicyImage);
        SimpleDraweeView VegImage = (SimpleDraweeView) itemView.findViewById(R.id.vegImage);
        SimpleDraweeView GFImage = (SimpleDraweeView) itemView.findViewById(R.id.glutenImage);
        SimpleDraweeView SignatureImage = (SimpleDraweeView) itemView.findViewById(R.id.signatureImage);
        // The paths are constant strings, so every legend row shows the same four images. Changing
        // an image means changing these strings here.
        String spicyPath = "https://cdn.menu-images.example/static_images/common/nutritions/en/sp.png";
        spicyImage.setImageURI(spicyPath);
        String vegPath = "https://cdn.menu-images.example/static_images/common/nutritions/en/veg.png";
        VegImage.setImageURI(vegPath);
        String gfPath = "https://cdn.menu-images.example/static_images/common/nutritions/en/gf.png";
        GFImage.setImageURI(gfPath);
        String sigPath = "https://cdn.menu-images.example/static_images/common/nutritions/en/sig.png";
        SignatureImage.setImageURI(sigPath);
    }

}
