/*
 * Screen that lists watch history, read once from the history_code table at creation and shown in
 * reverse of the order the query returned. It has two tabs whose highlight follows the tapped one.
 * It also acts as the AppLovin MAX ad listener: creation sets the mediation provider and starts
 * SDK initialization. A successful result for request 100 then either shows the interstitial or
 * runs the rating prompt, and failed interstitial loads or displays start a new load.
 */
package com.cyletia.android.bluetube.Ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.adapter.HistoryAdapter;
import c.g.a.a.database.HistoryDatabase;
import c.g.a.a.listeners.HistoryInterstitialListener;
import c.g.a.a.listeners.LoadingActivity;
import app.video.model.VideoInfo;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.cyletia.android.bluetube.R;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;
import java.util.Collections;

public class HistoryActivity extends LoadingActivity implements View.OnClickListener, MaxAdListener, MaxAdViewAdListener {

    public TextView historyTab, wishTab;
    public RecyclerView videoList;
    /**
     * Filled in onCreate and reversed in place; the adapter receives this same list object.
     */
    public ArrayList<VideoInfo> historyList;
    public HistoryDatabase historyDbHelper;
    public FrameLayout adContainer;
    /**
     * Every use below checks it for null before calling it.
     */
    public MaxInterstitialAd interstitialAd;

    /**
     * Only a successful result for request code 100 leads to the ad-or-rating step; every result
     * still reaches super at the end.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (interstitialAd != null && interstitialAd.isReady()) {
                // Interstitial about a quarter of the time, otherwise the rating prompt
                int random = (int) (Math.random() * 100 % 4);
                if (random == 0) {
                    // A full-screen ad is not shown on an activity that is finishing or already
                    // destroyed.
                    if (!isDestroyed() && !isFinishing()) {
                        interstitialAd.showAd();
                    }
                } else {
                    // The dialog appears only once 3 days have passed since install and the app
                    // has been launched 3 times, with a 7-day reminder interval. monitor records
                    // this launch before the check.
                    AppRate ratingDialog = AppRate.with(this);
                    ratingDialog.setInstallDays(3);
                    ratingDialog.setLaunchTimes(3);
                    ratingDialog.setRemindInterval(7);
                    ratingDialog.setShowLaterButton(false);
                    ratingDialog.setTitle(R.string.dialog_title);
                    ratingDialog.setMessage(R.string.dialog_message);
                    ratingDialog.setTextRateNow(R.string.dialog_btn_rate);
                    ratingDialog.setTextLater(R.string.dialog_btn_later);
                    ratingDialog.monitor();
                    AppRate.showRateDialogIfMeetsConditions(this);
                }
            } else {
                // With no interstitial ready, this result only starts a load so that a later
                // result can show one.
                if (interstitialAd != null && !interstitialAd.isReady()) {
                    interstitialAd.loadAd();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.grayDark));
        }
        historyDbHelper = new HistoryDatabase(this);
        ArrayList<VideoInfo> list = new ArrayList<>();
        try {
            // The database and cursor live on the helper's fields so the finally block can close
            // whichever of them was opened.
            historyDbHelper.db = historyDbHelper.getReadableDatabase();
            historyDbHelper.cursor = historyDbHelper.db.rawQuery("SELECT * FROM history_code", null);
            if (historyDbHelper.cursor.moveToFirst()) {
                do {
                    Cursor cursor = historyDbHelper.cursor;
                    // Column 0 is skipped. Columns 1 to 7 and 9 are read as text and column 8 as a
                    // long, so the VideoInfo argument order must match the table's column order.
                    list.add(new VideoInfo(cursor.getString(1), cursor.getString(2), cursor.getString(3),
                            cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                            cursor.getLong(8), cursor.getString(9)));
                } while (historyDbHelper.cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure leaves the list with the rows read so far, possibly none, and the screen
            // still opens.
            e.printStackTrace();
        } finally {
            if (historyDbHelper.cursor != null && !historyDbHelper.cursor.isClosed()) {
                historyDbHelper.cursor.close();
            }
            if (historyDbHelper.db != null && historyDbHelper.db.isOpen()) {
                historyDbHelper.db.close();
            }
        }
        historyList = list;
        // After reversal, the last row the query returned is first on screen.
        Collections.reverse(historyList);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.toolbar_name));
        adContainer = findViewById(R.id.adLayout);
        setSupportActionBar(toolbar);
        videoList = findViewById(R.id.rv_video);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        HistoryAdapter adapter = new HistoryAdapter(this, historyList);
        videoList.setAdapter(adapter);
        historyTab = findViewById(R.id.tv_history);
        wishTab = findViewById(R.id.tv_wish);
        historyTab.setOnClickListener(this);
        wishTab.setOnClickListener(this);
        // The mediation provider is set before initialization starts, and the listener is handed
        // this activity.
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(this, new HistoryInterstitialListener(this));
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // The banner container becomes visible only when a banner loads; interstitial loads change
        // nothing here.
        if (ad.getFormat() == MaxAdFormat.BANNER) {
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        // A failed load is matched by ad unit id against the interstitial id resource, because no
        // MaxAd exists for a failed load; failures of any other unit are ignored.
        if (adUnitId.equals(getString(R.string.applovin_interstitial_id))) {
            if (interstitialAd != null && !interstitialAd.isReady()) {
                interstitialAd.loadAd();
            }
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // Only interstitial display failures start a reload, and the isReady check skips it while
        // an ad is still ready.
        if (ad.getFormat() == MaxAdFormat.INTERSTITIAL) {
            if (interstitialAd != null && !interstitialAd.isReady()) {
                interstitialAd.loadAd();
            }
        }
    }

    /**
     * Display, hide, click, expand and collapse events need no action here.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Both tabs are first reset to the inactive colour, and then the switch recolours only the
        // tapped tab. The version check exists because Context.getColor(int) needs API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            historyTab.setTextColor(getColor(R.color.graySilver));
            wishTab.setTextColor(getColor(R.color.graySilver));
        } else {
            historyTab.setTextColor(getResources().getColor(R.color.graySilver));
            wishTab.setTextColor(getResources().getColor(R.color.graySilver));
        }
        // Only the two tab views get this listener in onCreate, so one of these cases always
        // matches.
        switch (v.getId()) {
            case R.id.tv_history:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    historyTab.setTextColor(getColor(R.color.blueLight));
                } else {
                    historyTab.setTextColor(getResources().getColor(R.color.blueLight));
                }
                break;
            case R.id.tv_wish:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    wishTab.setTextColor(getColor(R.color.blueLight));
                } else {
                    wishTab.setTextColor(getResources().getColor(R.color.blueLight));
                }
                break;
        }
    }
}
