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
        String title = intent.getStringExtra(KEY_TITLE);
        String message = intent.getStringExtra(KEY_MESSAGE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.app_name))
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true);
        if (intent.getBooleanExtra(KEY_EXPAND, false)) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        if (intent.getBooleanExtra(KEY_SOUND, false)) {
            builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        }
        // Several notifications each take an id of their own; otherwise a new one replaces the last.
        int id = intent.getBooleanExtra(KEY_MULTIPLE, false)
                ? (int) System.currentTimeMillis() : intent.getIntExtra(NOTIFICATION_ID, 0);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }
}
