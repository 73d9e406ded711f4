package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for Firebase's push message, which can't be had here: its notification part is the
 * body in the extra "gcm.notification.body".
 */
public class RemoteMessage {

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    /** Null for a message without a notification body (a data-only message). */
    public Notification getNotification() {
        String body = extras.getString("gcm.notification.body");
        return body == null ? null : new Notification(body);
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
