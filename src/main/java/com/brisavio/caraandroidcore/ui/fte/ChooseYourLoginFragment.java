/*
 * Runs the onboarding login-choice page. The login and register buttons open other activities.
 * Continue as guest either opens a session or starts guest checkout. The Facebook and Google
 * buttons run a social sign-in chain. Each provider's result fills the shared fields authenticator
 * and accessToken. Then checkIfUserExists creates a session and asks whether the email is known. A
 * known user goes straight to loginAction, and an unknown one goes through registerUser first.
 * loginAction opens a session and logs in through loginManager, and movealong picks the next
 * screen from requestCode and checkingOut. Activity results come back through onActivityResult,
 * which must also feed the Facebook callbackManager.
 */
package com.brisavio.caraandroidcore.ui.fte;

import android.accounts.AccountManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.data.GuestCheckoutManager;
import com.brisavio.caraandroidcore.data.OldAnalyticsManager;
import com.brisavio.caraandroidcore.data.OnError;
import com.brisavio.caraandroidcore.data.OnTokenAcquired;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.general.GlobalUtilities;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.manager.user.LoginManager;
import com.brisavio.caraandroidcore.models.RecipeAuthType;
import com.brisavio.caraandroidcore.network.model_manager.UserRequestManager;
import com.brisavio.caraandroidcore.network.request.CreateSessionRequest;
import com.brisavio.caraandroidcore.network.requests.RegistrationRequest;
import com.brisavio.caraandroidcore.ui.CaraLoginActivity;
import com.brisavio.caraandroidcore.ui.GoogleHelper;
import com.brisavio.caraandroidcore.ui.GuestCheckoutActivity;
import com.brisavio.caraandroidcore.ui.RegistrationActivity;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.caraandroidcore.ui.base.base.BaseFragment;
import com.brisavio.caraandroidcore.ui.custom.BoldButton;
import com.brisavio.caraandroidcore.ui.custom.RubikLightTextView;
import com.brisavio.caraandroidcore.ui.hamburger_menu.MainActivity;
import com.brisavio.harveys.R;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONObject;

public final class ChooseYourLoginFragment extends BaseFragment {
    @Inject
    RegistrationRequest registrationRequest;
    @Inject
    CreateSessionRequest createSessionRequest;
    @Inject
    UserRequestManager userRequestManager;
    @Inject
    GuestCheckoutManager guestCheckoutManager;
    @Inject
    GlobalUtilities globalUtilities;
    @Inject
    LoginManager loginManager;
    /**
     * Set only by the two-argument newInstance. When true, the checkout layout is shown, and the
     * login and register buttons finish the host activity right after starting the next one.
     */
    private boolean checkingOut;
    private CallbackManager callbackManager;
    /**
     * Stays -1 unless passed in. The value 1212 makes the guest button and movealong finish the
     * host activity instead of opening another screen.
     */
    private int requestCode = -1;
    /**
     * Starts as email. The Facebook and Google paths overwrite it before the existence check, and
     * it is passed to both registrationRequest and loginManager.login.
     */
    private RecipeAuthType authenticator = RecipeAuthType.email;
    /**
     * The Facebook path stores the provider login token here. The Google path first stores the
     * server auth code, and googleAuth then replaces it with the OAuth2 token.
     */
    private String accessToken;
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Fields are assigned directly rather than through an arguments Bundle. They survive
     * configuration changes because onCreate retains the instance.
     */
    public static ChooseYourLoginFragment newInstance(boolean checkingOut2, int requestCode2) {
        ChooseYourLoginFragment f = new ChooseYourLoginFragment();
        f.checkingOut = checkingOut2;
        f.requestCode = requestCode2;
        return f;
    }

