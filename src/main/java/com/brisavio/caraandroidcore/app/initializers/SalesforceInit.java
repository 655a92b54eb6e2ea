/*
 * Configures and starts the Marketing Cloud SDK from string resources, but only when a Marketing
 * Cloud app id is present. It sends SDK logging to the Android log, turns analytics on, and
 * supplies two push callbacks: one builds the tap action, opening the message URL or launching
 * SplashActivity when there is none, and one picks the notification channel. The result of SDK
 * init is only logged.
 */
package com.brisavio.caraandroidcore.app.initializers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brisavio.caraandroidcore.App;
import com.brisavio.caraandroidcore.general.Logger;
import com.brisavio.caraandroidcore.ui.SplashActivity;
import com.brisavio.harveys.R;
import com.salesforce.marketingcloud.InitializationStatus;
import com.salesforce.marketingcloud.MCLogListener;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.MarketingCloudSdk;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.salesforce.marketingcloud.notifications.NotificationManager;
import com.salesforce.marketingcloud.notifications.NotificationMessage;

import java.util.Random;

class SalesforceInit implements AppInit {

    public SalesforceInit() {

    }

    @Override
    public void init(App app) {

        String app_id = app.getString(R.string.marketing_cloud_app_id);

        // An empty app id skips the whole setup, including the log listener, so no Marketing Cloud
        // call is made.
        if(app_id.length() > 0) {
            MCLogListener.AndroidLogListener logListener = new MCLogListener.AndroidLogListener();
            MarketingCloudSdk.setLogListener(logListener);


            MarketingCloudConfig.Builder builder = MarketingCloudConfig.builder();

            builder.setApplicationId(app_id);

            builder.setAccessToken(app.getString(R.string.marketing_cloud_access_token));
            // Set the GCM Sender ID to use with GCM API. (Android only)
            builder.setSenderId(app.getString(R.string.marketing_cloud_sender_id));
            // Enable Analytics to be sent to Marketing Cloud.
            builder.setAnalyticsEnabled(true);
            builder.setMarketingCloudServerUrl(app.getString(R.string.market_cloud_server_url));

            // Tap action and channel are both chosen by whether message.url() is empty, so a
            // message with a URL gets the view intent and the UrlNotification channel together.
            builder.setNotificationCustomizationOptions(NotificationCustomizationOptions.create(R.drawable.ic_push_notification_icon,
                    new NotificationManager.NotificationLaunchIntentProvider() {
                        @Override
                        public PendingIntent getNotificationPendingIntent(Context context, NotificationMessage message) {
                            // A random request code keeps each notification's PendingIntent
                            // distinct, so FLAG_UPDATE_CURRENT does not replace an earlier one
                            // with an equal Intent; collisions stay possible but unlikely.
                            Random r = new Random();
                            int requestCode = r.nextInt();
                            String url = message.url();
                            if (TextUtils.isEmpty(url)) {
                                Intent startIntent = new Intent(context, SplashActivity.class);
                                return PendingIntent.getActivity(context, requestCode, startIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            } else {
                                // ACTION_VIEW with the parsed URL lets the system choose an app
                                // that can open it.
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                return PendingIntent.getActivity(context, requestCode, browserIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            }
                        }
                    },
                    new NotificationManager.NotificationChannelIdProvider() {
                        @Override
                        public String getNotificationChannelId(Context context, NotificationMessage message) {

                            if (TextUtils.isEmpty(message.url())) {
                                // Messages without a URL go to the SDK's default channel, whose id
                                // this call returns.
                                return NotificationManager.createDefaultNotificationChannel(context);
                            } else {
                                return "UrlNotification";
                            }
                        }
                    }));

            // The listener only logs the resulting InitializationStatus.
            MarketingCloudSdk.init(app, builder.build(app), new MarketingCloudSdk.InitializationListener() {
                @Override
                public void complete(InitializationStatus status) {
                    Logger.debug("Marketing Cloud init Complete : " + status.toString());
                }
            });
        }

    }
}
