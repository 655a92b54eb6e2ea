/*
 * Base for the app's activities. On creation it paints the status bar black. buildHeader replaces
 * the support action bar's content with an inflated header that holds a title and two optional
 * text buttons. The many show and dismiss methods forward to the injected ViewStackManager, and
 * each passes this activity as its last argument. setBaseHeaderTitle and getRightButton use view
 * fields that buildHeader fills, so they depend on it having run. When the activity is destroyed,
 * it tells the manager to dismiss its loading screen.
 */
package com.brisavio.caraandroidcore.ui.base;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.models.menu.MenuItem;
import com.brisavio.caraandroidcore.ui.custom.FontAwesomeButton;
import com.brisavio.caraandroidcore.ui.custom.FontAwesomeTextView;
import com.brisavio.caraandroidcore.ui.custom.MediumTextView;
import com.brisavio.caraandroidcore.ui.manager.ViewStackManager;
import com.brisavio.caraandroidcore.ui.manager.activities.picker.PickCallback;
import com.brisavio.caraandroidcore.ui.search.SearchListener;
import com.brisavio.harveys.R;

import javax.inject.Inject;

import dagger.android.support.DaggerAppCompatActivity;

public abstract class BaseActivity extends DaggerAppCompatActivity {


    /**
     * These header views are null until buildHeader finds them in the inflated header layout.
     */
    private MediumTextView title;
    private FontAwesomeButton leftButton;
    private FontAwesomeTextView rightButton;
    private FontAwesomeTextView arrowLabel;
    /**
     * Set by buildHeader to the support Toolbar that hosts the custom header, and exposed
     * publicly.
     */
    public Toolbar v7Toolbar;
    public SearchView searchView;
    public SearchListener searchListener;

    //Injects
    @Inject
    ViewStackManager viewStackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // DaggerAppCompatActivity performs field injection inside this call, so viewStackManager
        // is set once it returns.
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // FLAG_TRANSLUCENT_STATUS exists from API 19 on. Clearing it lets the window's own status
        // bar colour show instead of a translucent overlay.
        if(Build.VERSION.SDK_INT >= 19) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        //Draw the status bar background in black
        if(Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set,
            // and both need API 21, hence the separate check.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //Sets the header data
    public void buildHeader(String title, String leftString, String rightString, View.OnClickListener leftListener, View.OnClickListener rightListener) {

        // Inflated without a parent. Its size comes from the MATCH_PARENT ActionBar.LayoutParams
        // passed to setCustomView below.
        View header = LayoutInflater.from(this).inflate(R.layout.header, null);

        // The header view fields are assigned only inside this block, but the steps after it use
        // them. So the activity needs a support action bar (from its theme or
        // setSupportActionBar), or an earlier successful call.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setIcon(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // DISPLAY_SHOW_CUSTOM on its own clears the home, title and logo display options, so
            // only the custom header stays visible.
            getSupportActionBar().setDisplayOptions(android.app.ActionBar.DISPLAY_SHOW_CUSTOM);

            ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            getSupportActionBar().setCustomView(header, layout);

            this.title = (MediumTextView) header.findViewById(R.id.title);
            this.leftButton = (FontAwesomeButton) header.findViewById(R.id.left_button);
            this.rightButton = (FontAwesomeTextView) header.findViewById(R.id.right_button);
            this.arrowLabel = (FontAwesomeTextView) header.findViewById(R.id.arrow);
            // The 40 is in scaled pixels, the unit TextView.setTextSize uses when no unit is
            // given.
            leftButton.setTextSize(40);

            arrowLabel.setVisibility(View.INVISIBLE);

            // The cast assumes setCustomView placed the header directly inside the support Toolbar
            // that backs the action bar.
            v7Toolbar = (Toolbar) header.getParent();
            // Zeroing the content insets, the padding and the navigation icon lets the header
            // reach both edges of the toolbar.
            v7Toolbar.setContentInsetsAbsolute(0, 0);
            v7Toolbar.getContentInsetEnd();
            v7Toolbar.setPadding(0, 0, 0, 0);
            v7Toolbar.setNavigationIcon(null);
        }

        setBaseHeaderTitle(title);

        this.arrowLabel.setVisibility(View.INVISIBLE);

        // A null label hides the button with INVISIBLE rather than GONE, so it keeps its space in
        // the header. For example, buildHeader("Menu", null, "Done", null, l) shows only the right
        // button.
        if (leftString != null) {
            this.leftButton.setVisibility(View.VISIBLE);
            this.leftButton.setText(leftString);
        } else {
            this.leftButton.setVisibility(View.INVISIBLE);
        }

        if (rightString != null) {
            this.rightButton.setVisibility(View.VISIBLE);
            this.rightButton.setText(rightString);
        } else {
            this.rightButton.setVisibility(View.INVISIBLE);
        }

        // A null listener leaves any listener set by an earlier call in place rather than clearing
        // it.
        if (leftListener != null) {
            this.leftButton.setOnClickListener(leftListener);
        }

        if (rightListener != null) {
            this.rightButton.setOnClickListener(rightListener);
        }
    }

