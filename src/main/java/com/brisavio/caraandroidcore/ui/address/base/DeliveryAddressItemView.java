/*
 * Binds one saved address into a list row and handles the row's actions. updateUI fills the street
 * and locality labels, shows the radio only in editing mode and marks it when this is the user's
 * preferred address. The side button either opens UpdateAddressActivity with the row position or,
 * after a confirmation dialog, deletes the address on the server and then from the User. Tapping
 * the row sets the address as the preferred delivery address on the server. Each request shows a
 * loading screen, which is dismissed on both success and failure.
 */
package com.brisavio.caraandroidcore.ui.address.base;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.BaseAddress;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.user.User;
import com.brisavio.caraandroidcore.manager.user.UserManager;
import com.brisavio.caraandroidcore.models.Address;
import com.brisavio.caraandroidcore.models.DeliveryAddress;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.ui.address.UpdateAddressActivity;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.harveys.R;

import java.util.ArrayList;

import javax.inject.Inject;

public class DeliveryAddressItemView extends RecyclerView.ViewHolder {

	/**
	 * Both managers are filled by the App component in the constructor, before any listener set in
	 * updateUI can use them.
	 */
	@Inject
	UserRequestManager userRequestManager;
	@Inject
	UserManager userManager;

	private final RubikLightTextView addressLabel;
	private final RubikLightTextView addressNameLabel;
	private final RubikLightTextView editButton;
	private final ImageView radioButton;

	public DeliveryAddressItemView(View deliveryAddressView) {
		super(deliveryAddressView);
		App.getAppComponent().inject(this);

		addressLabel = (RubikLightTextView) deliveryAddressView.findViewById(R.id.address_label);
		addressNameLabel = (RubikLightTextView) deliveryAddressView.findViewById(R.id.address_name_label);
		editButton = (RubikLightTextView) deliveryAddressView.findViewById(R.id.edit_button);
		radioButton = (ImageView) deliveryAddressView.findViewById(R.id.radio);

	}


	/**
	 * Must run on every bind, because it replaces the click listeners with ones that capture this
	 * row's address, position and callbacks. currentUser must have a preferred delivery address,
	 * since that address's ID is read without a null check. When editing is true the radio is
	 * shown and the button edits; when false the radio is hidden and the button deletes.
	 */
	public void updateUI(final Address deliveryAddress, @NonNull final BaseActivity mContext,  final int position, final User currentUser, final CaraCallback<Void> caraCallback, final boolean editing, final CaraCallback<Void> deleteCallback) {

		setAddressNameLabel(deliveryAddress.getFullStreetAddress());
		setAddressLabel(deliveryAddress.getLocality());

		if (!editing) {
			radioButton.setVisibility(View.GONE);
		}
		else {
			radioButton.setVisibility(View.VISIBLE);
		}

		// Compared by address ID, so a different Address object with the same ID still marks this
		// row as preferred.
		if (currentUser.getPreferredDeliveryAddress().getAddressID() == deliveryAddress.getAddressID()) {
			radioButton.setActivated(true);
		}
		else {
			radioButton.setActivated(false);
		}

		if (editing) {
			editButton.setText(mContext.getResources().getString(R.string.edit_trailing_space));
		}
		else {
			editButton.setText(mContext.getResources().getString(R.string.delete));
		}

		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (editing) {
					Intent updateAddressActivity = new Intent(mContext, UpdateAddressActivity.class);
					// Only the row position goes into the Intent, under the key address_position;
					// the address object itself is not passed.
					updateAddressActivity.putExtra("address_position", position);
					mContext.startActivity(updateAddressActivity);
				}
				else {
					// Delete address section
					CaraCallback<Void> confirmDeleteCallback = new CaraCallback<Void>() {
						@Override
						public void callback(@Nullable Void data) {
							// Runs only after the user confirms in the dialog shown below.
							mContext.getViewStackManager().showLoadingActivity(mContext);
							userRequestManager.deleteCustomerAddressRequest(currentUser.getCustomerID(), deliveryAddress.getAddressID(), new APICallback<ArrayList<BaseAddress>>() {
								@Override
								public void success(ArrayList<BaseAddress> data) {
									// The address is removed locally only after the server
									// succeeds, and the returned address list is not used.
									// deleteCallback, when given, runs before the loader is
									// dismissed.
									currentUser.deleteAddress(deliveryAddress);

									if (deleteCallback != null) {
										deleteCallback.callback(null);
									}

									mContext.getViewStackManager().dismissLoadingActivity();
								}

								@Override
								public void failure(@NonNull CARAError error) {
									mContext.getViewStackManager().dismissLoadingActivity();
									mContext.showErrorDialog(error);
								}
							});
						}
					};
					// Nothing is deleted until the user confirms in this dialog.
					mContext.showGenericDialog(confirmDeleteCallback,
							mContext.getResources().getString(R.string.are_you_sure),
							mContext.getResources().getString(R.string.are_you_sure_you_want_to_delete_this_address),
							mContext.getResources().getString(R.string.yes),
							mContext.getResources().getString(R.string.no));
				}
			}
		});
		// Tapping anywhere on the row, in either mode, makes this address the preferred delivery
		// address.
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mContext.getViewStackManager().showLoadingActivity(mContext);
				userRequestManager.updatePrimaryAddress(currentUser.getCustomerID(), deliveryAddress.getAddressID(), new APICallback<DeliveryAddress>() {
					@Override
					public void success(DeliveryAddress data) {
						// Stores the returned address on the User held by userManager and, after
						// the analytics event, on the currentUser passed in, then runs
						// caraCallback when one was given.
						userManager.getUser().setPreferredDeliveryAddress(data);
						// The analytics label is the store number of the returned address's
						// delivery store.
						OldAnalyticsManager.trackEvent("Account Preferences", "Set a New Default Delivery Location", "" + data.getDeliveryStore().getStoreNumber());
						mContext.getViewStackManager().dismissLoadingActivity();

						currentUser.setPreferredDeliveryAddress(data);
						if (caraCallback != null) {
							caraCallback.callback(null);
						}
					}

					@Override
					public void failure(@NonNull CARAError error) {
						// On failure the loader is dismissed and the error is shown; the old
						// default stays and caraCallback is not called.
						mContext.getViewStackManager().dismissLoadingActivity();
						mContext.showErrorDialog(error);
					}
				});
			}
		});

	}

	private void setAddressLabel(String label) {
		addressLabel.setText(label);
	}

	private void setAddressNameLabel(String label) {
		addressNameLabel.setText(label);
	}

}
