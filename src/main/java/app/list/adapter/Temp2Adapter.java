/*
 * Binds VideoInfo items to rows from list_item_1 showing a full-width 16:9 thumbnail, a
 * clock-style duration, the title, the channel and view-count text. onCreateViewHolder builds
 * fresh thumbnail layout params from the screen width into a field just before constructing
 * Temp2ViewHolder, whose constructor applies them. That field is shared state, so the order of
 * setting and reading it matters. onBindViewHolder loads the thumbnail, installs a
 * Temp2ItemClickListener, and rewrites the duration string into colon-separated digits before
 * filling the text views.
 */
package app.list.adapter;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.video.model.VideoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.cyletia.android.bluetube.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Each row has a thumbnail sized to the screen width at 16:9, a duration read from
 * videoInfo.duration, and three text fields.
 */
public class Temp2Adapter extends RecyclerView.Adapter {
    public final Context context;

    /**
     * Set anew in each onCreateViewHolder and read by the Temp2ViewHolder built right after; it is
     * null until the first row is created.
     */
    public ConstraintLayout.LayoutParams thumbnailLayoutParams;
    public final ArrayList<VideoInfo> videos;


    public Temp2Adapter(Context context, ArrayList<VideoInfo> videos) {
        this.context = context;
        this.videos = videos;
    }

    /**
     * Width of the default display in pixels; Objects.requireNonNull throws NullPointerException
     * if no window service is returned.
     */
    public final int getScreenWidth() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(windowManager);
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        return point.x;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Temp2ViewHolder viewHolder = (Temp2ViewHolder) holder;

        VideoInfo videoInfo = videos.get(position);

        Glide.with(context)
                .load(videoInfo.thumbnailUrl)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(viewHolder.thumbnail);

        // A new listener per bind; it reads the row's position only when tapped.
        viewHolder.itemView.setOnClickListener(new Temp2ItemClickListener(this, viewHolder));

        // Flags are taken before the letters are replaced, since afterwards H and M both become
        // colons and can no longer be told apart.
        boolean hasHours = videoInfo.duration.contains("H");
        boolean hasMinutes = videoInfo.duration.contains("M");
        boolean hasSeconds = videoInfo.duration.contains("S");

        // Turns an ISO 8601 duration such as PT1H2M3S into h:mm:ss or m:ss
        String duration = videoInfo.duration
                .replace("PT", "")
                .replace("H", ":")
                .replace("M", ":")
                .replace("S", "");

        // split drops trailing empty strings, so PT1H2M (1:2:) gives two parts and PT1H (1:) gives
        // one; the flags above say which units those parts are.
        String[] times = duration.split(":");

        try {
            switch (times.length) {
                // All three units: PT1H2M3S becomes 1:2:3 and is padded to 1:02:03; hours are
                // never padded.
                case 3:
                    int hours = Integer.parseInt(times[0]);
                    int minutes = Integer.parseInt(times[1]);
                    int seconds = Integer.parseInt(times[2]);

                    if (minutes < 10) {
                        if (seconds < 10) {
                            duration = hours + ":0" + minutes + ":0" + seconds;
                        } else {
                            duration = hours + ":0" + minutes + ":" + seconds;
                        }
                    } else {
                        if (seconds < 10) {
                            duration = hours + ":" + minutes + ":0" + seconds;
                        } else {
                            duration = hours + ":" + minutes + ":" + seconds;
                        }
                    }

                    break;
                case 2:
                    // Two parts including hours: PT1H2M gives 1:02:00 and PT1H5S gives 1:00:05.
                    if (hasHours) {
                        hours = Integer.parseInt(times[0]);

                        if (hasMinutes) {
                            minutes = Integer.parseInt(times[1]);

                            if (minutes < 10) {
                                duration = hours + ":0" + minutes + ":00";
                            } else {
                                duration = hours + ":" + minutes + ":00";
                            }
                        } else {
                            seconds = Integer.parseInt(times[1]);

                            if (seconds < 10) {
                                duration = hours + ":00:0" + seconds;
                            } else {
                                duration = hours + ":00:" + seconds;
                            }
                        }
                    } else {
                        // Without hours the two parts are really minutes and seconds, whatever the
                        // local names say: PT4M5S gives 4:05.
                        hours = Integer.parseInt(times[0]);
                        minutes = Integer.parseInt(times[1]);

                        if (minutes < 10) {
                            duration = hours + ":0" + minutes;
                        } else {
                            duration = hours + ":" + minutes;
                        }
                    }

                    break;
                case 1:
                    // One part: PT7S gives 0:07, PT2M gives 2:00 and PT1H gives 1:00:00.
                    if (hasSeconds) {
                        seconds = Integer.parseInt(times[0]);

                        if (seconds < 10) {
                            duration = "0:0" + seconds;
                        } else {
                            duration = "0:" + seconds;
                        }
                    } else if (hasMinutes) {
                        duration = Integer.parseInt(times[0]) + ":00";
                    } else {
                        duration = Integer.parseInt(times[0]) + ":00:00";
                    }

                    break;
            }
        } catch (NumberFormatException exception) {
            // Every branch parses before it assigns, so on a non-numeric part duration keeps its
            // colon-separated form and is shown as is. A part count with no case, such as four,
            // also leaves it unchanged.
            exception.printStackTrace();
        }

        viewHolder.duration.setText(duration);

        viewHolder.title.setText(videoInfo.title);

        viewHolder.channel.setText(videoInfo.channelName);

        viewHolder.subtitle.setText(videoInfo.getViewCountText());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_1, parent, false);

        // Width times 0.5625 (9/16) gives a 16:9 box; on a 1080 px wide screen the height is 607
        // px after truncation. This must run before the holder below is built, because its
        // constructor reads this field.
        thumbnailLayoutParams = new ConstraintLayout.LayoutParams(getScreenWidth(), (int)(getScreenWidth() * .5625F));

        return new Temp2ViewHolder(view);
    }

    /**
     * An inner class rather than a static one, so its constructor can read the adapter's
     * thumbnailLayoutParams.
     */
    public class Temp2ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public final TextView duration;
        public final TextView title;
        public final TextView channel;
        public final TextView subtitle;

        public Temp2ViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            thumbnail.setLayoutParams(thumbnailLayoutParams);

            duration = itemView.findViewById(R.id.tv_duration);
            title = itemView.findViewById(R.id.tv_title);
            channel = itemView.findViewById(R.id.tv_channel);
            subtitle = itemView.findViewById(R.id.tv_subtitle);
        }
    }
}
