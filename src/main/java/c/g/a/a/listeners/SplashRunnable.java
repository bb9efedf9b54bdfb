/*
 * Decides what the splash screen does when this runs: if adLoaded is false it calls
 * navigateToNext, and if an ad has loaded it only cancels the loading animation without
 * navigating.
 */
package c.g.a.a.listeners;

import com.cyletia.android.bluetube.Ui.SplashActivity;

public final class SplashRunnable
        implements Runnable {
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.adLoaded) {
            activity.navigateToNext();
        } else {
            activity.loadingAnimation.cancelAnimation();
        }
    }
}
