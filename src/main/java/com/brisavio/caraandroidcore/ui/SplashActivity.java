/*
 * Shows a full-screen splash that loops an intro video from the app's raw resources under a logo,
 * then hands control to the session manager's pre-flight check once a network is found. onCreate
 * sets up the views and the status bar. onResume runs startup, startVideo and the notification
 * cancel, in that order, every time the activity comes back to the foreground. A missing network,
 * or a missing splash resource, shows an error dialog whose callback finishes the activity.
 * onDestroy stops playback and nulls the shared videoView, which every later use checks first.
 */
package com.brisavio.caraandroidcore.ui;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.interfaces.CaraCallback;
import com.brisavio.caraandroidcore.push.FirebasePushNotificationManager;
import com.brisavio.caraandroidcore.ui.base.BaseActivity;
import com.brisavio.harveys.R;
import com.crashlytics.android.Crashlytics;

import javax.inject.Inject;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public final class SplashActivity extends BaseActivity {

    // Null until onCreate finds it, still null if the layout lookup threw, and set back to null in
    // onDestroy.
    private VideoView videoView;

    @Inject
    DynamicLinkManager dynamicLinkManager;

    @Inject
    InitiateSessionManager initiateSessionManager;

    @Inject
    FirebasePushNotificationManager firebasePushNotificationManager;

    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only Resources.NotFoundException is caught, so a missing layout or resource shows a
        // dialog that finishes the activity instead of crashing; other exceptions still propagate.
        try {
            setContentView(R.layout.splashscreen);
            videoView = (VideoView) findViewById(R.id.video);
            videoView.setVideoURI(getIntroURI());

            ImageView imageView = (ImageView) findViewById(R.id.image);
            imageView.setImageResource(R.drawable.logo);

        } catch (Resources.NotFoundException e) {
            showErrorDialog(new CaraCallback() {
                @Override
                public void callback(Object object) {
                    finish();
                }
            }, getString(R.string.please_download_from_google_play_store));
        }

        // AUDIOFOCUS_NONE (API 26 and above) keeps the looping video from taking audio focus from
        // other apps.
        if (videoView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= 19) {
            // Status bar is drawn opaque instead of translucent
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor has an effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set,
            // so the flag is added first to paint the bar black.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only at first launch, so the connectivity check,
        // preFlightCheck and notification cancel repeat each time the screen returns.
        super.onResume();
        startup();
        startVideo();
        clearPushNotificationsIfLaunch();
    }

    @SuppressLint("ObsoleteSdkInt")
    private void clearPushNotificationsIfLaunch() {
        try {
            Logger.debug("clearing notifcations");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(new NotificationChannel("123", getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            notificationManager.cancel(123);
        } catch (Exception e) {
            Crashlytics.logException(e);
        }

    }

    private void startVideo() {
        if (videoView == null) {
            return;
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                // Every playback error is treated as handled
                mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call a completion listener.
                        return true;
                    }
                });
            }
        });
        videoView.requestFocus();
        // VideoView holds the start request until the player is prepared, so start can follow
        // setting the listener at once.
        videoView.start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // stopPlayback releases the player, and nulling the field makes any later video call
            // skip.
            videoView.stopPlayback();
        }
        videoView = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents delivered to a running instance reach the dynamic link manager; onCreate
        // does not pass the launching intent to it.
        dynamicLinkManager.handleDynamicLink(this, intent);
    }

    private void startup() {
        if (!isNetworkAvailable()) {
            showKillMeNowDialog(getResources().getString(R.string.no_internet));
        } else {
            initiateSessionManager.preFlightCheck(this);
        }
    }

    private void showKillMeNowDialog(String errorString) {
        showErrorDialog(new CaraCallback() {
            @Override
            public void callback(Object object) {
                finish();
            }
        }, errorString);
    }

    //Checks for network connection.
    private boolean isNetworkAvailable() {
        // Uses the application context. Returns false when the service or the active network is
        // missing; otherwise it returns NetworkInfo.isConnected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private Uri getIntroURI() {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + getPackageName() + "/" + R.raw.loading_android_30fps);
    }

}
