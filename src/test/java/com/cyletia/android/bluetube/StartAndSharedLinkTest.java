/*
 * Checks both ways into the home screen. A plain splash start starts Temp2Activity without a
 * content id once the animation has run. A shared watch link goes to whichever activity the
 * manifest resolves for it, and that activity forwards the v parameter to home as
 * extra_content_id. Home then shows a dialog for that video whose positive button opens the player
 * for a result.
 */
package com.cyletia.android.bluetube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyletia.android.bluetube.Ui.SplashActivity;
import com.cyletia.android.bluetube.Ui.Temp2Activity;
import com.cyletia.android.bluetube.Ui.YoutubeActivity;

import c.g.a.a.listeners.VideoResponseListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndSharedLinkTest extends AppTestSupport {

    @Test
    public void splashAnimatesThenStartsHomeOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The looping loader from the assets is on screen.
        await(() -> splash.loadingAnimation.getComposition() != null);
        assertEquals(View.VISIBLE, splash.loadingAnimation.getVisibility());

        // Six seconds of main-looper time lets the splash move on, so the next started activity
        // can be read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        Intent next = startedOne(splash).intent;
        assertEquals(Temp2Activity.class.getName(), next.getComponent().getClassName());
        // Without a link, no content id is passed on.
        assertFalse(next.hasExtra("extra_content_id"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void sharedLinkOpensTheVideoDialogOnHome() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=vGB0000003"));
        // Android hands the link to the activity that the manifest declares for it.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        // Building the activity the package manager resolved, rather than naming a class, ties the
        // test to the manifest's entry for watch links.
        Activity splash = Robolectric.buildActivity(
                Class.forName(target.activityInfo.name).asSubclass(Activity.class), link).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = startedOne(splash).intent;
        // The v query parameter of the link reaches the next activity as extra_content_id.
        assertEquals("vGB0000003", next.getStringExtra("extra_content_id"));

        Temp2Activity home = home(next);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A failed request whose error has no message is logged, not thrown.
        new VideoResponseListener(home).a(new c.d.c.a_2(null, null, null));
        // An error with a null message is logged as the text "null", the first entry under tag
        // "Tag".
        assertEquals("null", ShadowLog.getLogsForTag("Tag").get(0).msg);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog shows the linked video's title and channel.
        assertEquals("Restoring a 1980s Home Computer", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Retro Desk", ((TextView) dialog.findViewById(R.id.tv_channel)).getText().toString());

        // Idling after the click lets any queued main-thread work finish before the started
        // activity is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult player = startedOne(home);
        // The player is started for a result with request code 100, the same code the search
        // screen uses.
        assertEquals(100, player.requestCode);
        assertEquals(YoutubeActivity.class.getName(), player.intent.getComponent().getClassName());
    }
}
