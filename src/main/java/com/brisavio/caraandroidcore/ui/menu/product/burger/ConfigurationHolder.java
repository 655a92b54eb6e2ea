/*
 * Holds the views of a configuration header row and switches their backgrounds between an expanded
 * and a collapsed look, by swapping the icon, the description background and the header shape
 * together.
 */
package com.brisavio.caraandroidcore.ui.menu.product.burger;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brisavio.harveys.R;

class ConfigurationHolder {
  private final TextView configurationTitle;
  private final ImageView expandButton;
  final TextView description;
  private final RelativeLayout parent_header_layout;

  ConfigurationHolder(View itemView) {
    configurationTitle = (TextView) itemView.findViewById(R.id.config_name);
    expandButton = (ImageView) itemView.findViewById(R.id.config_expand);
    description = (TextView) itemView.findViewById(R.id.errorTextItems);
    parent_header_layout = (RelativeLayout) itemView.findViewById(R.id.parent_header_layout);
  }

  /**
   * Expanded uses the subtract icon, a black description and a top-right rounded header; collapsed
   * uses the add icon, a transparent description and a right-side rounded header.
   */
  void updateUIExpansionIndicator(boolean expanded) {
    if (expanded) {
      expandButton.setBackgroundResource(R.drawable.sub_circle);
      description.setBackgroundResource(R.color.black);
      parent_header_layout.setBackgroundResource(R.drawable.toprightrounded);
    } else {
      expandButton.setBackgroundResource(R.drawable.add_circle);
      description.setBackgroundResource(android.R.color.transparent);
      parent_header_layout.setBackgroundResource(R.drawable.rightsiderounded);
    }
  }

  TextView getConfigurationTitle() {
    return configurationTitle;
  }

  void setDescriptionText(String s) {
    description.setText(s);
  }
}
