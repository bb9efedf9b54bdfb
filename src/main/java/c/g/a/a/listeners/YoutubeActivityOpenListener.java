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
    public final YoutubeActivity.PlayerListener activityRef;

    public YoutubeActivityOpenListener(YoutubeActivity.PlayerListener activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            YoutubeActivity activity = this.activityRef.activity;
            // Only a ready activity opens the video: the URL is kept in shareUri and the intent
            // goes only to the YouTube app.
            if (activity.ready) {
                activity.shareUri = Uri.parse("https://www.youtube.com/watch?v=" + this.activityRef.activity.currentVideo.videoId);
                logAndStartActivity(this.activityRef.activity,
                        new Intent("android.intent.action.VIEW").setData(this.activityRef.activity.shareUri)
                                .setPackage("com.google.android.youtube"));
                return;
            }
            new StringBuilder().append("https://www.youtube.com/watch?v=");
        } catch (ActivityNotFoundException e) {
            YoutubeActivity activity = this.activityRef.activity;
            if (!activity.ready) {
                new StringBuilder().append("https://www.youtube.com/watch?v=");
                // not ready: fails with a NullPointerException
                throw null;
            }
            // Fallback when the YouTube app is missing: the watch URL is kept in lastTitle and any
            // app that handles it may open it.
            activity.lastTitle = new StringBuilder().append("https://www.youtube.com/watch?v=")
                    .append(this.activityRef.activity.currentVideo.videoId).toString();
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.activityRef.activity.lastTitle));
            logAndStartActivity(this.activityRef.activity, intent);
            e.printStackTrace();
            return;
        }
        // not ready: fails with a NullPointerException
        throw null;
    }

    /**
     * Logs the call, skips a null intent, else starts it; any exception from startActivity goes to
     * the caller's catch.
     */
    public static void logAndStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
