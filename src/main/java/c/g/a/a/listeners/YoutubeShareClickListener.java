/*
 * Dialog button handler that opens the player's current video, first in the YouTube app by
 * package. If that throws ActivityNotFoundException, it uses a plain view intent that any matching
 * app may handle. Unlike the open listener, it has no readiness check and stores no URI on the
 * activity. Both attempts build the watch URL from currentVideo.videoId.
 */
package c.g.a.a.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyletia.android.bluetube.Ui.YoutubeActivity;
import com.safedk.android.utils.Logger;

public final class YoutubeShareClickListener
        implements DialogInterface.OnClickListener {
    public final YoutubeActivity.PlayerListener playerListener;

    public YoutubeShareClickListener(YoutubeActivity.PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            // currentVideo must be set; if it is null, this throws a NullPointerException, which
            // the catch does not handle.
            Uri uri = Uri.parse("https://www.youtube.com/watch?v=" + this.playerListener.activity.currentVideo.videoId);
            logAndStartActivity(this.playerListener.activity,
                    new Intent(Intent.ACTION_VIEW).setData(uri).setPackage("com.google.android.youtube"));
        } catch (ActivityNotFoundException e) {
            // no YouTube app installed: open the link with any viewer
            String url = "https://www.youtube.com/watch?v=" + this.playerListener.activity.currentVideo.videoId;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // This second start is outside the try, so on a device with no handler for the URL the
            // exception leaves onClick.
            logAndStartActivity(this.playerListener.activity, intent);
            e.printStackTrace();
        }
    }

    /**
     * Works the same as the method in YoutubeActivityOpenListener: the fixed log line is written
     * even when intent is null, and then nothing starts.
     */
    public static void logAndStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
