/*
 * Binds a configuration group's header row: its name, an up or down arrow for the expanded state,
 * and a summary of the chosen options when there are any.
 */
package com.brisavio.caraandroidcore.ui.menu.product;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.brisavio.caraandroidcore.models.repositories.ConfigurationGroup;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.custom.VeneerCleanRegularTextView;
import com.brisavio.harveys.R;

class ProductParentHolderView {
    private final VeneerCleanRegularTextView configurationNameLabel;
    private final TextView arrowLabel;
    private final RubikLightTextView configurationChoosenLabel;
    private final Resources resources;

    public ProductParentHolderView(final View pView, final Resources pResources) {
        configurationNameLabel = pView.findViewById(R.id.config_name);
        configurationChoosenLabel = pView.findViewById(R.id.config_choosen);
        arrowLabel = pView.findViewById(R.id.arrow);
        resources = pResources;
    }

    void updateUi(boolean isExpanded, ConfigurationGroup group) {
        // An empty name is replaced and written back into the group itself, so later reads of
        // group.name also see the placeholder. A null name would throw here.
        if (group.name.length() == 0) {
            group.name = resources.getString(R.string.make_a_selection);
        }
        configurationNameLabel.setText(group.name);
        // The arrow points up when the group is expanded and down when it is collapsed.
        if (isExpanded) {
            arrowLabel.setText(resources.getString(R.string.up_arrow));
        } else {
            arrowLabel.setText(resources.getString(R.string.down_arrow));
        }
        // The summary label is only made visible and filled when there are selections. Otherwise
        // it is hidden.
        if (group.hasSelections) {
            configurationChoosenLabel.setVisibility(View.VISIBLE);
            final String descriptionForConfiguration = group.descriptionForConfiguration;
            configurationChoosenLabel.setText(descriptionForConfiguration);
        } else {
            configurationChoosenLabel.setVisibility(View.GONE);
        }
    }
}