    /**
     * Leaves checkingOut false and requestCode -1, so a successful login ends in MainActivity.
     * FTEActivity uses this form for its last pager page.
     */
    public static ChooseYourLoginFragment newInstance() {
        return new ChooseYourLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps checkingOut, requestCode, the sign-in fields and the Google
        // client across configuration changes.
        setRetainInstance(true);

        GoogleSignInOptions gso = GoogleHelper.getGoogleSignInOptions(getActivity());

        // Built once per fragment instance; googleAction takes its sign-in intent from this
        // client.
        mGoogleSignInClient = GoogleSignIn.getClient(getContext(), gso);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View permissionLayout = inflater.inflate(R.layout.login_fte_fragment, container, false);
        RubikLightTextView loginButton = (RubikLightTextView) permissionLayout.findViewById(R.id.login_button);
        Button registerButton = (Button) permissionLayout.findViewById(R.id.register_button);
        BoldButton googleButton = (BoldButton) permissionLayout.findViewById(R.id.google_button);
        BoldButton facebookButton = (BoldButton) permissionLayout.findViewById(R.id.facebook_button);
        ImageView image = (ImageView) permissionLayout.findViewById(R.id.fte1_image);
        ImageView logo_image = (ImageView) permissionLayout.findViewById(R.id.logo_image);
        logo_image.setImageResource(R.drawable.logo);
        // Default decode options, so the background is decoded at the size resource decoding
        // produces for this device.
        BitmapFactory.Options options = new BitmapFactory.Options();
        image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.login_background, options));
        RubikLightTextView continueAsGuest = (RubikLightTextView) permissionLayout.findViewById(R.id.continue_as_guest_label);
        LinearLayout checkoutLayout = (LinearLayout) permissionLayout.findViewById(R.id.checkout_layout);
        continueAsGuest.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ChooseYourLoginFragment.this.continueAsGuestAction();
            }
        });
        // The checkout row, which holds the guest option, only appears when the fragment was
        // created for checkout.
        if (this.checkingOut) {
            checkoutLayout.setVisibility(View.VISIBLE);
        } else {
            checkoutLayout.setVisibility(View.GONE);
        }
        // Created before any button can be clicked. facebookAction registers on it, and
        // onActivityResult forwards every result to it.
        this.callbackManager = CallbackManager.Factory.create();
        loginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Request code 8765 is matched in onActivityResult, where a RESULT_OK (-1) result
                // finishes the host activity. In checkout mode the host finishes at once instead.
                Intent intent = new Intent(ChooseYourLoginFragment.this.getActivity(), CaraLoginActivity.class);
                intent.putExtra("isCheckingOut", ChooseYourLoginFragment.this.checkingOut);
                ChooseYourLoginFragment.this.startActivityForResult(intent, 8765);
                if (ChooseYourLoginFragment.this.checkingOut) {
                    ChooseYourLoginFragment.this.getActivity().finish();
                }
            }
        });
        registerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ChooseYourLoginFragment.this.registerAction();
            }
        });
        facebookButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ChooseYourLoginFragment.this.facebookAction();
            }
        });
        googleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ChooseYourLoginFragment.this.googleAction();
            }
        });
        return permissionLayout;
    }

    private void facebookAction() {
        // Starts the Facebook login UI and then registers the callback. The login result arrives
        // later through onActivityResult and callbackManager, so the callback is in place by then.
        OldAnalyticsManager.trackEvent("Login", "Facebook Login - Request");
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(new String[]{"public_profile", "email"}));
        getCurrentActivity().showLoadingActivity();
        com.facebook.login.LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {
            public void onSuccess(LoginResult loginResult) {
                // Records the provider and token first, because the later registerUser and
                // loginAction calls read these fields.
                ChooseYourLoginFragment.this.authenticator = RecipeAuthType.facebook;
                ChooseYourLoginFragment.this.accessToken = loginResult.getAccessToken().getToken();
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    public void onCompleted(final JSONObject object, GraphResponse response) {
                        // On a Graph error the spinner is dismissed and the raw error text is
                        // shown, and no account call is made.
                        if (response.getError() != null) {
                            OldAnalyticsManager.trackEvent("Login", "Facebook Login - Fail", response.getError().toString());
                            ChooseYourLoginFragment.this.getCurrentActivity().dismissLoadingActivity();
                            ChooseYourLoginFragment.this.getCurrentActivity().showErrorDialog(null, response.getError().toString());
                            return;
                        }
                        // optString returns an empty string for a missing field, so a profile
                        // without an email continues with "" as the email.
                        final String email = object.optString("email");
                        final String firstName = object.optString("first_name");
                        final String lastName = object.optString("last_name");
                        // The device's ANDROID_ID setting serves as the password, so the same
                        // device produces the same value on every social login.
                        final String password = Settings.Secure.getString(App.getAppContext().getContentResolver(), "android_id");
                        OldAnalyticsManager.trackEvent("Login", "Facebook Login - Success", email);
                        // Any failure of the existence check leads to registration, and a
                        // successful registration continues to the same loginAction as a known
                        // user.
                        ChooseYourLoginFragment.this.checkIfUserExists(email, new APICallback<Void>() {
                            public void success(Void baseItem) {
                                ChooseYourLoginFragment.this.loginAction(email, password);
                            }

                            public void failure(CARAError error) {
                                ChooseYourLoginFragment.this.registerUser(email, password, firstName, lastName, new APICallback() {
                                    public void success(Object baseItem) {
                                        ChooseYourLoginFragment.this.loginAction(email, password);
                                    }

                                    public void failure(CARAError error) {
                                        OldAnalyticsManager.trackEvent("Login", "Facebook Login - Failed", "Visionmax Registration Error");
                                        ChooseYourLoginFragment.this.getCurrentActivity().dismissLoadingActivity();
                                        ChooseYourLoginFragment.this.getCurrentActivity().showErrorDialog(null, "Facebook Error");
                                    }
                                });
                            }
                        });
                    }
                });
                Bundle parameters = new Bundle();
                // Limits the Graph "me" request to the fields read above. executeAsync delivers
                // the response to onCompleted.
                parameters.putString("fields", "id, first_name, last_name, email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // Cancelling only hides the spinner; no dialog is shown.
            public void onCancel() {
                OldAnalyticsManager.trackEvent("Login", "Facebook Login - Cancelled", "");
                ChooseYourLoginFragment.this.getCurrentActivity().dismissLoadingActivity();
            }

            public void onError(FacebookException error) {
                OldAnalyticsManager.trackEvent("Login", "Facebook Login - Failed", error.getLocalizedMessage());
                ChooseYourLoginFragment.this.getCurrentActivity().dismissLoadingActivity();
            }
        });
    }

    /**
     * Asks AccountManager for an OAuth2 token with the userinfo.email scope for the signed-in
     * account. OnTokenAcquired hands the token to the callback below, and errors go to a Handler
     * backed by OnError.
     */
    private void oAuth2(final GoogleSignInAccount acct) {
        AccountManager mAccountManager = AccountManager.get(getActivity());
        mAccountManager.getAuthToken(acct.getAccount(), "oauth2:https://www.googleapis.com/auth/userinfo.email", new Bundle(), getActivity(), new OnTokenAcquired(acct, new CaraCallback<String>() {
            public void callback(String token) {
                // A null token ends the chain with the generic error dialog.
                if (token == null) {
                    ChooseYourLoginFragment.this.getViewStackManager().dismissLoadingActivity();
                    ChooseYourLoginFragment.this.getCurrentActivity().showErrorDialog(null, ChooseYourLoginFragment.this.getString(R.string.having_issues));
                    return;
                }
                ChooseYourLoginFragment.this.googleAuth(acct, token);
            }
        }), new Handler(new OnError()));
    }

    /**
     * Passes checkingOut and requestCode on to RegistrationActivity. It is started without a
     * result, so nothing comes back here.
     */
    private void registerAction() {
        Intent intent = new Intent(getCurrentActivity(), RegistrationActivity.class);
        intent.putExtra("isCheckingOut", this.checkingOut);
        intent.putExtra("requestCode", this.requestCode);
        startActivity(intent);
        if (this.checkingOut) {
            getActivity().finish();
        }
    }

    /**
     * Request code 8888 is matched in onActivityResult, which hands the intent to
     * handleSignInResult. The spinner stays up until that chain ends.
     */
    private void googleAction() {
        OldAnalyticsManager.trackEvent("Login", "Google Login - Request");
        getCurrentActivity().showLoadingActivity();
        startActivityForResult(this.mGoogleSignInClient.getSignInIntent(), 8888);
    }

    /**
     * Chooses one of three branches. With requestCode 1212 it just closes the host. Outside
     * checkout it opens a session and then MainActivity. In checkout it starts
     * GuestCheckoutActivity and closes the host.
     */
    private void continueAsGuestAction() {
        if (this.requestCode == 1212) {
            getCurrentActivity().finish();
        } else if (!this.checkingOut) {
            getCurrentActivity().showLoadingActivity();
            this.createSessionRequest.sessionRequest(new APICallback<Void>() {
                public void success(Void baseItem) {
                    Intent intent = new Intent(ChooseYourLoginFragment.this.getCurrentActivity(), MainActivity.class);
                    ChooseYourLoginFragment.this.startActivity(intent);
                }

                // If the session fails, the dialog's callback closes the host activity, so the
                // user cannot stay on this page.
                public void failure(CARAError error) {
                    ChooseYourLoginFragment.this.getViewStackManager().dismissLoadingActivity();
                    ChooseYourLoginFragment.this.getCurrentActivity().showErrorDialog(new CaraCallback() {
                        public void callback(Object object) {
                            ChooseYourLoginFragment.this.getCurrentActivity().finish();
                        }
                    }, ChooseYourLoginFragment.this.getString(R.string.having_issues));
                }
            });
        } else {
            startActivity(new Intent(getCurrentActivity(), GuestCheckoutActivity.class));
            getCurrentActivity().finish();
        }
    }

    private void loginAction(final String email, String password) {
        if (this.authenticator.equals("email")) {
            this.accessToken = password;
        }
        // Posted to the UI thread because loginAction runs from network callbacks.
        getCurrentActivity().runOnUiThread(new Runnable() {
            public void run() {
                ChooseYourLoginFragment.this.getCurrentActivity().showLoadingActivity();
            }
        });
        // A fresh session is requested before login. checkIfUserExists also requests one, so a
        // social sign-in makes two session requests.
        this.createSessionRequest.sessionRequest(new APICallback<Void>() {
            public void success(Void baseItem) {
                ChooseYourLoginFragment.this.loginManager.login(email, ChooseYourLoginFragment.this.authenticator, ChooseYourLoginFragment.this.accessToken, new APICallback<Void>() {
                    public void success(Void baseItem) {
                        // Passes true, so in the default case the host activity is finished after
                        // MainActivity opens.
                        ChooseYourLoginFragment.this.movealong(true);
                    }

                    public void failure(CARAError error) {
                        ChooseYourLoginFragment.this.getCurrentActivity().dismissLoadingActivity();
                        ChooseYourLoginFragment.this.getCurrentActivity().showErrorDialog(null, ChooseYourLoginFragment.this.getString(R.string.having_issues));
                    }
                });
            }

            public void failure(CARAError error) {
                ChooseYourLoginFragment.this.getCurrentActivity().dismissLoadingActivity();
                ChooseYourLoginFragment.this.getCurrentActivity().showErrorDialog(null, ChooseYourLoginFragment.this.getString(R.string.having_issues));
            }
        });
    }

    /**
     * With requestCode 1212 it returns RESULT_OK (-1) to the caller and closes. In checkout it
     * hands the host activity to guestCheckoutManager. Otherwise it opens MainActivity with
     * CLEAR_TOP and closes when shouldKill is set.
     */
    private void movealong(boolean shouldKill) {
        if (this.requestCode == 1212) {
            getCurrentActivity().setResult(-1);
            getCurrentActivity().finish();
        } else if (this.checkingOut) {
            this.guestCheckoutManager.guestCheckout((BaseActivity) getActivity());
        } else {
            Intent intent = new Intent(getCurrentActivity(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getCurrentActivity().startActivity(intent);
            if (this.checkingOut || shouldKill) {
                getCurrentActivity().finish();
            }
        }
    }

    /**
     * getResult throws ApiException when sign-in failed, so a failure lands in the catch block. A
     * null account shows the generic error instead.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount acct = (GoogleSignInAccount) completedTask.getResult(ApiException.class);
            if (acct != null) {
                // The server auth code is only held until googleAuth overwrites accessToken with
                // the OAuth2 token.
                this.accessToken = acct.getServerAuthCode();
                this.authenticator = RecipeAuthType.google;
                oAuth2(acct);
                return;
            }
            getViewStackManager().dismissLoadingActivity();
            getCurrentActivity().showErrorDialog(null, getResources().getString(R.string.having_issues));
        } catch (ApiException e) {
            // Records the status code for analytics and the debug log, then shows the dialog and
            // hides the spinner.
            OldAnalyticsManager.trackEvent("Login", "Google Login - Fail", e.getStatusCode() + " : " + e.getLocalizedMessage());
            getCurrentActivity().showErrorDialog(null, getResources().getString(R.string.having_issues));
            getViewStackManager().dismissLoadingActivity();
            Logger.debug("signInResult:failed code=" + e.getStatusCode());
        }
    }

    /**
     * Follows the same check, register and login chain as the Facebook path, taking names and
     * email from the Google account.
     */
    private void googleAuth(final GoogleSignInAccount acct, String token) {
        this.accessToken = token;
        final String email = acct.getEmail();
        final String firstName = acct.getGivenName();
        final String lastName = acct.getFamilyName();
        final String password = Settings.Secure.getString(App.getAppContext().getContentResolver(), "android_id");
        OldAnalyticsManager.trackEvent("Login", "Google Login - Success", email);
        checkIfUserExists(email, new APICallback<Void>() {
            public void success(Void baseItem) {
                ChooseYourLoginFragment.this.loginAction(email, password);
            }

            public void failure(CARAError error) {
                ChooseYourLoginFragment.this.registerUser(email, password, firstName, lastName, new APICallback() {
                    public void success(Object baseItem) {
                        ChooseYourLoginFragment.this.loginAction(email, password);
                    }

                    public void failure(CARAError error) {
                        OldAnalyticsManager.trackEvent("Login", "Google Login - Fail", "VisionMax registration Error");
                        ChooseYourLoginFragment.this.getCurrentActivity().dismissLoadingActivity();
                        ChooseYourLoginFragment.this.getCurrentActivity().showErrorDialog(null, "Facebook Error");
                    }
                });
            }
        });
    }

    /**
     * A session must exist before userExistsRequest is sent. If the session fails, the error is
     * shown here and the caller's callback is never invoked.
     */
    private void checkIfUserExists(final String username, final APICallback<Void> callback) {
        this.createSessionRequest.sessionRequest(new APICallback<Void>() {
            public void success(Void baseItem) {
                ChooseYourLoginFragment.this.userRequestManager.userExistsRequest(username, callback);
            }

            public void failure(CARAError error) {
                ChooseYourLoginFragment.this.getCurrentActivity().dismissLoadingActivity();
                ChooseYourLoginFragment.this.getCurrentActivity().showErrorDialog(null, ChooseYourLoginFragment.this.getString(R.string.having_issues));
            }
        });
    }

    /**
     * Forwards the names with fixed empty strings and "Y" in the other positional arguments. The
     * raw APICallback means success receives a plain Object.
     */
    private void registerUser(String username, String password, String firstName, String lastName, APICallback callback) {
        if (this.authenticator.equals("email")) {
            this.accessToken = password;
        }
        this.registrationRequest.getRequest(username, "", firstName, lastName, "", "", "Y", this.authenticator, this.accessToken, callback);
    }

    /**
     * Every result goes to callbackManager first, because the Facebook login result arrives here.
     * Code 8888 is the Google sign-in, and 8765 with RESULT_OK (-1) means the email login
     * succeeded.
     */
    @Override
    public void onActivityResult(int requestCode2, int resultCode, Intent data) {
        this.callbackManager.onActivityResult(requestCode2, resultCode, data);
        super.onActivityResult(requestCode2, resultCode, data);
        if (requestCode2 == 8888) {
            handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data));
        }
        if (requestCode2 == 8765 && resultCode == -1) {
            getActivity().finish();
        }
    }
}
