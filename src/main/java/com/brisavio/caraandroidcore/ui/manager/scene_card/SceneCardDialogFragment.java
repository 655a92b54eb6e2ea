/*
 * Shows a full-screen dialog that cannot be cancelled, where the user enters a card number and
 * last name and submits them through the injected SceneCardManager. newInstance stores the
 * listener and UserManager, onCreate injects the manager, and onCreateView builds the view and
 * wires the close and save buttons. Saving asks the host activity, cast to PaymentActivity, to
 * show a loading screen. The request callback then either dismisses the dialog and notifies the
 * listener, or shows the error and dismisses.
 */
package com.brisavio.caraandroidcore.ui.manager.scene_card;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.SceneCardManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.LightEditText;
import com.brisavio.caraandroidcore.ui.manager.SceneCardListener;
import com.brisavio.caraandroidcore.ui.payment.PaymentActivity;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import javax.inject.Inject;

public class SceneCardDialogFragment extends DialogFragment {

    /**
     * Package-visible so the members injector can assign it. It is filled by the inject call in
     * onCreate and used only when saving.
     */
    @Inject
    SceneCardManager sceneCardManager;

    /**
     * Notified only when the save request succeeds. Failures go to the host activity's error
     * dialog instead.
     */
    private SceneCardListener callback;
    /**
     * Read in onCreateView to choose the layout by auth type. It therefore needs a user whose auth
     * is set before the view is built.
     */
    private UserManager userManager;

    public SceneCardDialogFragment() {
    }

    /**
     * The callback and user manager are held only in fields, not in the arguments Bundle.
     * setRetainInstance in onCreate keeps this instance, so a configuration change does not
     * rebuild it without them.
     */
    public static SceneCardDialogFragment newInstance(SceneCardListener callback, UserManager userManager) {
        SceneCardDialogFragment fragment = new SceneCardDialogFragment();
        fragment.userManager = userManager;
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the view exists, so sceneCardManager is set by the time the save
        // handler can call it.
        App.getAppComponent().inject(this);
        setRetainInstance(true);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme);
        // Back presses and outside touches do nothing, so the dialog closes only through the close
        // button or the outcome of a save.
        setCancelable(false);
        Crashlytics.log("new " + SceneCardDialogFragment.class.getCanonicalName() + " created");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not applied against a
        // container.
        final View rootView = inflater.inflate(R.layout.add_scene_card_layout, null);
        // Resizes the window when the keyboard opens so the input fields stay visible.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        final LinearLayout sceneLayout = rootView.findViewById(R.id.scene_layout);
        final LightEditText cardNumberEditText = rootView.findViewById(R.id.card_number);
        final CheckBox saveCardToggle = rootView.findViewById(R.id.save_card_toggle);
        final Button saveButton = (BoldButton) rootView.findViewById(R.id.save_card);
        final ImageButton closeButton = rootView.findViewById(R.id.close_button);
        final LightEditText lastName = rootView.findViewById(R.id.last_name);

        // Guests cannot save a card, so the save option is hidden for them
        if ("guest".equals(userManager.getUser().getAuth().getRecipeAuthType().name())) {
            // Setting the toggle as well as the visibility keeps the hidden option unchecked for
            // guests.
            sceneLayout.setVisibility(View.GONE);
            saveCardToggle.setChecked(false);
        } else {
            sceneLayout.setVisibility(View.VISIBLE);
            saveCardToggle.setChecked(true);

        }


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the character count is checked. For example, 9 characters show the
                // invalid-card error and keep the dialog open, while exactly 10 go on to the
                // request.
                if (cardNumberEditText.getText().length() != 10) {
                    ((PaymentActivity)getActivity()).showErrorDialog(null, getString(R.string.invalid_scene_card));
                    return;
                }
                String cardNumber =  cardNumberEditText.getText().toString();
                String lastNameStr = lastName.getText().toString();
                final PaymentActivity activity = (PaymentActivity) getActivity();
                // The loading screen is shown before the request, and both callback branches
                // dismiss it.
                activity.getViewStackManager().showLoadingActivity(activity);
                sceneCardManager.setSceneCardRequest(cardNumber,lastNameStr, new APICallback<Void>() {
                    @Override
                    public void success(Void object) {
                        // On success the dialog closes first, then the loading screen, and only
                        // then is the listener told the card was added.
                        dismissAllowingStateLoss();
                        activity.getViewStackManager().dismissLoadingActivity();
                        callback.addCardSuccess();
                    }

                    @Override
                    public void failure(CARAError error) {
                        // The error is shown on the activity captured before the request, and the
                        // dialog is then closed, so the user reopens it to try again.
                        activity.getViewStackManager().dismissLoadingActivity();
                        activity.showErrorDialog(null, error.getLocalizedMessage());
                        dismissAllowingStateLoss();
                    }
                });
            }
        });

        // A transparent window background lets the layout's own background define the dialog's
        // look.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return rootView;
    }

}
