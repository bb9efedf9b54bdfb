/*
 * Handles a tap on a search row by starting YoutubeActivity for that row's video. It does so only
 * when the adapter's context is a SearchActivity. The video is taken at the holder's current
 * adapter position and sent as a one-element list under extra_videos_info. The start uses request
 * code 100, so the result returns to the search screen.
 */
package app.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.video.model.VideoInfo;

import com.cyletia.android.bluetube.Ui.SearchActivity;
import com.cyletia.android.bluetube.Ui.YoutubeActivity;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public final class SearchItemClickListener implements View.OnClickListener {
    public final SearchAdapter adapter;
    public final SearchAdapter.SearchViewHolder holder;


    public SearchItemClickListener(SearchAdapter searchAdapter, SearchAdapter.SearchViewHolder searchViewHolder) {
        this.adapter = searchAdapter;
        this.holder = searchViewHolder;
    }

    @Override
    public final void onClick(View view) {
        Context context = adapter.context;
        if (context instanceof SearchActivity) {
            try {
                SearchActivity activity = (SearchActivity) context;
                // getAdapterPosition is read at tap time. Only ArrayIndexOutOfBoundsException from
                // the lookup or the start is caught, printed, and ends the tap.
                VideoInfo videoInfo = adapter.videos.get(holder.getAdapterPosition());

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
        // Logged even when the intent is null and the method returns without starting anything.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
