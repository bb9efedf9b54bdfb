/*
 * Scroll listener for the search screen that ignores the activity it is given and only forwards
 * scroll state changes to the base class, so it adds no behaviour of its own.
 */
package c.g.a.a.listeners;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyletia.android.bluetube.Ui.SearchActivity;

public class SearchScrollListener extends RecyclerView.OnScrollListener {

    public SearchScrollListener(SearchActivity searchActivity) {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
