/*
 * Unit checks for three pieces outside the screens: a push message turned into a notification, the
 * advertising info mapper, and the audio track releaser. None of them needs the API server, so the
 * class does not extend AppTestSupport.
 */
package com.cyletia.android.bluetube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Bundle;

import com.cyletia.android.bluetube.Service.MyFirebaseMessagingService;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.internal.ads.zzakz;
import com.google.android.gms.internal.ads.zzelt;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AdvertisingInfoMapper;
import app.ads.AudioTrackReleaser;

@RunWith(RobolectricTestRunner.class)
public class PushAndAdsTest {

    @Test
    public void pushMessageBecomesANotification() {
        // RemoteMessage reads the gcm.n.title and gcm.n.body entries as the notification's title
        // and body.
        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New in the charts");
        data.putString("gcm.n.body", "Fresh videos for your region");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).get();
        service.onMessageReceived(new RemoteMessage(data));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel "channel_id" must exist once a single message has been handled.
        assertNotNull(manager.getNotificationChannel("channel_id"));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New in the charts", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Fresh videos for your region", notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void advertisingInfoIsMappedAndNullIsRefused() {
        AdvertisingIdClient.Info info = new AdvertisingIdClient.Info("ad-id", true);
        // apply wraps the info in a zzelt whose info field holds the very same object.
        assertSame(info, ((zzelt) AdvertisingInfoMapper.INSTANCE.apply(info)).info);
        try {
            // A null info must throw NullPointerException instead of producing a holder.
            AdvertisingInfoMapper.INSTANCE.apply(null);
            fail();
        } catch (NullPointerException expected) {
            // a null info never reaches the holder
        }
    }

    @Test
    public void audioTrackIsReleasedAndItsOwnerSignalled() throws Exception {
        // A streaming 16-bit mono track at 44100 Hz with a 4096-byte buffer; the test needs only a
        // track that can be released.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
        zzakz owner = new zzakz();
        AudioTrackReleaser releaser = new AudioTrackReleaser(owner, track);
        releaser.start();
        assertTrue(owner.e.block(5000));
        // The state is read only after join returns; a released track reports STATE_UNINITIALIZED.
        releaser.join();
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
    }
}
