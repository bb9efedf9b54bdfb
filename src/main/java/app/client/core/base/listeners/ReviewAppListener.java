package app.client.core.base.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.cyletia.android.bluetube.Ui.Temp2Activity;
import com.safedk.android.utils.Logger;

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
            safedkStartActivity(activity,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // no store app installed: open the store's web page with any viewer
            safedkStartActivity(activity, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            e.printStackTrace();
        }
    }

    /**
     * Logs the call, skips a null intent, else starts it; any exception from startActivity goes to
     * the caller's catch.
     */
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
