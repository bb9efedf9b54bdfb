/*
 * Handles a tap on a history row by opening YoutubeActivity for that row's video. It takes the
 * adapter's context and acts only if that is a HistoryActivity. It then picks the video at the
 * holder's current absolute position and wraps it in a one-element list under the key
 * extra_videos_info. Finally it starts the activity for a result with request code 100, which
 * comes back to the history screen.
 */
package app.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.video.model.VideoInfo;

import com.cyletia.android.bluetube.Ui.HistoryActivity;
import com.cyletia.android.bluetube.Ui.YoutubeActivity;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final HistoryAdapter.HistoryViewHolder holder;


    public HistoryItemClickListener(HistoryAdapter historyAdapter, HistoryAdapter.HistoryViewHolder historyViewHolder) {
        this.adapter = historyAdapter;
        this.holder = historyViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        if (context instanceof HistoryActivity) {
            try {
                HistoryActivity activity = (HistoryActivity) context;
                // The position is read at tap time, not at bind time. Only
                // ArrayIndexOutOfBoundsException from here on is caught; it is printed and no
                // activity is started.
                VideoInfo videoInfo = adapter.videos.get(holder.getAbsoluteAdapterPosition());

                ArrayList<VideoInfo> videos = new ArrayList<>();
                videos.add(videoInfo);

                Intent intent = new Intent(activity, YoutubeActivity.class);
                intent.putExtra("extra_videos_info", videos);
                startActivityForResultLogged(activity, intent, 100);
            } catch (ArrayIndexOutOfBoundsException exception) {
                exception.printStackTrace();
            }
        }
    }

    // Logs the call, then starts the activity; a null intent is ignored.
    public static void startActivityForResultLogged(ComponentActivity activity, Intent intent, int requestCode) {
        // The message is logged before the null check, so it appears even when nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
