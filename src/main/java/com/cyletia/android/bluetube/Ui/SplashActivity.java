/*
 * Shows a looping loading animation while an interstitial ad loads, then opens Temp2Activity once.
 * Loading the ad, showing it, failing and a runnable posted for 5000 ms later can each lead to
 * navigateToNext(). The finished flag makes the first call do the work and turns every later call
 * into a no-op. Any content id received in the launch intent is passed on to the next screen.
 */
package com.cyletia.android.bluetube.Ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.cyletia.android.bluetube.R;
import com.safedk.android.utils.Logger;
import c.g.a.a.listeners.DynamicLinkListener;
import c.g.a.a.listeners.SplashInterstitialListener;
import c.g.a.a.listeners.SplashRunnable;

public class SplashActivity extends Activity implements MaxAdListener {
    public LottieAnimationView loadingAnimation;
    public MaxInterstitialAd interstitialAd;
    public String contentId;
    public boolean finished, adLoaded;

    /**
     * finished is set before the lifecycle check, so a call that lands while the activity is
     * finishing still blocks any later attempt to navigate.
     */
    public final void navigateToNext() {
        if (finished) return;
        finished = true;
        if (isFinishing() || isDestroyed()) return;

        Intent intent = new Intent(this, Temp2Activity.class);
        loadingAnimation.cancelAnimation();
        // The extra is forwarded only when one came in. onCreate sets contentId to "" when it is
        // absent, so it is never null here.
        if (!contentId.equals("")) intent.putExtra("extra_content_id", contentId);
        logAndStartActivity(this, intent);
        this.finish();
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        this.navigateToNext();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        this.navigateToNext();
    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        this.navigateToNext();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        this.adLoaded = true;
        // The ad is shown only if navigation has not happened yet. An ad that loads after the
        // timeout is never displayed.
        if (!this.finished) this.interstitialAd.showAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (getIntent().hasExtra("extra_content_id")) {
            this.contentId = getIntent().getStringExtra("extra_content_id");
        } else {
            this.contentId = "";
        }

        // The launch intent is handed to c.f.d.o.b_2.c(), with DynamicLinkListener for the result
        // and a handler that prints the failure.
        c.f.d.o.b_2.c().b(getIntent())
                .f(this, new DynamicLinkListener(this))
                .d(this, e -> e.printStackTrace());

        this.loadingAnimation = findViewById(R.id.av_lottie);
        this.loadingAnimation.setAnimation("lego_loader.json");
        this.loadingAnimation.setVisibility(View.VISIBLE);
        this.loadingAnimation.playAnimation();
        // The animation repeats without end until navigateToNext cancels it.
        this.loadingAnimation.setRepeatCount(ValueAnimator.INFINITE);

        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new SplashInterstitialListener(this));
        // The delayed runnable is posted on the main looper, so it runs on the UI thread like the
        // ad callbacks.
        new Handler(getMainLooper()).postDelayed(new SplashRunnable(this), 5000);
    }

    // Logs the call, then starts the activity if an intent is given.
    public static void logAndStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
