/*
 * Drives the home screen under Robolectric against the loopback API server from AppTestSupport.
 * The tests cover chart paging, switching category and region, a failed load, the tutorial
 * overlay, back handling, drawer navigation and what happens when the player returns. Each test
 * builds its screen through home(), which waits until the first page is listed. It then clicks
 * views or sets fields directly and idles the main looper so posted work runs before the asserts.
 * Started activities are drained with started() and startedOne(), so a test empties the queue
 * first when earlier starts would spoil a count.
 */
package com.cyletia.android.bluetube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.cyletia.android.bluetube.Ui.HistoryActivity;
import com.cyletia.android.bluetube.Ui.SearchActivity;
import com.cyletia.android.bluetube.Ui.Temp2Activity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.video.model.VideoInfo;
import g.a.a.a.g_2;

/**
 * Extends AppTestSupport, so every test gets a new loopback server before it runs and loses it
 * afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest extends AppTestSupport {

    /**
     * Maps videos to their titles in list order, so order and content can be compared with plain
     * string lists; the history test reuses it.
     */
    static List<String> titles(List<VideoInfo> videos) {
        List<String> titles = new ArrayList<>();
        for (VideoInfo video : videos) {
            titles.add(video.title);
        }
        return titles;
    }

    static void scrollToBottom(Temp2Activity home) {
        // Asks the list to scroll to its last loaded row, then advances the main looper's clock by
        // three seconds so the smooth scroll can finish and start its work.
        home.videoList.smoothScrollToPosition(home.videos.size() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void chartsPageByRegionAndCategory() {
        Temp2Activity home = home(new Intent());
        // With an empty intent the screen starts on the US region.
        assertEquals("US", home.regionCode);
        // The first page holds ten of the region's videos; the one that is not embeddable is left out.
        assertEquals(9, home.videos.size());
        assertFalse(titles(home.videos).contains("The Quiet Lighthouse - Trailer"));
        // The first row's thumbnail comes from the URL that the API names.
        ImageView thumbnail = home.videoList.getChildAt(0).findViewById(R.id.iv_thumbnail);
        // The image arrives asynchronously, so the test polls until the first row's view holds a
        // bitmap.
        await(() -> thumbnail.getDrawable() instanceof BitmapDrawable);

        // Reaching the bottom loads the next page and appends it: 9 rows plus 4 gives 13, and the
        // page token then reads "end".
        scrollToBottom(home);
        await(() -> !home.isLoading);
        assertEquals(13, home.videos.size());
        assertEquals("end", home.nextPageToken);
        // A second scroll with the token at "end" starts no load, so isLoading stays false and the
        // count stays at 13.
        scrollToBottom(home);
        assertFalse(home.isLoading);
        assertEquals(13, home.videos.size());

        // The music tab replaces the list rather than appending to it: two rows, and the adapter's
        // count matches.
        home.musicLabel.performClick();
        await(() -> !home.isLoading);
        assertEquals(Arrays.asList("Summer Lights (Official Video)", "Acoustic Session at the Old Mill"), titles(home.videos));
        assertEquals(2, home.videoAdapter.getItemCount());

        // The flag is found by the region's index in nations; choosing GB reloads for the new
        // region and leaves one music video.
        home.flagImages.get(home.nations.indexOf("GB")).performClick();
        await(() -> !home.isLoading);
        assertEquals("GB", home.regionCode);
        assertEquals(Arrays.asList("Summer Lights (Official Video)"), titles(home.videos));
    }

    @Test
    public void loadErrorClearsLoadingAndKeepsTheList() {
        Temp2Activity home = home(new Intent());
        List<String> before = titles(home.videos);
        // For region AQ the load fails; the test requires only that the failure clears isLoading
        // and leaves the earlier rows as they were.
        home.regionCode = "AQ";
        // isLoading must already be true when loadVideos returns, which the next line checks
        // before any idling.
        home.loadVideos("0");
        assertTrue(home.isLoading);
        await(() -> !home.isLoading);
        assertEquals(before, titles(home.videos));
    }

    @Test
    public void tabsAreIgnoredWhileLoading() {
        Temp2Activity home = home(new Intent());
        // With isLoading forced on, a tab click must leave selectedCategory at the default total
        // label.
        home.isLoading = true;
        home.musicLabel.performClick();
        assertEquals(home.getString(R.string.tv_total), home.selectedCategory);
    }

    /**
     * Breadth-first walk of the window's view tree that returns the first g_2 view, or null when
     * none is attached; the tests use the null to see that no overlay is left.
     */
    static g_2 overlay(Activity activity) {
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof g_2) {
                return (g_2) view;
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        return null;
    }

    @Test
    public void tutorialShowsOnceUntilDismissed() {
        Temp2Activity home = home(new Intent());
        // One more idle lets pending main-looper work run before the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        g_2 item = overlay(home);
        assertNotNull(item);
        // The first overlay shown carries the first showcase text.
        assertEquals(home.getString(R.string.tv_showcase_1), item.contentView.getText().toString());
        int shown = 0;
        // Each dismiss click is followed by an idle and a new search, counting the overlays until
        // none is found; at least two must appear.
        for (; item != null; shown++) {
            item.dismissButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            item = overlay(home);
        }
        assertTrue(shown >= 2);

        // A second home screen shows none, so the dismissal outlives the first activity.
        Temp2Activity again = home(new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(overlay(again));
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeLeaving() {
        Temp2Activity home = home(new Intent());
        // Opens the drawer without animation; the first back press must close it and must not show
        // the exit dialog.
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        // The host draws frames while the drawer slides shut.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // computeScroll moves the drawer on each frame; 40 frames of 20 ms give it 800 ms to
            // shut.
            home.drawerLayout.computeScroll();
        }
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With the drawer closed, back shows the exit dialog; its neutral button opens this app's
        // page through the market scheme.
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.cyletia.android.bluetube", startedOne(home).intent.getDataString());

        // The negative button only dismisses the dialog, and the activity keeps running.
        home.onBackPressed();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        // The positive button finishes the activity.
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void drawerLeadsToSearchAndHistory() {
        Temp2Activity home = home(new Intent());
        NavigationView navigation = home.findViewById(R.id.nav_view);
        // Drops starts left over from setup, so each startedOne below sees just the one activity
        // its menu item opened.
        started(home);
        navigation.getMenu().performIdentifierAction(R.id.nav_search, 0);
        assertEquals(SearchActivity.class.getName(), startedOne(home).intent.getComponent().getClassName());
        navigation.getMenu().performIdentifierAction(R.id.nav_history, 0);
        assertEquals(HistoryActivity.class.getName(), startedOne(home).intent.getComponent().getClassName());
    }

    /** An interstitial that is ready or not, counting what is asked of it. */
    static class FakeInterstitial extends MaxInterstitialAd {
        final boolean ready;
        int shows;
        int loads;

        /**
         * The ad unit id is "test"; the overrides below only return the fixed flag or count calls
         * and never call the superclass.
         */
        FakeInterstitial(Activity activity, boolean ready) {
            super("test", activity);
            this.ready = ready;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void showAd() {
            shows++;
        }

        @Override
        public void loadAd() {
            loads++;
        }
    }

    /** Returns the interstitial after forty returns from the player. */
    static FakeInterstitial watchFortyTimes(Activity activity, boolean ready) {
        // Delivers forty results with request code 100 and RESULT_OK, the pair a return from the
        // player brings, setting the same ad object each time so its counters add up.
        FakeInterstitial ad = new FakeInterstitial(activity, ready);
        for (int i = 0; i < 40; i++) {
            // Any screen that is not a Temp2Activity is cast to HistoryActivity.
            if (activity instanceof Temp2Activity) {
                ((Temp2Activity) activity).interstitialAd = ad;
                ((Temp2Activity) activity).onActivityResult(100, Activity.RESULT_OK, null);
            } else {
                ((HistoryActivity) activity).interstitialAd = ad;
                ((HistoryActivity) activity).onActivityResult(100, Activity.RESULT_OK, null);
            }
        }
        return ad;
    }

    @Test
    public void afterWatchingShowsTheAdOrTheRatingPromptOrReloads() {
        // The rating prompt's own conditions are met: installed ten days ago, opened ten times.
        RuntimeEnvironmentHelper.rateConditionsMet();
        // The same checks run on the home screen and then on the history screen.
        Activity[] screens = {home(new Intent()), Robolectric.buildActivity(HistoryActivity.class).setup().get()};
        for (Activity screen : screens) {
            // The dialog on top before watching lets the test tell that a new one appeared.
            Dialog before = ShadowDialog.getLatestDialog();
            FakeInterstitial ready = watchFortyTimes(screen, true);
            // With a ready ad, some returns show it but not all forty do, and a ready ad is never
            // reloaded.
            assertTrue(ready.shows > 0 && ready.shows < 40);
            assertEquals(0, ready.loads);
            Dialog prompt = ShadowDialog.getLatestDialog();
            // After the forty returns, a new dialog is on top and showing.
            assertTrue(prompt != before && prompt.isShowing());

            // With an ad that is never ready, each return asks for a load, 40 in all, nothing is
            // shown, and no new dialog opens, so the prompt from the first round is still the
            // latest.
            FakeInterstitial notReady = watchFortyTimes(screen, false);
            assertEquals(0, notReady.shows);
            assertEquals(40, notReady.loads);
            assertSame(prompt, ShadowDialog.getLatestDialog());
        }
    }
}
