/*
 * Runnable that, when it runs, looks up the history action view and stores it in the activity's
 * showcaseTarget; the stored value is null if that view is not in the layout at that moment.
 */
package c.g.a.a.listeners;

import com.cyletia.android.bluetube.R;
import com.cyletia.android.bluetube.Ui.Temp2Activity;

public final class HistoryButtonBinder
        implements Runnable {
    public final Temp2Activity activity;

    public HistoryButtonBinder(Temp2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.showcaseTarget = activity.findViewById(R.id.action_history);
    }
}
