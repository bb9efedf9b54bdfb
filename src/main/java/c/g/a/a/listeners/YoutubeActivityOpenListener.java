/*
 * Dialog button handler that opens the current video of the player's YoutubeActivity in the
 * YouTube app, using the watch URL and an explicit package. When ready is true, it stores that URI
 * in shareUri and starts the app. If the app is missing, the resulting ActivityNotFoundException
 * switches to a generic view intent on the same URL. Every start goes through logAndStartActivity,
 * which writes a fixed log line first.
 */
package c.g.a.a.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyletia.android.bluetube.Ui.YoutubeActivity;
import com.safedk.android.utils.Logger;

public final class YoutubeActivityOpenListener
        implements DialogInterface.OnClickListener {
    public final YoutubeActivity.PlayerListener playerListener;

    public YoutubeActivityOpenListener(YoutubeActivity.PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            YoutubeActivity activity = this.playerListener.activity;
            if (activity.ready) {
                // shareUri is set before the start attempt, so it stays set even when the fallback
                // path runs.
                activity.shareUri = Uri.parse("https://www.youtube.com/watch?v=" + activity.currentVideo.videoId);
                logAndStartActivity(activity,
                        new Intent(Intent.ACTION_VIEW).setData(activity.shareUri)
                                .setPackage("com.google.android.youtube"));
                return;
            }
        } catch (ActivityNotFoundException e) {
            YoutubeActivity activity = this.playerListener.activity;
            if (!activity.ready) {
                // not ready: fails with a NullPointerException
                throw null;
            }
            // Fallback when the YouTube app is missing: the watch URL is kept in watchUrl and any
            // app that handles it may open it.
            activity.watchUrl = "https://www.youtube.com/watch?v=" + activity.currentVideo.videoId;
            // This start is outside the try, so if no app can handle the URL either, the exception
            // leaves onClick.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.watchUrl));
            logAndStartActivity(activity, intent);
            e.printStackTrace();
            return;
        }
        // not ready: fails with a NullPointerException
        throw null;
    }

    /**
     * The log line is written before the null check, so a null intent is still logged but nothing
     * is started. Exceptions from startActivity reach the caller, which is how onClick finds out
     * the app is missing.
     */
    public static void logAndStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
