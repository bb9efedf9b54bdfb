/*
 * Watches the Temp2Activity video list. When a scroll settles and the list cannot move further
 * down, it asks the activity to load the next page for the currently selected category. A
 * nextPageToken of "end" marks the last page and stops further loads.
 */
package c.g.a.a.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.android.bluetube.Ui.Temp2Activity;

public class PaginationScrollListener extends RecyclerView.OnScrollListener {

    public final Temp2Activity activity;

    public PaginationScrollListener(Temp2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // at the bottom: load the next page unless the last one was reached
        if (!recyclerView.canScrollVertically(1)) {
            // nextPageToken must not be null here, or equals throws a NullPointerException.
            if (!activity.nextPageToken.equals("end"))
                activity.loadVideos(activity.categoryIds.get(activity.selectedCategory));
        }
    }
}
