/*
 * Dialog button handler bound to one video: pressing it calls openYoutubeVideo again with that
 * same VideoInfo, so the activity tries to open that video once more.
 */
package c.g.a.a.listeners;

import android.content.DialogInterface;

import com.cyletia.android.bluetube.Ui.Temp2Activity;

import app.video.model.VideoInfo;

public final class RetryVideoListener
        implements DialogInterface.OnClickListener {
    public final Temp2Activity activity;
    public final VideoInfo video;

    public RetryVideoListener(Temp2Activity activity, VideoInfo video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.openYoutubeVideo(this.video);
    }
}
