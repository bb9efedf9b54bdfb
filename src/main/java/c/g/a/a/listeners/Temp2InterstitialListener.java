/*
 * After the AppLovin SDK reports initialisation, this creates the main screen's interstitial ad
 * with the configured ad unit id, sets the Temp2Activity as its listener and starts loading it.
 * The ad is kept in the activity's interstitialAd field, so its callbacks reach the activity.
 */
package c.g.a.a.listeners;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.cyletia.android.bluetube.R;
import com.cyletia.android.bluetube.Ui.Temp2Activity;

public final class Temp2InterstitialListener
        implements AppLovinSdk.SdkInitializationListener {
    public final Temp2Activity activity;

    public Temp2InterstitialListener(Temp2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration appLovinSdkConfiguration) {
        activity.interstitialAd = new MaxInterstitialAd(activity.getString(R.string.applovin_interstitial_id), activity);
        activity.interstitialAd.setListener(activity);
        activity.interstitialAd.loadAd();
    }
}
