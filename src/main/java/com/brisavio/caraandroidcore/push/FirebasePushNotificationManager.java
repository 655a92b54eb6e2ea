/*
 * Firebase messaging service that keeps the device token and shows incoming pushes. The
 * constructor pulls dependencies from the app component and starts an asynchronous token lookup,
 * whose listener writes firebaseToken. onNewToken also overwrites that field. onMessageReceived
 * hands Marketing Cloud pushes to that SDK and stops there. For any other push it calls
 * gotoConfirmation with the data's orderId, then posts a notification that opens SplashActivity.
 * The title and body come from the notification payload if there is one, otherwise from the data
 * map.
 */
package com.brisavio.caraandroidcore.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.ui.InitiateSessionManager;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.harveys.R;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;

import java.util.Map;

import javax.inject.Inject;

public class FirebasePushNotificationManager extends FirebaseMessagingService {

    /**
     * Stays empty until the token lookup succeeds or onNewToken runs, so getFirebaseToken can
     * return "" early on.
     */
    private String firebaseToken = "";

    @Inject
    InitiateSessionManager initiateSessionManager;

    public FirebasePushNotificationManager() {
        // Requires the app component to exist before the service is instantiated, since injection
        // happens in the constructor.
        App.getAppComponent().inject(this);

        // The lookup runs asynchronously; the constructor returns before the token is stored.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener())
                .addOnFailureListener(new MyOnFailureListener());
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        if (token != null) {
            firebaseToken = token;
            Logger.debug("Firebase PushNotification: new token: " + firebaseToken);
        } else {
            Logger.debug("Firebase PushNotification: NULL token");
        }
    }

    public String getFirebaseToken() {
        return firebaseToken;
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Marketing Cloud pushes are handed to its SDK
        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            Logger.debug("It's a marketing cloud message");
            // The listener runs once the SDK is ready, and the return below keeps the app from
            // also posting its own notification for the same push.
            MarketingCloudSdk.requestSdk(new MarketingCloudSdk.WhenReadyListener() {
                @Override
                public void ready(@NonNull MarketingCloudSdk marketingCloudSdk) {
                    marketingCloudSdk.getPushMessageManager().handleMessage(remoteMessage);
                }
            });
            return;
        }


        Logger.debug("on message received - firebase");

        // orderId is null when the data map lacks the key and is passed on unchanged.
        String orderId = remoteMessage.getData().get("orderId");
        initiateSessionManager.gotoConfirmation(orderId);

        Intent intent = new Intent(this.getApplicationContext(), SplashActivity.class);

        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        RemoteMessage.Notification notificationRefined = remoteMessage.getNotification();

        if (notificationRefined != null) {

            // The channel id "123" must match the channel created below, or the notification has
            // no channel on Android O and later.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.getApplicationContext(), "123");
            mBuilder.setContentTitle(notificationRefined.getTitle());
            mBuilder.setContentText(notificationRefined.getBody());
            mBuilder.setSmallIcon(R.drawable.ic_push_notification_icon);
            mBuilder.setContentIntent(pendingIntent);
            mBuilder.setAutoCancel(true);

            notification = mBuilder.build();
        } else {

            // Data-only pushes supply "title" and "body" keys; a missing key leaves that text
            // null.
            Map<String, String> notificationData = remoteMessage.getData();

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.getApplicationContext(), "123");
            mBuilder.setContentTitle(notificationData.get("title"));
            mBuilder.setContentText(notificationData.get("body"));
            mBuilder.setSmallIcon(R.drawable.ic_push_notification_icon);
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(pendingIntent);

            notification = mBuilder.build();
        }


        // Notification channels exist only from Android O. Creating a channel whose id already
        // exists does not add a second one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            NotificationChannel
                    notificationChannel = new NotificationChannel("123", getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);

            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 123 means each new notification replaces the one shown before.
        mNotificationManager.notify(123, notification);
    }

    private static class MyOnFailureListener implements OnFailureListener {
        @Override
        public void onFailure(@NonNull Exception e) {
            // Only logs; firebaseToken keeps its previous value.
            Logger.debug("Retreiving firebase push notification token failed");
        }
    }

    /**
     * Non-static so it can write the enclosing service's firebaseToken.
     */
    private class OnCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<InstanceIdResult> {
        @Override
        public void onComplete(@NonNull Task<InstanceIdResult> task) {
            if (!task.isSuccessful()) {
                Logger.debug("getInstanceId failed", task.getException());
                return;
            }
            firebaseToken = task.getResult().getToken();
            Logger.debug("Firebase toekn retreived: " + firebaseToken);

        }
    }
}
