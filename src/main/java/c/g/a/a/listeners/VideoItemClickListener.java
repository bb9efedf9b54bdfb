/*
 * Click handler for one country flag in Temp2Activity's flag row. Unless a load is in progress, it
 * greys every flag border, highlights this flag, switches regionCode to the country at its
 * position, clears the page token, marks the adapter for reset and reloads the selected category.
 */
package c.g.a.a.listeners;

import android.view.View;

import com.cyletia.android.bluetube.R;
import com.cyletia.android.bluetube.Ui.Temp2Activity;
import com.mikhaellopez.circularimageview.CircularImageView;

public final class VideoItemClickListener implements
        View.OnClickListener {
    public final CircularImageView flag;
    public final int position;
    public final Temp2Activity activity;

    public VideoItemClickListener(Temp2Activity activity, int position, CircularImageView flag) {
        this.activity = activity;
        this.position = position;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        // Clicks made while a load is running are dropped, so the region cannot change in the
        // middle of a request.
        if (!activity.isLoading) {
            for (CircularImageView flagImage : activity.flagImages) {
                flagImage.setBorderColor(activity.getResources().getColor(android.R.color.darker_gray));
            }
            // Clearing the token drops the previous region's paging position and moves it off
            // "end", so scroll paging works again for the new region.
            activity.nextPageToken = "";
            activity.needsAdapterReset = true;
            // position indexes nations, so the order of the flags must match the order of nations.
            activity.regionCode = activity.nations.get(position);
            flag.setBorderColor(activity.getResources().getColor(R.color.colorPrimary));
            activity.loadVideos(activity.categoryIds.get(activity.selectedCategory));
        }
    }
}
