/*
 * Registers the app's notification channel so notifications can be posted under CHANNEL_ID.
 * createNotificationChannel builds the channel at default importance with the fixed name and
 * description and hands it to the system NotificationManager.
 */
package com.norsalor.wallet;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {

    public static final String CHANNEL_ID = "ARENA_WALLET";
    public static final String CHANNEL_NAME = "ARENA WALLET";
    public static final String CHANNEL_DESCRIPTION = "This is the default notification channel for Arena Wallet App";

    public static void createNotificationChannel(Context context) {
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
        );
        channel.setDescription(CHANNEL_DESCRIPTION);
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // Calling this again with the same CHANNEL_ID does not create a second channel; the system
        // keeps the existing one.
        notificationManager.createNotificationChannel(channel);
    }
}
