/*
 * Turns each incoming Firebase message into a system notification built from the message's
 * notification title and body, creating the channel it posts to on Android 8 and later.
 */
package com.cyletia.android.bluetube.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cyletia.android.bluetube.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // The channel id given here and the one created below must be the same string.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel_id")
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // From Android 8 a notification is shown only on a channel that exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Calling this for every message is allowed: creating a channel id that already
                // exists keeps that channel and only updates its name.
                notificationManager.createNotificationChannel(new NotificationChannel("channel_id",
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The id is fixed at 0, so each new message replaces the previous notification instead
            // of adding another.
            notificationManager.notify(0, builder.build());
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {

    }
}
