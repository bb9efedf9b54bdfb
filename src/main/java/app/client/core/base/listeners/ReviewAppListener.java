package app.client.core.base.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyletia.android.bluetube.Ui.Temp2Activity;

/**
 * Opens this app's page in the store app, or the store's web page when no app handles it.
 */
public final class ReviewAppListener
        implements DialogInterface.OnClickListener {
    public final Temp2Activity activity;

    public ReviewAppListener(Temp2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String packageName = activity.getPackageName();
        try {
            Temp2Activity.logAndStartActivity(activity,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // no store app installed: open the store's web page with any viewer
            Temp2Activity.logAndStartActivity(activity, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            e.printStackTrace();
        }
    }
}
