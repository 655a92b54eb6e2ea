/*
 * Central entry point for showing and dismissing the app's modal UI on a FragmentActivity. Most
 * dialogs are DialogFragments built with newInstance and added under the shared tag "dialog", so
 * adding a new one first removes the one currently shown. The loading overlay and the picker are
 * plain Dialogs held in fields instead. Fields keep the latest generic, text, date-time, picker
 * and loading instances so the matching dismiss methods can close them later. The loading methods
 * are synchronized and guard their posted work with a request counter, so a dismiss wins over a
 * show that has not yet run.
 */
package com.brisavio.caraandroidcore.ui.manager;

import android.app.Dialog;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.DataManager;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.OrderSetup;
import com.brisavio.caraandroidcore.models.Store;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.ui.custom.HarveysFavouriteDialog;
import com.brisavio.caraandroidcore.ui.fragments.settings.DoubleCallback;
import com.brisavio.caraandroidcore.ui.loading_screen.LoadingActivity;
import com.brisavio.caraandroidcore.ui.manager.activities.picker.PickCallback;
import com.brisavio.caraandroidcore.ui.manager.activities.picker.PickerActivity;
import com.brisavio.caraandroidcore.ui.manager.activities.picker.PickerDialog;
import com.brisavio.caraandroidcore.ui.manager.combo_dialog.ComboDialog;
import com.brisavio.caraandroidcore.ui.manager.datetime.DateTimeDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.error.ErrorDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.feedback.FeedbackStep1Dialog;
import com.brisavio.caraandroidcore.ui.manager.feedback.RateDialog;
import com.brisavio.caraandroidcore.ui.manager.generic_dialog.GenericDialog;
import com.brisavio.caraandroidcore.ui.manager.scene_card.SceneCardDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.text_input_dialog.GiftCardInputDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.text_input_dialog.PhoneNumberDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.text_input_dialog.TextInputDialogFragment;
import com.brisavio.caraandroidcore.ui.manager.tip.TipDialogFragment;

import java.util.Date;

public class ViewStackManager {

    private LoadingActivity loadingActivity;
    /**
     * Generation counter for the loading overlay; every show and dismiss bumps it, and a queued
     * show only runs if no later bump happened.
     */
    private int loadingRequest;
    private PickerActivity pickerActivity;
    private DateTimeDialogFragment dateTimeActivity;

    private GiftCardInputDialogFragment giftCardDialog;

    private boolean errorDialogShowing;

    private TextInputDialogFragment textInputDialogFragment;
    private ErrorDialogFragment errorDialogFragment;
    private GenericDialog genericDialog;

