/*
 * Turns incoming Firebase Cloud Messaging pushes into system notifications. onMessageReceived
 * passes only the notification body to sendNotification, which first sets a launch flag in the
 * "fcm_prefs" preferences and then posts a notification that opens MainActivity when tapped.
 * onNewToken logs the refresh and hands the token to sendRegistrationToServer.
 */
package com.norsalor.wallet;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Messages with no notification payload are ignored here, so nothing is shown for them.
        if (message.getNotification() != null) {
            sendNotification(message.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        // Only the event is logged, never the token value itself.
        Log.d(TAG, "Refreshed token");
        sendRegistrationToServer(refreshedToken);
    }

    private void sendNotification(String messageBody) {
        // Flag to open the notifications at launch
        getApplicationContext().getSharedPreferences("fcm_prefs", MODE_PRIVATE)
                .edit()
                .putBoolean("open_notifications_on_launch", true)
                .apply();

        // Intent to open the app (Main)
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and removes activities above it,
        // instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Fixed request code 101 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, refreshed each time.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                101,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NotificationUtils.CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Constant id 0 makes each new message replace the previous notification instead of adding
        // another.
        notificationManager.notify(0, notificationBuilder.build());
    }

    private void sendRegistrationToServer(String token) {}
}
