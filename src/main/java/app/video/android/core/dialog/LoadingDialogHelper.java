package app.video.android.core.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Holds the loading dialog of one screen; LoadingActivity builds, shows and dismisses it.
 */
public class LoadingDialogHelper {
    public final Context context;
    public Dialog dialog;

    public LoadingDialogHelper(Context context) {
        this.context = context;
    }
}