    /**
     * Showing always dismisses any current overlay first. Example: the counter is 3, dismiss makes
     * it 4, this call takes request 5; if dismissLoadingActivity runs before the posted Runnable,
     * the counter becomes 6 and the Runnable sees 5 != 6 and shows nothing.
     */
    public synchronized void showLoadingActivity(final FragmentActivity context) {
        if (context.isFinishing()) {
            return;
        }

        dismissLoadingActivity();
        final int request = ++loadingRequest;

        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Locks the same monitor as the synchronized methods, so the counter check and the
                // assignment cannot interleave with a dismiss.
                synchronized (ViewStackManager.this) {
                    if (request != loadingRequest) {
                        return;
                    }
                    loadingActivity = LoadingActivity.show(context);
                }
            }
        });
    }

    public synchronized void dismissLoadingActivity() {
        // Incremented even when nothing is showing, so it also cancels a show that is still queued
        // on the UI thread.
        loadingRequest++;

        if (loadingActivity != null) {
            try{
                // Errors from dismissing, for example on a window that is already gone, are
                // ignored; the reference is cleared either way.
                loadingActivity.dismiss();
            } catch (Exception exp) {}
            loadingActivity = null;
        }
    }

    public void showGiftCardDialog(String title, String message, String hint, DoubleCallback<String, String> giftCardCallBack, String phoneNumber, FragmentActivity c) {
        giftCardDialog = GiftCardInputDialogFragment.newInstance(title, message, hint, giftCardCallBack, phoneNumber);
        // Uses getTransaction, which always adds the dialog to the back stack.
        getTransaction(giftCardDialog, c);
    }

    public void showSceneDialog(SceneCardListener success, UserManager userManager, FragmentActivity c) {
        SceneCardDialogFragment sceneDialog = SceneCardDialogFragment.newInstance(success, userManager);
        doTransactionAndAddToBackStack(sceneDialog, c);
    }

    /**
     * Does nothing while errorDialogShowing is set. The wrapper forwards null to the caller's
     * callback and clears the flag, but only when the caller supplied a callback.
     */
    public void showDialog(final CaraCallback caraCallback, String title, String message, FragmentActivity c) {
        if (errorDialogShowing) {
            return;
        }
        errorDialogFragment = ErrorDialogFragment.newInstance(new CaraCallback() {
            @Override
            public void callback(Object o) {
                if (caraCallback != null) {
                    caraCallback.callback(null);
                    errorDialogShowing = false;
                }
            }
        }, title, message, true);
        doTransactionAndAddToBackStack(errorDialogFragment, false, c);
    }

    public void showGenericDialog(CaraCallback<Void> callback, String title, String message, String confirmText, String rejectText, FragmentActivity c) {
        genericDialog = GenericDialog.newInstance(callback, title, message, confirmText, rejectText);
        doTransactionAndAddToBackStack(genericDialog, false, c);
    }

    public void showGenericDialog(CaraCallback<Void> confirmCallback, CaraCallback<Void> rejectCallback, String title, String message, String confirmText, String rejectText, FragmentActivity c) {
        genericDialog = GenericDialog.newInstance(confirmCallback, rejectCallback, title, message, confirmText, rejectText);
        doTransactionAndAddToBackStack(genericDialog, false, c);
    }

    public void showGenericDialog(CaraCallback<Void> confirmCallback, CaraCallback<Void> rejectCallback, int titleId, String message, int confirmTextId, int rejectTextId, FragmentActivity c) {
        // Resolves the string ids through the activity, then delegates to the String overload.
        showGenericDialog(confirmCallback, rejectCallback, c.getString(titleId), message, c.getString(confirmTextId), c.getString(rejectTextId), c);
    }

    public void showGenericDialog(CaraCallback<Void> confirmCallback, CaraCallback<Void> rejectCallback, int titleId, int messageId, int confirmTextId, int rejectTextId, Resources resources, FragmentActivity c) {
        // Same as the overload above, but resolves every string, the message included, through the
        // given Resources.
        genericDialog = GenericDialog.newInstance(confirmCallback, rejectCallback, resources.getString(titleId), resources.getString(messageId), resources.getString(confirmTextId), resources.getString(rejectTextId));
        doTransactionAndAddToBackStack(genericDialog, false, c);
    }

    /**
     * dismissAllowingStateLoss is only called while the dialog is visible; the reference is
     * cleared either way, so a later call is a no-op.
     */
    public void dismissGenericDialog() {
        if (genericDialog != null) {
            if (genericDialog.isVisible()) {
                genericDialog.dismissAllowingStateLoss();
            }
            genericDialog = null;
        }
    }

    public void showHarveysFavouriteDialog(CaraCallback<String> callback, FragmentActivity context) {
        HarveysFavouriteDialog favouriteDialog = HarveysFavouriteDialog.newInstance(callback);
        doTransactionAndAddToBackStack(favouriteDialog, false, context);
    }

    public void showComboDialog(CaraCallback<Void> confirmCallback, CaraCallback<Void> rejectCallback, MenuItem menuItem, String title, String message, FragmentActivity c) {
        ComboDialog comboDialog = ComboDialog.newInstance(confirmCallback, rejectCallback, menuItem, title, message);
        doTransactionAndAddToBackStack(comboDialog, false, c);
    }

    /**
     * Two-argument form always adds the transaction to the back stack.
     */
    private void doTransactionAndAddToBackStack(Fragment dialog, FragmentActivity c) {
        doTransactionAndAddToBackStack(dialog, true, c);
    }

    /**
     * Skipped for a finishing activity. Any fragment tagged "dialog" is removed in the same
     * transaction, so only one of these dialogs exists at a time. The back stack entry is added
     * only when showWhileInBackground is true. commitAllowingStateLoss lets this run after the
     * activity has saved its state, at the cost of the change being lost if that state is
     * restored.
     */
    private void doTransactionAndAddToBackStack(Fragment dialog, boolean showWhileInBackground, FragmentActivity c) {
        if (c.isFinishing()) {
            return;
        }
        FragmentTransaction ft = c.getSupportFragmentManager().beginTransaction();
        //remove a dialog if one is visible
        Fragment prev = c.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        if (showWhileInBackground) {
            ft.addToBackStack(null);
        }
        // A dialog instance that is already added is not added twice; the transaction, with its
        // removal, is then never committed.
        if (!dialog.isAdded()) {
            ft.add(dialog, "dialog");
            ft.commitAllowingStateLoss();
        }
    }

    public void showPhoneNumberDialog(CaraCallback<String> callback, FragmentActivity c) {
        PhoneNumberDialogFragment numberDialog = PhoneNumberDialogFragment.newInstance(callback);
        doTransactionAndAddToBackStack(numberDialog, c);
    }

    /* Fancy modal dialog for single text input */
    public void showTextDialog(String title, String message, String hint, CaraCallback<String> callback, String defaultText,
                               FragmentActivity c) {
        textInputDialogFragment = TextInputDialogFragment.newInstance(title, message, hint, callback, defaultText);
        doTransactionAndAddToBackStack(textInputDialogFragment, c);
    }

    public void showCouponDialog(String title, String message, String hint, CaraCallback<String> callback, String defaultText,
                               FragmentActivity c) {
        // Same dialog class and field as showTextDialog, so dismissTextDialog closes whichever of
        // the two was shown last.
        textInputDialogFragment = TextInputDialogFragment.newInstance(title, message, hint, callback, defaultText);
        doTransactionAndAddToBackStack(textInputDialogFragment, c);
    }

    public void dismissTextDialog() {
        if (textInputDialogFragment != null) {
            if (textInputDialogFragment.isVisible()) {
                textInputDialogFragment.dismissAllowingStateLoss();
            }
            textInputDialogFragment = null;
        }
    }

    /* Shows the reusable picker dialog with the given options.
     * @param list The list of options */
    public void showPickerActivity(Object[] list, String title, PickCallback pickCallback, boolean askForDate,
                                   boolean multiSelect, CaraCallback cancelCallback, FragmentActivity c) {
        if (c.isFinishing()) {
            return;
        }
        // One PickerActivity is created with the first activity passed and then reused for later
        // calls until dismissPickerActivity clears it.
        if (pickerActivity == null) {
            pickerActivity = new PickerActivity(c);
        }
        pickerActivity.show(c, list, title, pickCallback, askForDate, multiSelect, cancelCallback);
    }


    /* Shows a picker dialog fragment for the given list.
     * @param elements The list of options */
    public void showItemPicker(String title, Object[] elements, boolean showHeader, boolean numbered,
                               boolean center, PickCallback pickerCallback, FragmentActivity c) {
        // Unlike showPickerActivity, this builds a new PickerDialog fragment each time and adds no
        // back stack entry.
        PickerDialog pickerDialog = PickerDialog.newInstance(elements, title, pickerCallback, true, showHeader, numbered, center);
        doTransactionAndAddToBackStack(pickerDialog, false, c);
    }

    public void dismissPickerActivity() {
        if (pickerActivity != null) {

            if (pickerActivity.isShowing()) {
                // Errors from dismiss are printed rather than rethrown, and the field is still
                // cleared so the next show creates a new picker.
                try {
                    pickerActivity.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            pickerActivity = null;
        }
    }

    /* A Dialog that takes a date and time, used for delivery/pickup */
    public void showDateTimeActivity(Date date, DateCallback dateCallback, CaraCallback<Void> callback, Store store, OrderSetup orderSetup, boolean isDeliverySelected, FragmentActivity c) {
        // The field keeps only the latest instance, which is what dismissDateTimeActivity closes.
        dateTimeActivity = DateTimeDialogFragment.newInstance(date, dateCallback, callback, store, orderSetup, isDeliverySelected);
        doTransactionAndAddToBackStack(dateTimeActivity, c);
    }

    public void dismissDateTimeActivity() {
        if (dateTimeActivity != null) {
            if (dateTimeActivity.isVisible()) {
                dateTimeActivity.dismissAllowingStateLoss();
            }
            dateTimeActivity = null;
        }
    }

    public void showRatingDialog(CaraCallback callback, CaraCallback yes, CaraCallback no, FragmentActivity c) {
        RateDialog dialog = RateDialog.newInstance(callback, yes, no);
        doTransactionAndAddToBackStack(dialog, c);
    }

    public void showFeedbackDialog(int dialogStep, int rating, DataManager dataManager, FragmentActivity c) {
        FeedbackStep1Dialog dialog = FeedbackStep1Dialog.newInstance(dialogStep, rating, dataManager);
        doTransactionAndAddToBackStack(dialog, c);
    }

    public void showTipDialog(CaraCallback<Double> amount, FragmentActivity c) {
        TipDialogFragment tipDialogFragment = TipDialogFragment.newInstance(amount);
        getTransaction(tipDialogFragment, c);
    }

    /**
     * Same steps as doTransactionAndAddToBackStack, except that the back stack entry is always
     * added.
     */
    private void getTransaction(Fragment dialog, FragmentActivity c) {
        if (c.isFinishing()) {
            return;
        }
        FragmentTransaction ft = c.getSupportFragmentManager().beginTransaction();
        //remove a dialog if one is visible
        Fragment prev = c.getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }

        ft.addToBackStack(null);

        if (!dialog.isAdded()) {
            // Tagging with "dialog" lets the next shown dialog find and remove this one.
            ft.add(dialog, "dialog");
            ft.commitAllowingStateLoss();
        }
    }

}
