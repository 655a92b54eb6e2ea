/*
 * Opens the login-choice screen. It reads a request code and a checking-out flag from the
 * launching intent and sets a header whose title depends on the request code. It then places a
 * ChooseYourLoginFragment built from both values into the container of the checkout layout. The
 * header's back action finishes the activity in either case.
 */
package com.brisavio.caraandroidcore.ui.checkout;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.fte.ChooseYourLoginFragment;
import com.brisavio.harveys.R;

public final class ChooseYourLoginActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra gives -1, which never equals 1212, so the else branch is the default:
		// checkout title and hidden action bar. A missing checkingOut defaults to true.
		int requestCode = getIntent().getIntExtra("requestCode", -1);
		boolean checkingOut = getIntent().getBooleanExtra("checkingOut", true);

		final String title = getBaseContext().getResources().getString(R.string.checkout);
		// Only this code keeps the support action bar and titles the header with the login string.
		// The checkout title computed above is used only by the else branch.
		if (requestCode == 1212) {
			buildHeader(getBaseContext().getResources().getString(R.string.login), getBaseContext().getResources().getString(R.string.back_icon), null, new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					finish();
				}
			}, null);
		} else {
			if (getSupportActionBar() != null) {
				getSupportActionBar().hide();
			}
			buildHeader(title, getBaseContext().getResources().getString(R.string.back_icon), null, new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					finish();
				}
			}, null);
		}

		// The content view has to be set before the transaction runs, because replace targets
		// R.id.container inside checkout_layout.
		this.setContentView(View.inflate(this, R.layout.checkout_layout, null));

		ChooseYourLoginFragment fragment = ChooseYourLoginFragment.newInstance(
				checkingOut,requestCode);

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.container, fragment);
		fragmentTransaction.commit();
	}

}
