/*
 * Drives the search screen under Robolectric. Typing a query and clicking a category tab sets
 * loading and later fills videos, and clicking a result opens the player for a result. The last
 * test checks that a tab starts nothing when the field is empty or a request is already in flight.
 */
package com.cyletia.android.bluetube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyletia.android.bluetube.Ui.SearchActivity;
import com.cyletia.android.bluetube.Ui.YoutubeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.video.model.VideoInfo;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTestSupport {

    @Test
    public void queryWithATabListsMatchesThatOpenThePlayer() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchField.setText("harbor");
        search.musicTab.performClick();
        assertTrue(search.loading);
        // Loading is still true right after the click, so the results arrive later; the test waits
        // for the flag to drop before reading videos.
        await(() -> !search.loading);
        assertEquals(Arrays.asList("Summer Lights (Official Video)", "Acoustic Session at the Old Mill"),
                HomeScreenTest.titles(search.videos));

        // Running the pending main-thread work lets the list build its rows, so that the second
        // row at index 1 exists to be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        search.videoList.getChildAt(1).performClick();
        ShadowActivity.IntentForResult player = startedOne(search);
        assertEquals(100, player.requestCode);
        assertEquals(YoutubeActivity.class.getName(), player.intent.getComponent().getClassName());
        // The clicked second row's video must come first in the list passed to the player, so its
        // id is checked at index 0.
        ArrayList<?> videos = (ArrayList<?>) player.intent.getSerializableExtra("extra_videos_info");
        assertEquals("vUS0000010", ((VideoInfo) videos.get(0)).videoId);
    }

    @Test
    public void noMatchEndsLoadingWithAnEmptyList() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.searchField.setText("no such video anywhere");
        search.gamingTab.performClick();
        await(() -> !search.loading);
        assertTrue(search.videos.isEmpty());
        // With no match, the loading dialog must still be dismissed.
        assertFalse(search.loadingHelper.dialog.isShowing());
    }

    @Test
    public void tabsStartNoRequestWithAnEmptyFieldOrWhileLoading() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With the field empty, the tab only records its category: loading stays false and videos
        // stays null.
        search.sportsTab.performClick();
        assertFalse(search.loading);
        assertNull(search.videos);
        assertEquals(search.getString(R.string.tv_sports), search.category);

        // Setting loading by hand acts as a request in flight; even with text in the field, the
        // comedy tab then changes neither the category nor videos.
        search.loading = true;
        search.searchField.setText("goal");
        search.comedyTab.performClick();
        assertEquals(search.getString(R.string.tv_sports), search.category);
        assertNull(search.videos);
    }
}
