/*
 * Fragment base that records its host BaseActivity, and that activity's ViewStackManager, when the
 * fragment is attached. Subclasses reach dialogs and the title through them. Both fields start
 * null, so the getters and setTitle assume the fragment is attached.
 */
package com.brisavio.caraandroidcore.ui.base.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.manager.ViewStackManager;

import dagger.android.support.DaggerFragment;

public abstract class BaseFragment extends DaggerFragment {


    private BaseActivity currentActivity;
    private ViewStackManager viewStackManager;

    public BaseActivity getCurrentActivity() {
        return currentActivity;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a BaseActivity fails the fragment at attach time with a
        // RuntimeException. The Context overload below just skips the assignment instead.
        if(activity instanceof  BaseActivity){
            currentActivity= (BaseActivity) activity;
            viewStackManager = currentActivity.getViewStackManager();
        }else{
            throw new RuntimeException("Error, not a BaseActivity or not attached");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof BaseActivity) {
            currentActivity= (BaseActivity) context;
            viewStackManager = currentActivity.getViewStackManager();
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Re-reads the manager from the host. The cast throws ClassCastException if the host is
        // not a BaseActivity.
        viewStackManager = ((BaseActivity) getActivity()).getViewStackManager();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected final void setTitle(CharSequence title) {
        getCurrentActivity().setTitle(title);
    }

    public ViewStackManager getViewStackManager() {
        // Fetched lazily from the host. It throws NullPointerException if called before attach,
        // while currentActivity is still null.
        if(viewStackManager == null) viewStackManager = currentActivity.getViewStackManager();
        return viewStackManager;
    }

    //So we can prevent back navigation from fragment
    public boolean onBackPressesd(){
        return false;
    }

}
