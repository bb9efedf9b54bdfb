/*
 * Once the AppLovin SDK finishes initialising, this builds the splash screen's interstitial ad
 * from the configured ad unit id, registers the splash activity as its listener and starts loading
 * it. The ad is stored on the activity, which then receives its load and display events.
 */
package c.g.a.a.listeners;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.cyletia.android.bluetube.R;
import com.cyletia.android.bluetube.Ui.SplashActivity;

public final class SplashInterstitialListener
        implements AppLovinSdk.SdkInitializationListener {
    public final SplashActivity activity;

    public SplashInterstitialListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration appLovinSdkConfiguration) {
        activity.interstitialAd = new MaxInterstitialAd(activity.getString(R.string.applovin_interstitial_id), activity);
        activity.interstitialAd.setListener(this.activity);
        activity.interstitialAd.loadAd();
    }
}
