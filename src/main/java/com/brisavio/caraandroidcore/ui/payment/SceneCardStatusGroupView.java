/*
 * Shows the scene card number and point balance in two text views of the given layout, reading
 * both from SceneCardManager each time update() is called.
 */
package com.brisavio.caraandroidcore.ui.payment;

import android.view.View;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.harveys.R;

public class SceneCardStatusGroupView {
    private final TextView points;
    private final TextView cardNumber;
    SceneCardManager sceneCardManager;

    public SceneCardStatusGroupView(View view){
        // Injection runs first so that sceneCardManager is set before update() uses it.
        App.getAppComponent().inject(this);
        this.points = view.findViewById(R.id.points_value);
        this.cardNumber = view.findViewById(R.id.scene_card_number);
    }

    public void update() {
        cardNumber.setText(sceneCardManager.getSceneCardNumber());
        points.setText(sceneCardManager.getSceneCardPoints());
    }
}
