package com.cyletia.android.bluetube.Service;

import android.app.NotificationManager;
import android.media.RingtoneManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import c.f.d.x.t;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.cyletia.android.bluetube.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void e(@NonNull t remoteMessage) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel_id")
                .setContentTitle(remoteMessage.M().a)
                .setContentText(remoteMessage.M().b)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // If getSystemService returns null, the message is dropped without any notification.
        if (notificationManager != null) {
            // Fixed id 0 means each new message replaces the previous notification instead of
            // stacking.
            notificationManager.notify(0, builder.build());
        }
    }

    @Override
    public void g(@NonNull String token) {

    }
}
