/*
 * Builds an auto-cancelling notification from the title and message extras of the broadcast and
 * posts it under the id the intent carries.
 */
package com.norsalor.wallet;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

/**
 * Receives the alarm that MainActivity.scheduleNotification sets and posts the notification that
 * its intent describes, on the channel that MainActivity creates (named after the app).
 */
public class MyNotificationPublisher extends BroadcastReceiver {

    public static final String NOTIFICATION_ID = "notification_id";
    public static final String KEY_EXPAND = "expand";
    public static final String KEY_MULTIPLE = "multiple";
    public static final String KEY_SOUND = "sound";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TITLE = "title";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The channel id is the app_name string, so it must match the id of the channel created
        // for the app. Missing title or message extras give null text.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.app_name))
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(intent.getStringExtra(KEY_TITLE))
                .setContentText(intent.getStringExtra(KEY_MESSAGE))
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without the id extra the id is 0. A notification posted with an id already shown
        // replaces that one.
        manager.notify(intent.getIntExtra(NOTIFICATION_ID, 0), builder.build());
    }
}
