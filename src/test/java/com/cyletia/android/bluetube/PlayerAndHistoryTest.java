/*
 * Tests the player screen and the watch history built from it. One test checks the video's texts,
 * the wait toasts and the fullscreen toggle before a player exists, then hands a proxy player to
 * the listener and records each call the screen makes. The other test opens the player three times
 * and checks the history's order and that a row replays with request code 100. The history test
 * relies on YoutubeActivity writing to HistoryDatabase in onCreate.
 */
package com.cyletia.android.bluetube;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyletia.android.bluetube.Ui.HistoryActivity;
import com.cyletia.android.bluetube.Ui.YoutubeActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.video.model.VideoInfo;

@RunWith(RobolectricTestRunner.class)
public class PlayerAndHistoryTest extends AppTestSupport {

    /**
     * Builds a VideoInfo with a fixed date, channel, duration, view count and loopback thumbnail
     * URL; the description is "About " plus the title, which the first test checks.
     */
    static VideoInfo video(String id, String title) {
        return new VideoInfo("2026-12-01T12:00:00Z", id, "Maker Bench", title,
                "About " + title, "PT18M7S", 230_900, "http://127.0.0.1/vi/" + id + "/mqdefault.jpg");
    }

    @Test
    public void playerShowsTheVideoAndDrivesThePlayer() {
        YoutubeActivity screen = player(video("vUS0000003", "Building a Tiny Weather Station at Home"));
        assertEquals("Building a Tiny Weather Station at Home", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Maker Bench", ((TextView) screen.findViewById(R.id.tv_channel)).getText().toString());
        assertEquals("About Building a Tiny Weather Station at Home", ((TextView) screen.findViewById(R.id.tv_description)).getText().toString());

        // Before onReady the player is null, so the button and the forward item only show the wait
        // toast.
        screen.fab.performClick();
        assertEquals(screen.getString(R.string.sb_wait), ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next check prove that forward raised its own toast.
        ShadowToast.reset();
        shadowOf(screen).clickMenuItem(R.id.bar_forward);
        assertEquals(screen.getString(R.string.sb_wait), ShadowToast.getTextOfLatestToast());
        // Fullscreen depends only on the view's layout height and works without a player:
        // MATCH_PARENT first, then back to WRAP_CONTENT.
        shadowOf(screen).clickMenuItem(R.id.bar_fullscreen);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, screen.playerView.getLayoutParams().height);
        shadowOf(screen).clickMenuItem(R.id.bar_fullscreen);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, screen.playerView.getLayoutParams().height);

        // The real player needs youtube.com; a fake of the library's interface records the calls.
        List<String> calls = new ArrayList<>();
        YouTubePlayer fake = (YouTubePlayer) Proxy.newProxyInstance(YouTubePlayer.class.getClassLoader(),
                new Class<?>[]{YouTubePlayer.class}, (proxy, method, args) -> {
                    // Records each call as its name plus its arguments; boolean methods return
                    // false and all others null.
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return method.getReturnType() == boolean.class ? false : null;
                });
        YoutubeActivity.PlayerListener listener = new YoutubeActivity.PlayerListener(screen);
        listener.onReady(fake);
        // playing starts false, so the first click plays; after the PLAYING state the second click
        // pauses.
        screen.fab.performClick();
        listener.onStateChange(fake, PlayerConstants.PlayerState.PLAYING);
        screen.fab.performClick();
        listener.onCurrentSecond(fake, 42f);
        // With currentSecond at 42, forward seeks to 52.0 and rewind to 32.0; rewind still starts
        // from 42 because no new second was reported in between.
        shadowOf(screen).clickMenuItem(R.id.bar_forward);
        shadowOf(screen).clickMenuItem(R.id.bar_rewind);
        assertEquals(Arrays.asList("loadVideo[vUS0000003, 0.0]", "play", "pause", "seekTo[52.0]", "seekTo[32.0]"), calls);

        screen.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void watchedVideosAreListedLatestFirstAndReplay() {
        // Watching the same video again moves it to the top instead of adding it twice: three
        // visits give two rows, latest first.
        player(video("vUS0000003", "Building a Tiny Weather Station at Home"));
        player(video("vUS0000011", "Folding Phone Repair, Step by Step"));
        player(video("vUS0000003", "Building a Tiny Weather Station at Home"));

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(Arrays.asList("Building a Tiny Weather Station at Home", "Folding Phone Repair, Step by Step"),
                HomeScreenTest.titles(history.historyList));

        // Lets the list lay out its rows before the first one is clicked; started() then drops any
        // earlier starts.
        shadowOf(Looper.getMainLooper()).idle();
        started(history);
        history.videoList.getChildAt(0).performClick();
        ShadowActivity.IntentForResult replay = startedOne(history);
        // A replay starts the player for a result with request code 100, and the row's video is
        // the first element of the list extra.
        assertEquals(100, replay.requestCode);
        assertEquals("vUS0000003", ((VideoInfo) ((ArrayList<?>) replay.intent.getSerializableExtra("extra_videos_info")).get(0)).videoId);
    }
}
