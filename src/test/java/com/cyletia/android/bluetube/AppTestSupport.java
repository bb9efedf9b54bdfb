package com.cyletia.android.bluetube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cyletia.android.bluetube.Ui.Temp2Activity;
import com.cyletia.android.bluetube.Ui.YoutubeActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.video.model.VideoInfo;
import youtube.api.YouTubeApiServer;

/** Runs the YouTube Data API stand-in on loopback and points the app's requests at it. */
public abstract class AppTestSupport {
    protected YouTubeApiServer server;

    @Before
    public void startServer() throws Exception {
        server = YouTubeApiServer.start();
        System.setProperty("youtube.api.base", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("youtube.api.base");
        server.stop();
    }

    /** Idles the main looper until the condition holds, letting the request threads answer. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The home screen after its first page has been listed. */
    public static Temp2Activity home(Intent intent) {
        Temp2Activity activity = Robolectric.buildActivity(Temp2Activity.class, intent).setup().get();
        await(() -> activity.videoAdapter != null && !activity.isLoading);
        return activity;
    }

    /** The player screen as its callers start it, for one video. */
    public static YoutubeActivity player(VideoInfo video) {
        ArrayList<VideoInfo> videos = new ArrayList<>();
        videos.add(video);
        Intent intent = new Intent().putExtra("extra_videos_info", videos);
        return Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
    }

    /** Every activity started since the last call, with its request code (-1 without one). */
    public static List<ShadowActivity.IntentForResult> started(Activity activity) {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            started.add(next);
        }
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // both queues hold each start
        }
        return started;
    }

    /** The one activity started since the last call. */
    public static ShadowActivity.IntentForResult startedOne(Activity activity) {
        List<ShadowActivity.IntentForResult> started = started(activity);
        assertEquals(1, started.size());
        return started.get(0);
    }
}
