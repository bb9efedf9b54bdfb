/*
 * Plays one video in an embedded player and shows its title, channel, age and description. The
 * videos come as a serialized list in the launch intent, and the first one is played.
 * PlayerListener stores the player when it is ready and copies its state and current second into
 * fields. The play button and the bottom-bar items read these fields to pause or play and to seek.
 * Opening the screen also moves the video to the most recent place in the watch history, and one
 * menu item hands the video to an external app or the browser.
 */
package com.cyletia.android.bluetube.Ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import c.g.a.a.database.HistoryDatabase;
import c.g.a.a.listeners.DismissOnlyListener;
import c.g.a.a.listeners.YoutubeActivityOpenListener;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyletia.android.bluetube.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.safedk.android.utils.Logger;
import app.video.model.VideoInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class YoutubeActivity extends AppCompatActivity implements View.OnClickListener {

    public BottomAppBar bottomAppBar;
    public FloatingActionButton fab;

    public VideoInfo currentVideo;
    public float currentSecond;
    public boolean playing;

    public YouTubePlayerView playerView;
    public YouTubePlayer player;
    public boolean ready;
    public Uri shareUri;
    public String watchUrl;

    /**
     * The player library's listener: keeps the player once it is ready and loads the video, and
     * follows its state and progress.
     */
    public static class PlayerListener extends AbstractYouTubePlayerListener {
        public final YoutubeActivity activity;

        public PlayerListener(YoutubeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReady(@NonNull YouTubePlayer youTubePlayer) {
            // Until this runs, player is null, and every control shows the wait message instead of
            // acting.
            activity.player = youTubePlayer;
            activity.ready = true;
            youTubePlayer.loadVideo(activity.currentVideo.videoId, 0f);
        }

        @Override
        public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
            // Only the PLAYING state counts as playing. In any other state, such as buffering or
            // paused, the button calls play().
            activity.playing = state == PlayerConstants.PlayerState.PLAYING;
        }

        @Override
        public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
            activity.currentSecond = second;
        }

        @Override
        public void onError(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerError error) {
            // Shows the error name, with one button handled by YoutubeActivityOpenListener and one
            // that only dismisses the dialog.
            new AlertDialog.Builder(activity)
                    .setMessage(error.name())
                    .setPositiveButton(activity.getString(R.string.btn_direct), new YoutubeActivityOpenListener(this))
                    .setNegativeButton(activity.getString(R.string.btn_cancel), DismissOnlyListener.instance)
                    .show();
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before the default back handling finishes the activity, so the caller
        // sees RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (this.player == null) {
            Toast.makeText(this, getString(R.string.sb_wait), Toast.LENGTH_SHORT).show();
            return;
        }
        // Toggles playback using the state last reported by the listener.
        if (this.playing) {
            this.player.pause();
        } else {
            this.player.play();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube2);

        Serializable extra = getIntent().getSerializableExtra("extra_videos_info");
        ArrayList<VideoInfo> videos = new ArrayList<>();
        // Only VideoInfo elements of a serialized ArrayList are kept, and anything else is
        // dropped. With a missing or empty list, get(0) below throws, so the intent must carry at
        // least one VideoInfo.
        if (extra instanceof ArrayList) {
            for (Object child : (ArrayList<?>) extra) {
                if (child instanceof VideoInfo) videos.add((VideoInfo) child);
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.grayDark));
        }
        this.currentVideo = videos.get(0);

        this.bottomAppBar = findViewById(R.id.bottomAppBar);
        this.fab = findViewById(R.id.fab_float);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setSupportActionBar(this.bottomAppBar);

        ConstraintLayout itemLayout = findViewById(R.id.itemLayout);
        ScrollView scrollView = findViewById(R.id.scrollView);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvSubtitle = findViewById(R.id.tv_subtitle);
        TextView tvChannel = findViewById(R.id.tv_channel);
        TextView tvDescription = findViewById(R.id.tv_description);

        this.fab.setOnClickListener(this);

        this.playerView = findViewById(R.id.player_view);
        // The player view is registered as a lifecycle observer, so it follows this activity's
        // lifecycle.
        getLifecycle().addObserver(this.playerView);
        // The listener loads currentVideo once the player is ready, so currentVideo must be set
        // before that, as it is above.
        this.playerView.addYouTubePlayerListener(new PlayerListener(this));
        tvTitle.setText(this.currentVideo.title);
        tvChannel.setText(this.currentVideo.channelName);
        tvSubtitle.setText(this.currentVideo.getRelativeTime());
        tvDescription.setText(this.currentVideo.description);

        // The latest watch is recorded last, so it is listed first in HistoryActivity.
        HistoryDatabase history = new HistoryDatabase(this);
        // Deleting before inserting leaves one history row per video id.
        if (history.isVideoInHistory(this.currentVideo.videoId)) history.deleteVideo(this.currentVideo.videoId);
        history.insertVideo(this.currentVideo);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the bottom bar if it is present.
        getMenuInflater().inflate(R.menu.bottom_bar, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.bar_forward:
                if (this.player == null) {
                    Toast.makeText(this, getString(R.string.sb_wait), Toast.LENGTH_SHORT).show();
                } else {
                    // Seeks relative to the last second reported by onCurrentSecond. At 42.5 s,
                    // forward goes to 52.5 s and rewind to 32.5 s.
                    this.player.seekTo(this.currentSecond + 10f);
                }
                break;
            case R.id.bar_fullscreen:
                // The player view fills the screen, or goes back to its own size.
                if (this.playerView.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    this.playerView.wrapContent();
                } else {
                    this.playerView.matchParent();
                }
                break;
            case R.id.bar_rewind:
                if (this.player == null) {
                    Toast.makeText(this, getString(R.string.sb_wait), Toast.LENGTH_SHORT).show();
                } else {
                    this.player.seekTo(this.currentSecond - 10f);
                }
                break;
            case R.id.bar_video:
                try {
                    // A failed launch of the app scheme throws ActivityNotFoundException, and the
                    // catch then opens the web watch page for the same id. The fallback launch is
                    // not caught.
                    logAndStartActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + this.currentVideo.videoId)));
                } catch (ActivityNotFoundException ex) {
                    String videoUrl = "https://www.youtube.com/watch?v=" + this.currentVideo.videoId;
                    logAndStartActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse(videoUrl)));
                    ex.printStackTrace();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // Logs the call, then starts the activity if an intent is given.
    public static void logAndStartActivity(Activity activity, Intent intent) {
        // Writes one fixed log line, then calls startActivity unless the intent is null, so
        // exceptions from startActivity reach the caller.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
