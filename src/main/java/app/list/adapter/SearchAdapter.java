/*
 * Binds VideoInfo items to rows from list_item_2 showing a Glide thumbnail, the title, the channel
 * name and view-count text. The caller's context and list are kept as given. onCreateViewHolder
 * inflates a row and SearchViewHolder caches its four views. onBindViewHolder fills them, sets
 * spacing from the row's position, and attaches a new SearchItemClickListener, which reads this
 * adapter's context and list back on each tap.
 */
package app.list.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.video.model.VideoInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.cyletia.android.bluetube.R;

import java.util.ArrayList;

public class SearchAdapter extends RecyclerView.Adapter {
    /**
     * Supplies resources and Glide's lifecycle, and must be a SearchActivity for row taps to do
     * anything.
     */
    public final Context context;

    /**
     * The caller's own list, not a copy; the click listener indexes into it too, so RecyclerView
     * has to be told of any change to keep positions matching.
     */
    public final ArrayList<VideoInfo> videos;

    public SearchAdapter(Context context, ArrayList<VideoInfo> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchViewHolder viewHolder = (SearchViewHolder) holder;

        VideoInfo videoInfo = videos.get(position);

        Resources resources = context.getResources();

        // Pixel sizes for 4dp and 8dp, truncated; with a density of 3.0 they are 12 and 24 px.
        int padding4 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4F, resources.getDisplayMetrics());
        int padding8 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, resources.getDisplayMetrics());

        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );

        viewHolder.itemView.setLayoutParams(layoutParams);
        // Outer edges of the list get 8dp and shared edges 4dp per row, giving an even 8dp between
        // rows. A list of one row takes the first branch, so its bottom is 4dp.
        if (position == 0) {
            viewHolder.itemView.setPadding(padding8, padding8, padding8, padding4);
        } else if (position == videos.size() - 1) {
            viewHolder.itemView.setPadding(padding8, padding4, padding8, padding8);
        } else {
            viewHolder.itemView.setPadding(padding8, padding4, padding8, padding4);
        }

        // ARGB_8888 keeps full colour depth; DiskCacheStrategy.ALL stores both the fetched and the
        // decoded image. Loading into the recycled view cancels what it was loading before.
        Glide.with(context)
                .load(videoInfo.thumbnailUrl)
                .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(viewHolder.thumbnail);

        // Replaced on every bind; the listener reads the position only when tapped.
        viewHolder.itemView.setOnClickListener(new SearchItemClickListener(this, viewHolder));

        viewHolder.title.setText(videoInfo.title);

        viewHolder.channel.setText(videoInfo.channelName);

        // Here the subtitle carries view-count text because the channel has its own view.
        viewHolder.subtitle.setText(videoInfo.getViewCountText());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent here; RecyclerView does that when it lays the row out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_2, parent, false);

        return new SearchViewHolder(view);
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        public final TextView title;
        public final TextView channel;
        public final TextView subtitle;

        public SearchViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.iv_thumbnail);

            title = itemView.findViewById(R.id.tv_title);
            channel = itemView.findViewById(R.id.tv_channel);
            subtitle = itemView.findViewById(R.id.tv_subtitle);
        }
    }
}