    //Sets the header title
    public void setBaseHeaderTitle(String title) {
        // Needs buildHeader to have run first, because the title field is set there.
        this.title.setText(title);
    }

    public FontAwesomeTextView getRightButton() {
        return this.rightButton;
    }

    public ViewStackManager getViewStackManager() {
        return viewStackManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the manager to dismiss any loading screen when this activity is destroyed.
        viewStackManager.dismissLoadingActivity();
    }

    //Stack Manager Wrappers
    public void showErrorDialog(CARAError error) {
        // Shows the error's regular message with no callback and a null title. The overload below
        // differs only in passing a callback.
        getViewStackManager().showDialog(null,error.getRegularMessage(),null,this);
    }

    public void showErrorDialog(CARAError error, CaraCallback callback) {
        getViewStackManager().showDialog(callback,error.getRegularMessage(),null,this);
    }

    public void showGenericDialog(CaraCallback<Void> callback, String title, String message, String positive, String negative) {
        getViewStackManager().showGenericDialog(callback, title, message, positive, negative, this);
    }

    public void showErrorDialog(CaraCallback callback, String message) {
        getViewStackManager().showDialog(callback, message,null,this);
    }

    public void showErrorDialog(CaraCallback callback, int message) {
        // The int is a string resource id, resolved here with getString before it is forwarded.
        getViewStackManager().showDialog(callback, getString(message),null,this);
    }

    public void showLoadingActivity() {
        getViewStackManager().showLoadingActivity(this);
    }

    public void showTextDialog(String title, String label, String hint, CaraCallback<String> callback, String defaultText) {
        getViewStackManager().showTextDialog(title,label,hint,callback, defaultText ,this);
    }

    public void showHarveysFavouriteDialog( CaraCallback<String> callback) {
        getViewStackManager().showHarveysFavouriteDialog(callback, this);
    }

    public void dismissLoadingActivity() {
        getViewStackManager().dismissLoadingActivity();
    }

    public void showGenericDialog(CaraCallback<Void> yesCallback, CaraCallback<Void> noCallback, String title, String message, String yes, String no) {
        getViewStackManager().showGenericDialog(yesCallback, noCallback, title, message, yes, no,this);
    }

    /**
     * The argument order is callback, message, title, matching the manager's showDialog. The error
     * overloads pass null as the title.
     */
    public void showDialog(CaraCallback callback, String message, String title) {
        getViewStackManager().showDialog(callback,message,title,this);
    }

    public void showCouponDialog(String title, String label, String hint, CaraCallback<String> callback, String defaultText) {
        getViewStackManager().showCouponDialog(title,label,hint,callback, defaultText , this);
    }

    public void showItemPicker(String title, Object[] pickerObjects, boolean isSearchable, boolean isMultiPick, boolean isRequired, PickCallback callback) {
        getViewStackManager().showItemPicker(title, pickerObjects, isSearchable, isMultiPick, isRequired, callback, this);
    }

    public void showComboDialog(CaraCallback<Void> yesCallback, CaraCallback<Void> noCallback, MenuItem item, String yes, String no) {
        getViewStackManager().showComboDialog(yesCallback, noCallback ,item, yes, no ,this);
    }

    public void showRatingDialog(CaraCallback spoiledCallback, CaraCallback foodCallback, CaraCallback serviceCallback) {
        getViewStackManager().showRatingDialog(spoiledCallback, foodCallback, serviceCallback ,this);
    }

    public void showGenericDialog(CaraCallback<Void> yesCallback, CaraCallback<Void> noCallback, int title, int message, int yes, int no) {
        // Unlike the String overload, the ids go through unresolved, together with getResources().
        getViewStackManager().showGenericDialog(yesCallback, noCallback, title, message, yes, no,getResources() ,this);
    }

    public void showPickerActivity(Object[] objectsList, String title, PickCallback pickCallback, boolean showAll, boolean isRequired, CaraCallback callback) {
        getViewStackManager().showPickerActivity(objectsList, title, pickCallback, showAll, isRequired,callback,this);
    }

    public void showPhoneNumberDialog(CaraCallback<String> callback) {
        getViewStackManager().showPhoneNumberDialog(callback, this);
    }

}
