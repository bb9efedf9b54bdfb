/*
 * Shows a region's most-popular YouTube videos, filtered by category, in a scrolling list, with a
 * row of country flags above it. onCreate builds the region list and flag row, wires the category
 * labels and then clicks the first flag; category taps and the scroll listener reach loadVideos.
 * loadVideos builds a YouTube Data API videos URL, and its callback appends embeddable items to
 * the shared videos list and calls updateVideoListAndShowcase, which refreshes the adapter and
 * builds a sequence of steps aimed at the first flag and the total label. The flags isLoading,
 * nextPageToken, categoryChanged and needsAdapterReset are shared across these calls, and each
 * call reads and resets them in a fixed order. Returning from the player with request code 100 may
 * show an interstitial ad or a rating prompt.
 */
package com.cyletia.android.bluetube.Ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.adapter.Temp2Adapter;
import c.g.a.a.config.ApiKeyHolder;
import c.g.a.a.listeners.DismissDialogListener;
import c.g.a.a.listeners.FinishActivityListener;
import c.g.a.a.listeners.HistoryButtonBinder;
import c.g.a.a.listeners.LoadingActivity;
import c.g.a.a.listeners.PaginationScrollListener;
import c.g.a.a.listeners.RetryVideoListener;
import app.client.core.base.listeners.ReviewAppListener;
import c.g.a.a.listeners.Temp2InterstitialListener;
import c.g.a.a.listeners.VideoItemClickListener;
import c.g.a.a.listeners.VideoResponseListener;
import app.video.model.VideoInfo;

import com.applovin.mediation.MaxAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.material.navigation.NavigationView;
import com.cyletia.android.bluetube.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.safedk.android.utils.Logger;

import hotchemi.android.rate.AppRate;
import g.a.a.a.f_2;
import g.a.a.a.g_2;
import g.a.a.a.k;
import g.a.a.a.n.b_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the category labels, navigation drawer listener and ad
 * listener, so every callback here shares the fields below.
 */
public class Temp2Activity extends LoadingActivity
        implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, MaxAdListener,
        MaxAdViewAdListener {

  /**
   * Index of the first element: the first row to scroll to, the first JSON item read.
   */
  public static final int FIRST_INDEX = 0;
  /**
   * Keys are the localized label strings and values are sent as videoCategoryId; the lookup in
   * onClick finds a value only when a label's displayed text equals one of these keys exactly.
   */
  public final HashMap<String, String> categoryIds = new HashMap<>();
  /**
   * Category labels: onClick paints all ten gray and then the tapped one blue, so exactly one is
   * highlighted after each handled tap.
   */
  public TextView totalLabel, filmLabel, musicLabel, sportsLabel, carLabel, animalLabel,
      entertainmentLabel, comedyLabel, gamingLabel, technologyLabel;
  /**
   * Target of the optional third step in updateVideoListAndShowcase; that step is added only while
   * this is non-null.
   */
  public View showcaseTarget;
  public DrawerLayout drawerLayout;
  public LinearLayout channelLayout;
  /**
   * Parallel to nations by index: flagImages.get(i) shows nations.get(i), and index 0 must exist
   * because onCreate and updateVideoListAndShowcase both read it.
   */
  public ArrayList<CircularImageView> flagImages;
  /**
   * Region codes in display order; onCreate moves the device's own region to the front when the
   * check there passes.
   */
  public ArrayList<String> nations;
  public RecyclerView videoList;

  /**
   * Backing list handed to every Temp2Adapter; loadVideos clears it for a first page and appends
   * to it for later pages, so adapters built here share it rather than copy it.
   */
  public ArrayList<VideoInfo> videos;
  public Temp2Adapter videoAdapter;

  /**
   * Scratch holder for the VideoInfo most recently built from a response item.
   */
  public VideoInfo currentVideo;

  /**
   * Stays hidden until a banner ad reports loaded in onAdLoaded.
   */
  public FrameLayout adLayout;

  /**
   * Last parsed response pieces; each response and each error overwrites them, so they hold
   * meaning only inside the callback that just set them.
   */
  public JSONArray itemsArray;
  public JSONObject responseJson, snippet, currentItem, thumbnails, statistics, status,
      mediumThumbnail;

  public JSONObject contentDetails;

  // variable for loading YouTube
  public boolean isLoading, initialLoadDone;
  /**
   * An empty or null nextPageToken marks a first-page load; it becomes "end" when a response has
   * no token. sharedContentId is "" when there is no video to open.
   */
  public String nextPageToken, selectedCategory, regionCode, sharedContentId;
  /**
   * When true, the next list refresh builds a new adapter instead of notifying the old one;
   * loadVideos' success path clears it.
   */
  public boolean categoryChanged;
  /**
   * Requests one adapter rebuild; updateVideoListAndShowcase clears it when it acts on it, and the
   * success callback clears it again.
   */
  public boolean needsAdapterReset;
  /**
   * Built once in onCreate; the URLs here read the key through the static ApiKeyHolder.youtubeKey.
   */
  public ApiKeyHolder apiHelper;
  /**
   * Every use checks this for null first, so while it is null the ad branches in onActivityResult
   * and the failure callbacks do nothing.
   */
  public MaxInterstitialAd interstitialAd;

  /**
   * Replaced by a new builder each time a dialog is shown, so it never carries settings from the
   * previous dialog.
   */
  public AlertDialog.Builder dialogBuilder;
  /**
   * Loaded in onCreate and applied only to the three buttons of the exit dialog.
   */
  public Typeface typeface;

  /**
   * Requests snippet data for the single video whose id arrived in the launch intent, and hands
   * the reply to VideoResponseListener.
   */
  public static void fetchSharedVideo(Temp2Activity temp2Activity) {

    String videoId = temp2Activity.sharedContentId;
    // The id is appended to the query as given, with no encoding, so it must already be a plain
    // video id.
    String youtubeUrl = "https://www.googleapis.com/youtube/v3/videos?part=snippet&fields="
        + "nextPageToken,items(id,snippet(publishedAt,channelId,channelTitle,title,"
        + "description," + "thumbnails(medium(url))))&id=" + videoId + "&key="
        + ApiKeyHolder.youtubeKey;

    // Cleared before the request goes out, so the success path in loadVideos, which checks for a
    // non-empty value, does not send it twice.
    temp2Activity.sharedContentId = "";

    c.d.a.a_2.c_2 youtubeRequest = new c.d.a.a_2.c_2<>(youtubeUrl);
    youtubeRequest.a = c.d.a.d_2.HIGH;
    // The request runs on its own; this method returns at once and the result arrives only through
    // the listener.
    new c.d.a.a_2<>(youtubeRequest).e(new VideoResponseListener(temp2Activity));
  }

  /**
   * Called from the success path of loadVideos after the page's items are appended; it pushes the
   * list into the RecyclerView, hides the loading view and then builds and starts the step
   * sequence.
   */
  public static void updateVideoListAndShowcase(Temp2Activity temp2Activity) {

    // A new adapter is built on a category change, on the first load or on an explicit reset; only
    // a later page in the same category takes the cheaper notify path below.
    if (temp2Activity.categoryChanged) {
      // Initialize YouTube Adapter
      temp2Activity.videoAdapter = new Temp2Adapter(temp2Activity, temp2Activity.videos);
      temp2Activity.videoList.setAdapter(temp2Activity.videoAdapter);
    } else if (temp2Activity.videoAdapter == null) {
      // Initialize YouTube Adapter
      temp2Activity.videoAdapter = new Temp2Adapter(temp2Activity, temp2Activity.videos);
      temp2Activity.videoList.setAdapter(temp2Activity.videoAdapter);
    } else if (temp2Activity.needsAdapterReset) {
      // Reset YouTube Adapter
      temp2Activity.videoAdapter = new Temp2Adapter(temp2Activity, temp2Activity.videos);
      temp2Activity.videoList.setAdapter(temp2Activity.videoAdapter);
      temp2Activity.needsAdapterReset = false;
    } else {
      // Same category and same adapter: the appended items are already in the shared list, so a
      // full notify is enough to show them.
      temp2Activity.videoAdapter.notifyDataSetChanged();
    }

    // Final initialization
    if (!temp2Activity.videoList.isShown()) {
      // The list may still be hidden from an earlier state; making it visible here ensures the
      // first filled page appears.
      temp2Activity.videoList.setVisibility(View.VISIBLE);
    }

    // Dismiss dialog when loading completed
    temp2Activity.setLoadingVisible(false);

    // Configure Showcase sequence
    k showcaseConfig = new k();
    // The configuration object and the "sequence1" name are built fresh on each refresh and passed
    // to f_2 unchanged.
    showcaseConfig.e = Boolean.TRUE;
    showcaseConfig.a = 0L;
    f_2 showcaseSequence = new f_2(temp2Activity, "sequence1");
    showcaseSequence.e = showcaseConfig;

    // Initialize first Showcase View
    g_2 firstShowcase = new g_2(temp2Activity);
    // Reads flagImages index 0, so this fails if the flag row is empty; onCreate already needs the
    // same element.
    firstShowcase.setTarget(new b_2(temp2Activity.flagImages.get(0)));
    g_2.f(firstShowcase, temp2Activity.getString(R.string.tv_showcase_1));
    g_2.e(firstShowcase, temp2Activity.getString(R.string.btn_showcase));
    g_2.b(firstShowcase, temp2Activity.getResources().getColor(R.color.blackDark));
    g_2.c(firstShowcase, temp2Activity.getResources().getColor(R.color.blueLight));
    g_2.a(firstShowcase, true);
    // Each of the three setup blocks fills the same members with the same strings and colors; a
    // change to one step's look has to be made in every block.
    if (firstShowcase.h == null) {
      firstShowcase.setShape(new g.a.a.a.m.a_2(firstShowcase.g_4));
    }
    if (firstShowcase.B == null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !firstShowcase.D) {
        firstShowcase.setAnimationFactory(new g.a.a.a.a_2());
      } else {
        firstShowcase.setAnimationFactory(new g.a.a.a.b_2());
      }
    }
    firstShowcase.h.b(firstShowcase.m);
    showcaseSequence.a(firstShowcase);

    // Initialize second Showcase View
    g_2 secondShowcase = new g_2(temp2Activity);
    secondShowcase.setTarget(new b_2(temp2Activity.totalLabel));
    g_2.f(secondShowcase, temp2Activity.getString(R.string.tv_showcase_2));
    g_2.e(secondShowcase, temp2Activity.getString(R.string.btn_showcase));
    g_2.b(secondShowcase, temp2Activity.getResources().getColor(R.color.blackDark));
    g_2.c(secondShowcase, temp2Activity.getResources().getColor(R.color.blueLight));
    g_2.a(secondShowcase, true);
    if (secondShowcase.h == null) {
      secondShowcase.setShape(new g.a.a.a.m.a_2(secondShowcase.g_4));
    }
    if (secondShowcase.B == null) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !secondShowcase.D) {
        secondShowcase.setAnimationFactory(new g.a.a.a.a_2());
      } else {
        secondShowcase.setAnimationFactory(new g.a.a.a.b_2());
      }
    }
    secondShowcase.h.b(secondShowcase.m);
    showcaseSequence.a(secondShowcase);

    // Initialize third Showcase View
    if (temp2Activity.showcaseTarget != null) {
      // This step is added only when showcaseTarget is non-null, so the sequence has two or three
      // entries.
      g_2 thirdShowcase = new g_2(temp2Activity);
      thirdShowcase.setTarget(new b_2(temp2Activity.showcaseTarget));
      g_2.f(thirdShowcase, temp2Activity.getString(R.string.tv_showcase_4));
      g_2.e(thirdShowcase, temp2Activity.getString(R.string.btn_showcase));
      g_2.b(thirdShowcase, temp2Activity.getResources().getColor(R.color.blackDark));
      g_2.c(thirdShowcase, temp2Activity.getResources().getColor(R.color.blueLight));
      g_2.a(thirdShowcase, true);
      if (thirdShowcase.h == null) {
        thirdShowcase.setShape(new g.a.a.a.m.a_2(thirdShowcase.g_4));
      }
      if (thirdShowcase.B == null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !thirdShowcase.D) {
          thirdShowcase.setAnimationFactory(new g.a.a.a.a_2());
        } else {
          thirdShowcase.setAnimationFactory(new g.a.a.a.b_2());
        }
      }
      thirdShowcase.h.b(thirdShowcase.m);
      showcaseSequence.a(thirdShowcase);
    }

    // Start Showcase View sequence
    if (showcaseSequence.c) {
      // When field c is set, a result of -1 from a.a() ends the method and nothing is started.
      if (showcaseSequence.a.a() == -1) {
        return;
      }
      // A positive result is stored in f and that many leading entries are polled from b before
      // starting; for example a result of 2 with three entries leaves one.
      if ((showcaseSequence.f = showcaseSequence.a.a()) > 0) {
        for (int i = 0; i < showcaseSequence.f; i++) {
          showcaseSequence.b.poll();
        }
      }
    }
    // Starts only when at least one entry remains after the skipping above.
    if (showcaseSequence.b.size() > 0) {
      showcaseSequence.b();
    }
  }

  /**
   * Suppresses the lint warning about inflating with a null parent, since the dialog view has no
   * parent until setView attaches it.
   */
  @SuppressLint("InflateParams")
  @Override
  public void onBackPressed() {

    // The first back press only closes an open drawer; the exit dialog appears only when the
    // drawer is already closed.
    if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
      this.drawerLayout.closeDrawer(GravityCompat.START, true);
    } else if (!this.isDestroyed() && !this.isFinishing()) {

      // Display current screen size
      final DisplayMetrics dm = new DisplayMetrics();
      // The screen width sets the dialog image height; for a width of 1080 px the image is 1080 /
      // 2.25 = 480 px tall.
      getWindowManager().getDefaultDisplay().getMetrics(dm);
      final int dWidth = dm.widthPixels;

      // Inflate layout to setup the dialog
      final LayoutInflater factory = getLayoutInflater();
      View v = factory.inflate(R.layout.custom_dialog_title, null, false);

      // Setup custom dialog view
      ImageView ivCustom = v.findViewById(R.id.iv_custom);
      TextView tvMessage = v.findViewById(R.id.tv_message);

      // LinearLayout params assume the image's parent in custom_dialog_title is a LinearLayout; a
      // different parent would need params of its own type.
      ivCustom.setLayoutParams(
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
              (int) (dWidth / 2.25)));
      tvMessage.setText(getString(R.string.dialog_end));

      // Setup dialog with custom icon
      dialogBuilder = new AlertDialog.Builder(this);

      // Positive finishes through FinishActivityListener, negative dismisses through the shared
      // DismissDialogListener instance, and neutral goes to ReviewAppListener.
      final AlertDialog dialog = dialogBuilder.setView(v).setPositiveButton(getString(R.string.btn_end),
              new FinishActivityListener(this))
          .setNegativeButton(getString(R.string.btn_cancel),
              DismissDialogListener.instance)
          .setNeutralButton(getString(R.string.btn_review),
              new ReviewAppListener(this))
          .create();
      dialog.show();

      // The buttons are fetched only after show(), because an AlertDialog creates its button views
      // when it is shown; before that getButton can return null.
      final Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
      final Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
      final Button neutral = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

      // Each button is styled only if present, so a missing button is skipped instead of failing.
      if (positive != null) {
        positive.setTypeface(typeface);
        positive.setTextColor(getResources().getColor(R.color.colorAccent));
      }

      if (negative != null) {
        negative.setTypeface(typeface);
        negative.setTextColor(getResources().getColor(R.color.colorAccent));
      }

      if (neutral != null) {
        neutral.setTypeface(typeface);
        neutral.setTextColor(getResources().getColor(R.color.colorAccent));
      }
    }
  }

  @SuppressLint("NonConstantResourceId")
  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {

    // Both handled items fall through to the superclass call, so the return value is always the
    // superclass result.
    switch (menuItem.getItemId()) {
      case R.id.action_history:
        // Launch History Activity
        logAndStartActivity(this, new Intent(this, HistoryActivity.class));
        break;
      case R.id.action_more:
        // Open drawer layout when Navigation
        // drawer button clicked
        this.drawerLayout.openDrawer(GravityCompat.START);
        break;
      default:
        break;
    }
    // Returned even for handled items, so a subclass or fragment may also see these menu events.
    return super.onOptionsItemSelected(menuItem);
  }

  @SuppressLint("NonConstantResourceId")
  @Override
  public void onClick(View view) {
    // Taps during a fetch are ignored entirely, so the highlighted label and selectedCategory stay
    // matched to the request in progress.
    if (isLoading) {
      return;
    }

    // Temp change text color
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // getColor(int) on the context exists from API 23; older versions use the Resources form,
      // which gives the same color here.
      this.totalLabel.setTextColor(getColor(R.color.graySilver));
      this.filmLabel.setTextColor(getColor(R.color.graySilver));
      this.musicLabel.setTextColor(getColor(R.color.graySilver));
      this.sportsLabel.setTextColor(getColor(R.color.graySilver));
      this.carLabel.setTextColor(getColor(R.color.graySilver));
      this.animalLabel.setTextColor(getColor(R.color.graySilver));
      this.entertainmentLabel.setTextColor(getColor(R.color.graySilver));
      this.comedyLabel.setTextColor(getColor(R.color.graySilver));
      this.gamingLabel.setTextColor(getColor(R.color.graySilver));
      this.technologyLabel.setTextColor(getColor(R.color.graySilver));
    } else {
      this.totalLabel.setTextColor(getResources().getColor(R.color.graySilver));
      this.filmLabel.setTextColor(getResources().getColor(R.color.graySilver));
      this.musicLabel.setTextColor(getResources().getColor(R.color.graySilver));
      this.sportsLabel.setTextColor(getResources().getColor(R.color.graySilver));
      this.carLabel.setTextColor(getResources().getColor(R.color.graySilver));
      this.animalLabel.setTextColor(getResources().getColor(R.color.graySilver));
      this.entertainmentLabel.setTextColor(getResources().getColor(R.color.graySilver));
      this.comedyLabel.setTextColor(getResources().getColor(R.color.graySilver));
      this.gamingLabel.setTextColor(getResources().getColor(R.color.graySilver));
      this.technologyLabel.setTextColor(getResources().getColor(R.color.graySilver));
    }

    // Only the ten labels register this listener; an unknown id falls to default and keeps the
    // previous selectedCategory, so the same category is reloaded.
    switch (view.getId()) {
      // Define behaviour when total button is pressed
      case R.id.tv_total:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          this.totalLabel.setTextColor(getColor(R.color.blueLight));
        } else {
          this.totalLabel.setTextColor(getResources().getColor(R.color.blueLight));
        }

        // The label's visible text is the key into categoryIds, so a label whose text differs from
        // its string resource finds no category id.
        selectedCategory = this.totalLabel.getText().toString();
        break;
      // Define behaviour when film button is pressed
      case R.id.tv_film:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          this.filmLabel.setTextColor(getColor(R.color.blueLight));
        } else {
          this.filmLabel.setTextColor(getResources().getColor(R.color.blueLight));
        }

        selectedCategory = this.filmLabel.getText().toString();
        break;
      // Define behaviour when music button is pressed
      case R.id.tv_music:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          this.musicLabel.setTextColor(getColor(R.color.blueLight));
        } else {
          this.musicLabel.setTextColor(getResources().getColor(R.color.blueLight));
        }

        selectedCategory = this.musicLabel.getText().toString();
        break;
      // Define behaviour when sports button is pressed
      case R.id.tv_sports:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          this.sportsLabel.setTextColor(getColor(R.color.blueLight));
        } else {
          this.sportsLabel.setTextColor(getResources().getColor(R.color.blueLight));
        }

        selectedCategory = this.sportsLabel.getText().toString();
        break;
      // Define behaviour when car button is pressed
      case R.id.tv_car:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          this.carLabel.setTextColor(getColor(R.color.blueLight));
        } else {
          this.carLabel.setTextColor(getResources().getColor(R.color.blueLight));
        }

        selectedCategory = this.carLabel.getText().toString();
        break;
      // Define behaviour when animal button is pressed
      case R.id.tv_animal:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          this.animalLabel.setTextColor(getColor(R.color.blueLight));
        } else {
          this.animalLabel.setTextColor(getResources().getColor(R.color.blueLight));
        }

        selectedCategory = this.animalLabel.getText().toString();
        break;
      // Define behaviour when entertainment button is pressed
      case R.id.tv_entertainment:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          this.entertainmentLabel.setTextColor(getColor(R.color.blueLight));
        } else {
          this.entertainmentLabel.setTextColor(getResources().getColor(R.color.blueLight));
        }

        selectedCategory = this.entertainmentLabel.getText().toString();
        break;
      // Define behaviour when comedy button is pressed
      case R.id.tv_comedy:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          this.comedyLabel.setTextColor(getColor(R.color.blueLight));
        } else {
          this.comedyLabel.setTextColor(getResources().getColor(R.color.blueLight));
        }

        selectedCategory = this.comedyLabel.getText().toString();
        break;
      // Define behaviour when gaming button is pressed
      case R.id.tv_gaming:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          this.gamingLabel.setTextColor(getColor(R.color.blueLight));
        } else {
          this.gamingLabel.setTextColor(getResources().getColor(R.color.blueLight));
        }

        selectedCategory = this.gamingLabel.getText().toString();
        break;
      // Define behaviour when technology button is pressed
      case R.id.tv_technology:
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          this.technologyLabel.setTextColor(getColor(R.color.blueLight));
        } else {
          this.technologyLabel.setTextColor(getResources().getColor(R.color.blueLight));
        }

        selectedCategory = this.technologyLabel.getText().toString();
        break;
      default:
        break;
    }

    // Reset page token and get YouTube videos by category
    this.nextPageToken = "";
    // Clearing the token makes loadVideos treat this as a first page and empty the list, and
    // categoryChanged makes the refresh build a new adapter.
    this.categoryChanged = true;

    // Get YouTube videos on initial page by category
    String categoryId = this.categoryIds.get(selectedCategory);
    // loadVideos calls equals on this id, so a null from the map lookup fails there; the total
    // label maps to "0", which is not empty, so it still adds a videoCategoryId parameter.
    loadVideos(categoryId);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Layout must be set before any findViewById below, or those lookups return null.
    setContentView(R.layout.activity_temp2);

    // Navigation bar coloring is available only from API 21.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setNavigationBarColor(getResources().getColor(R.color.grayDark));
    }

    // Get region setting from current locale
    Locale currentLocale =
        ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);

    // Get custom font
    typeface = ResourcesCompat.getFont(this, R.font.medium);

    // Get region specific video charts
    this.regionCode = currentLocale.getCountry();
    // The region comes from the system configuration's first locale, not from the app's own
    // resources, so it follows the device setting.
    this.nations = new ArrayList<>();

    // The extra is removed after reading so a later recreation reusing this intent does not open
    // the same video again.
    if (getIntent().hasExtra("extra_content_id")) {

      // Get video Id from
      // Intent to show expand video
      this.sharedContentId = getIntent().getStringExtra("extra_content_id");

      // Reset intent
      getIntent().removeExtra("extra_content_id");
    } else {
      this.sharedContentId = "";
    }

    // ArrayList.remove(Object) drops the first matching code; for a list [US, GB, JP] and region
    // JP it gives [US, GB].
    this.nations.addAll(Arrays.asList(getResources().getStringArray(R.array.array_nation)));
    this.nations.remove(regionCode);
    // The region is put back at index 0 only when this check returns non-null; in the example that
    // gives [JP, US, GB], otherwise the region stays out.
    if (c.f.b.c.a_2.T(this, this.regionCode) != null) {
      this.nations.add(0, this.regionCode);
    }

    // Initialize Api Key Holder
    this.apiHelper = new ApiKeyHolder(this);

    // Initialize video category Ids
    this.categoryIds.put(getString(R.string.tv_total), "0");
    // Values are passed as text in the videoCategoryId query parameter; each key must equal the
    // text of the label that selects it.
    this.categoryIds.put(getString(R.string.tv_movie), "1");
    this.categoryIds.put(getString(R.string.tv_music), "10");
    this.categoryIds.put(getString(R.string.tv_sports), "17");
    this.categoryIds.put(getString(R.string.tv_car), "2");
    this.categoryIds.put(getString(R.string.tv_animal), "15");
    this.categoryIds.put(getString(R.string.tv_entertainment), "24");
    this.categoryIds.put(getString(R.string.tv_comedy), "23");
    this.categoryIds.put(getString(R.string.tv_gaming), "20");
    this.categoryIds.put(getString(R.string.tv_technology), "28");

    // Initialize navigation drawer
    Toolbar toolbar = findViewById(R.id.toolbar);
    // The drawer is stored for onBackPressed, onOptionsItemSelected and onNavigationItemSelected,
    // which all open or close its START side.
    this.drawerLayout = findViewById(R.id.drawerLayout);

    NavigationView navigationView = findViewById(R.id.nav_view);

    // Set up application toolbar
    toolbar.setTitle(getString(R.string.toolbar_name));
    setSupportActionBar(toolbar);

    // Set listener for navigation view
    navigationView.setNavigationItemSelectedListener(this);

    // Container for the flag row built below; it is emptied first so only this loop's images are
    // in it.
    this.channelLayout = findViewById(R.id.channelLayout);

    this.adLayout = findViewById(R.id.adLayout);
    this.videoList = findViewById(R.id.rv_video);

    this.totalLabel = findViewById(R.id.tv_total);
    this.filmLabel = findViewById(R.id.tv_film);
    this.musicLabel = findViewById(R.id.tv_music);
    this.sportsLabel = findViewById(R.id.tv_sports);
    this.carLabel = findViewById(R.id.tv_car);
    this.animalLabel = findViewById(R.id.tv_animal);
    this.entertainmentLabel = findViewById(R.id.tv_entertainment);
    this.comedyLabel = findViewById(R.id.tv_comedy);
    this.gamingLabel = findViewById(R.id.tv_gaming);
    this.technologyLabel = findViewById(R.id.tv_technology);

    // Apply click listener
    this.totalLabel.setOnClickListener(this);
    this.filmLabel.setOnClickListener(this);
    this.musicLabel.setOnClickListener(this);
    this.sportsLabel.setOnClickListener(this);
    this.carLabel.setOnClickListener(this);
    this.animalLabel.setOnClickListener(this);
    this.entertainmentLabel.setOnClickListener(this);
    this.comedyLabel.setOnClickListener(this);
    this.gamingLabel.setOnClickListener(this);
    this.technologyLabel.setOnClickListener(this);

    // A vertical LinearLayoutManager must be set before data arrives, or the RecyclerView lays out
    // nothing.
    this.videoList.setLayoutManager(new LinearLayoutManager(this));
    // The scroll listener gets this activity, which gives it access to the shared loading fields
    // and loadVideos.
    this.videoList.addOnScrollListener(new PaginationScrollListener(this));

    // The mediation provider is set before initializeSdk, as the AppLovin SDK reads it during
    // initialization.
    AppLovinSdk.getInstance(this).setMediationProvider("max");

    // Initialization finishes asynchronously; Temp2InterstitialListener receives this activity for
    // that callback.
    AppLovinSdk.initializeSdk(this, new Temp2InterstitialListener(this));

    // Setting default category to [Total]
    this.selectedCategory = getString(R.string.tv_total);

    // Reuses the list if one exists, clearing it so its indexes line up again with nations.
    if (this.flagImages == null) {
      this.flagImages = new ArrayList<>();
    } else {
      this.flagImages.clear();
    }

    // Density converts dp to pixels; at a density of 3.0 a 44 dp flag is 132 px and a 20 dp margin
    // is 60 px.
    float dp = getResources().getDisplayMetrics().density;

    this.channelLayout.removeAllViews();
    // One flag per nation, in list order, so a flag's index matches its country code in nations.
    for (int i = 0; i < this.nations.size(); i++) {

      // Instantiate flag image with specified width and height (in dp)
      LinearLayout.LayoutParams imageParams =
          new LinearLayout.LayoutParams((int) (44 * dp), (int) (44 * dp), 1.0f);

      // The first and middle flags get the same 20 dp left margin; only the last also gets 20 dp
      // on the right, and a one-flag list takes the first branch with no right margin.
      imageParams.gravity = Gravity.CENTER;
      if (i == 0) {
        imageParams.setMargins((int) (20 * dp), 0, 0, 0);
      } else if (i == this.nations.size() - 1) {
        imageParams.setMargins((int) (20 * dp), 0, (int) (20 * dp), 0);
      } else {
        imageParams.setMargins((int) (20 * dp), 0, 0, 0);
      }

      // Equal weights share any spare row width evenly among the fixed-size flags.
      CircularImageView flagImage = new CircularImageView(this, null);

      flagImage.setLayoutParams(imageParams);
      flagImage.setBorderColor(getResources().getColor(android.R.color.darker_gray));
      flagImage.setBorderWidth((int) (4 * dp));

      // Add accessibility support for flag image
      flagImage.setContentDescription(getString(R.string.content_description));

      // Declare image array and set click event
      this.flagImages.add(flagImage);
      // Each listener captures its index, so a click reports which entry of nations was chosen.
      flagImage.setOnClickListener(new VideoItemClickListener(this, i, flagImage));

      // Leaves onCreate early if the activity is already closing, which also skips the default
      // click at the end.
      if (this.isFinishing() || this.isDestroyed()) {
        return;
      }

      // Pick flag by country code, defaulting to United States
      int flagResource = R.drawable.united_states;
      // Codes not listed keep the default flag assigned just above.
      switch (this.nations.get(i)) {
        case "AE":
          flagResource = R.drawable.united_arab_emirates;
          break;
        case "AR":
          flagResource = R.drawable.argentina;
          break;
        case "AT":
          flagResource = R.drawable.austria;
          break;
        case "AU":
          flagResource = R.drawable.australia;
          break;
        case "AZ":
          flagResource = R.drawable.azerbaijan;
          break;
        case "BA":
          flagResource = R.drawable.bosnia_herzegovina;
          break;
        case "BE":
          flagResource = R.drawable.belgium;
          break;
        case "BG":
          flagResource = R.drawable.bulgaria;
          break;
        case "BH":
          flagResource = R.drawable.bahrain;
          break;
        case "BR":
          flagResource = R.drawable.brazil;
          break;
        case "BY":
          flagResource = R.drawable.belarus;
          break;
        case "CA":
          flagResource = R.drawable.canada;
          break;
        case "CH":
          flagResource = R.drawable.switzerland;
          break;
        case "CL":
          flagResource = R.drawable.chile;
          break;
        case "CO":
          flagResource = R.drawable.colombia;
          break;
        case "CZ":
          flagResource = R.drawable.czech;
          break;
        case "DE":
          flagResource = R.drawable.germany;
          break;
        case "DK":
          flagResource = R.drawable.denmark;
          break;
        case "DZ":
          flagResource = R.drawable.algeria;
          break;
        case "EE":
          flagResource = R.drawable.estonia;
          break;
        case "EG":
          flagResource = R.drawable.egypt;
          break;
        case "ES":
          flagResource = R.drawable.spain;
          break;
        case "FI":
          flagResource = R.drawable.finland;
          break;
        case "FR":
          flagResource = R.drawable.france;
          break;
        case "GB":
          flagResource = R.drawable.united_kingdom;
          break;
        case "GE":
          flagResource = R.drawable.georgia;
          break;
        case "GH":
          flagResource = R.drawable.ghana;
          break;
        case "GR":
          flagResource = R.drawable.greece;
          break;
        case "HK":
          flagResource = R.drawable.hong_kong;
          break;
        case "HR":
          flagResource = R.drawable.croatia;
          break;
        case "HU":
          flagResource = R.drawable.hungary;
          break;
        case "ID":
          flagResource = R.drawable.indonesia;
          break;
        case "IE":
          flagResource = R.drawable.ireland;
          break;
        case "IL":
          flagResource = R.drawable.israel;
          break;
        case "IN":
          flagResource = R.drawable.india;
          break;
        case "IQ":
          flagResource = R.drawable.iraq;
          break;
        case "IS":
          flagResource = R.drawable.iceland;
          break;
        case "IT":
          flagResource = R.drawable.italy;
          break;
        case "JM":
          flagResource = R.drawable.jamaica;
          break;
        case "JO":
          flagResource = R.drawable.jordan;
          break;
        case "JP":
          flagResource = R.drawable.japan;
          break;
        case "KE":
          flagResource = R.drawable.kenya;
          break;
        case "KR":
          flagResource = R.drawable.korea;
          break;
        case "KW":
          flagResource = R.drawable.kuwait;
          break;
        case "KZ":
          flagResource = R.drawable.kazakhstan;
          break;
        case "LB":
          flagResource = R.drawable.lebanon;
          break;
        case "LK":
          flagResource = R.drawable.sri_lanka;
          break;
        case "LT":
          flagResource = R.drawable.lithuania;
          break;
        case "LU":
          flagResource = R.drawable.luxembourg;
          break;
        case "LV":
          flagResource = R.drawable.latvia;
          break;
        case "LY":
          flagResource = R.drawable.libya;
          break;
        case "MA":
          flagResource = R.drawable.morocco;
          break;
        case "ME":
          flagResource = R.drawable.montenegro;
          break;
        case "MK":
          flagResource = R.drawable.macedonia;
          break;
        case "MT":
          flagResource = R.drawable.malta;
          break;
        case "MX":
          flagResource = R.drawable.mexico;
          break;
        case "MY":
          flagResource = R.drawable.malaysia;
          break;
        case "NG":
          flagResource = R.drawable.nigeria;
          break;
        case "NL":
          flagResource = R.drawable.netherlands;
          break;
        case "NO":
          flagResource = R.drawable.norway;
          break;
        case "NP":
          flagResource = R.drawable.nepal;
          break;
        case "NZ":
          flagResource = R.drawable.newzealand;
          break;
        case "OM":
          flagResource = R.drawable.oman;
          break;
        case "PE":
          flagResource = R.drawable.peru;
          break;
        case "PH":
          flagResource = R.drawable.philippines;
          break;
        case "PK":
          flagResource = R.drawable.pakistan;
          break;
        case "PL":
          flagResource = R.drawable.poland;
          break;
        case "PR":
          flagResource = R.drawable.puerto_rico;
          break;
        case "PT":
          flagResource = R.drawable.portugal;
          break;
        case "QA":
          flagResource = R.drawable.qatar;
          break;
        case "RO":
          flagResource = R.drawable.romania;
          break;
        case "RS":
          flagResource = R.drawable.serbia;
          break;
        case "RU":
          flagResource = R.drawable.russia;
          break;
        case "SA":
          flagResource = R.drawable.saudi_arabia;
          break;
        case "SE":
          flagResource = R.drawable.sweden;
          break;
        case "SG":
          flagResource = R.drawable.singapore;
          break;
        case "SI":
          flagResource = R.drawable.slovenia;
          break;
        case "SK":
          flagResource = R.drawable.slovakia;
          break;
        case "SN":
          flagResource = R.drawable.senegal;
          break;
        case "TH":
          flagResource = R.drawable.thailand;
          break;
        case "TN":
          flagResource = R.drawable.tunisia;
          break;
        case "TR":
          flagResource = R.drawable.turkey;
          break;
        case "TW":
          flagResource = R.drawable.taiwan;
          break;
        case "TZ":
          flagResource = R.drawable.tanzania;
          break;
        case "UA":
          flagResource = R.drawable.ukraine;
          break;
        case "UG":
          flagResource = R.drawable.uganda;
          break;
        case "US":
          flagResource = R.drawable.united_states;
          break;
        case "VN":
          flagResource = R.drawable.vietnam;
          break;
        case "YE":
          flagResource = R.drawable.yemen;
          break;
        case "ZA":
          flagResource = R.drawable.south_africa;
          break;
        case "ZW":
          flagResource = R.drawable.zimbabwe;
          break;
        default:
          break;
      }
      // Drawable resources are set directly; no image loader is involved for flags.
      flagImage.setImageResource(flagResource);

      // The view is added only after setup, so the row shows each flag fully configured.
      this.channelLayout.addView(flagImage);
    }

    // Default flag click event
    this.flagImages.get(0).callOnClick();
  }

  /**
   * Both entries start an activity through the logging helper, and the drawer is closed for every
   * item, handled or not.
   */
  @SuppressLint("NonConstantResourceId")
  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case R.id.nav_search:
        logAndStartActivity(this, new Intent(this, SearchActivity.class));
        break;
      case R.id.nav_history:
        logAndStartActivity(this, new Intent(this, HistoryActivity.class));
        break;
      default:
        break;
    }
    this.drawerLayout.closeDrawer(GravityCompat.START);
    // Returning true marks the item as selected in the navigation view.
    return true;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // The menu from R.menu.more provides action_history and action_more, which
    // onOptionsItemSelected handles.
    getMenuInflater().inflate(R.menu.more, menu);
    // Posted instead of run now, so HistoryButtonBinder runs on this thread's looper after this
    // method returns and the menu is in place.
    new Handler().post(new HistoryButtonBinder(this));
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Only delegates to the superclass; no reload happens on resume.
   */
  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Shared entry point for category changes and paging; the result always arrives later through
   * the anonymous callback, which also clears isLoading.
   */
  public final void loadVideos(String videoCategoryId) {
    // A call made while another is in progress is dropped, so at most one request runs at a time.
    if (this.isLoading) {
      return;
    } else {
      setLoadingVisible(true);
    }

    // Set before the request starts so a quick second call returns through the guard above.
    this.isLoading = true;

    // Reset video list for initial load
    if (this.nextPageToken == null || this.nextPageToken.equals("")) {
      // Only a first-page load clears the list and scrolls to the top; a later page keeps what is
      // shown and appends.
      if (this.videos == null) {
        this.videos = new ArrayList<>();
      } else {
        this.videos.clear();
        if (this.videoAdapter != null) {
          this.videoAdapter.notifyDataSetChanged();
        }
        // After the clear and notify, this brings the empty list back to row 0 so the new results
        // appear from the top.
        this.videoList.scrollToPosition(FIRST_INDEX);
      }
    }

    // Four URL variants from two choices: with or without a category id, and with or without a
    // page token; every variant asks for the mostPopular chart, up to 50 results, in the device
    // region.
    String youtubeUrl;
    // An empty id leaves out videoCategoryId; the map values used in onClick are never empty, so
    // only a caller passing "" reaches this branch.
    if (videoCategoryId.equals("")) {
      // The page token is added only when non-empty, so a cleared token always asks for the first
      // page.
      if (this.nextPageToken != null && !this.nextPageToken.equals("")) {
        youtubeUrl =
            "https://www.googleapis.com/youtube/v3/videos?part=snippet,contentDetails,statistics,"
                +
                "status&fields=nextPageToken,items(id,snippet(publishedAt,channelId,channelTitle," +
                "title,description,thumbnails(medium(url))),contentDetails(duration),"
                +
                "statistics(viewCount),status(embeddable))&chart=mostPopular&pageToken="
                + this.nextPageToken + "&regionCode=" + this.regionCode + "&maxResults=50&key=" +
                ApiKeyHolder.youtubeKey;
      } else {
        youtubeUrl =
            "https://www.googleapis.com/youtube/v3/videos?part=snippet,contentDetails,statistics,"
                +
                "status&fields=nextPageToken,items(id,snippet(publishedAt,channelId,channelTitle"
                + "," +
                "title,description,thumbnails(medium(url))),contentDetails(duration),"
                +
                "statistics(viewCount),status(embeddable))&chart=mostPopular&regionCode=" +
                this.regionCode + "&maxResults=50&key=" +
                ApiKeyHolder.youtubeKey;
      }
    } else {
      // Same as the branch above but with the category id added to the query.
      if (this.nextPageToken != null && !this.nextPageToken.equals("")) {
        youtubeUrl =
            "https://www.googleapis.com/youtube/v3/videos?part=snippet,contentDetails,statistics,"
                +
                "status&fields=nextPageToken,items(id,snippet(publishedAt,channelId,channelTitle"
                + "," +
                "title,description,thumbnails(medium(url))),contentDetails(duration),"
                +
                "statistics(viewCount),status(embeddable))&chart=mostPopular&pageToken=" +
                this.nextPageToken + "&regionCode=" +
                this.regionCode + "&videoCategoryId=" + videoCategoryId +
                "&maxResults=50&key=" +
                ApiKeyHolder.youtubeKey;
      } else {
        youtubeUrl =
            "https://www.googleapis.com/youtube/v3/videos?part=snippet,contentDetails,statistics,"
                +
                "status&fields=nextPageToken,items(id,snippet(publishedAt,channelId,channelTitle"
                + "," +
                "title,description,thumbnails(medium(url))),contentDetails(duration),"
                +
                "statistics(viewCount),status(embeddable))&chart=mostPopular&regionCode=" +
                this.regionCode + "&videoCategoryId=" + videoCategoryId +
                "&maxResults=50&key=" +
                ApiKeyHolder.youtubeKey;
      }
    }

    // Built the same way as in fetchSharedVideo, with the HIGH constant stored in field a.
    c.d.a.a_2.c_2 youtubeRequest = new c.d.a.a_2.c_2<>(youtubeUrl);
    youtubeRequest.a = c.d.a.d_2.HIGH;
    // Method a receives failures and method b receives the parsed JSON body; both end by clearing
    // isLoading, which lets the next loadVideos call run.
    new c.d.a.a_2<>(youtubeRequest).e(new c.d.e.b_2() {
      // Failure path: the error body is parsed only into the shared scratch fields and the list is
      // not refreshed.
      @Override
      public void a(c.d.c.a_2 error) {
        // Reset request flag
        try {
          // A body that is not JSON throws here; the exception is printed and the finally block
          // still runs.
          responseJson = new JSONObject(error.a);
          currentItem = responseJson.getJSONObject("error");
          itemsArray = currentItem.getJSONArray("errors");
          snippet = itemsArray.getJSONObject(FIRST_INDEX);
        } catch (JSONException e) {
          e.printStackTrace();
        } finally {
          // Runs on success or parse failure, so the loading view never stays up after an error.
          setLoadingVisible(false);
          isLoading = false;
        }
      }

      // Success path: parses the page, appends embeddable videos to the shared list and then
      // refreshes the screen in finally.
      @Override
      public void b(JSONObject response) {
        try {
          responseJson = response;

          // A response without "items" throws here, skipping the loop but still reaching the
          // finally block.
          itemsArray = responseJson.getJSONArray("items");

          // When no token comes back, "end" is stored; being non-empty, it stops the next call
          // from being treated as a first page.
          if (responseJson.has("nextPageToken")) {
            nextPageToken = responseJson.getString("nextPageToken");
          } else {
            nextPageToken = "end";
          }

          // An item that lacks a field, such as viewCount or contentDetails, is skipped; the
          // rest of the page is still read, and the finally block refreshes the list.
          for (int i = FIRST_INDEX; i < itemsArray.length(); i++) {
            // Items without an "id" are removed and the index stepped back so the next item, now
            // at the same index, is not skipped.
            if (itemsArray.getJSONObject(i).has("id")) {
              currentItem = itemsArray.getJSONObject(i);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
              // JSONArray.remove exists from API 19, which is why removal is limited to KITKAT and
              // newer.
              itemsArray.remove(i);
              i--;
              continue;
            }

            // Each item gets its own try, so a missing field in one item drops only that item.
            try {
              // Declare all JSON object here
              snippet = currentItem.getJSONObject("snippet");
              thumbnails = snippet.getJSONObject("thumbnails");
              mediumThumbnail = thumbnails.getJSONObject("medium");

              // Every item must carry contentDetails, status and statistics; a missing one throws
              // and the item is skipped.
              contentDetails = currentItem.getJSONObject("contentDetails");
              status = currentItem.getJSONObject("status");
              statistics = currentItem.getJSONObject("statistics");

              // Only embeddable videos are added; for example an item with embeddable false is
              // read fully but never added to videos.
              if (status.getBoolean("embeddable")) {
                currentVideo =
                    new VideoInfo(snippet.getString("publishedAt"), currentItem.getString("id"),
                        snippet.getString("channelTitle"), snippet.getString("title"),
                        snippet.getString("description"), contentDetails.getString("duration"),
                        statistics.getLong("viewCount"), mediumThumbnail.getString("url"));

                // Add embeddable video to list
                videos.add(currentVideo);
              }
            } catch (JSONException e) {
              // Logs the failed item and moves on to the next index.
              e.printStackTrace();
            }
          }
        } catch (JSONException e) {
          // A failure outside the per-item try, such as a missing items array, ends parsing but
          // still reaches finally.
          e.printStackTrace();
        } finally {
          // Fetch YouTube video when initial loading completed
          if (!initialLoadDone) {
            // Only the first completed page triggers the shared-video fetch, and only when an id
            // arrived in the intent.
            if (!sharedContentId.equals("")) {
              fetchSharedVideo(Temp2Activity.this);
            }

            // Mark as initial loading completed
            initialLoadDone = true;
          }
          // Cleared before the refresh so the pagination listener can request more while the
          // refresh runs.
          isLoading = false;

          // Initialize YouTube Adapter
          updateVideoListAndShowcase(Temp2Activity.this);

          // Reset category changed and adapter flag
          needsAdapterReset = false;
          // Both flags are cleared after the refresh that used them, so the next page in the same
          // category takes the notify path.
          categoryChanged = false;
        }
      }
    });
  }

  /**
   * Wraps one video in an ArrayList, which is Serializable, so it can travel as an intent extra;
   * each VideoInfo must also be serializable for this to work.
   */
  public void openYoutubeVideo(VideoInfo video) {

    // Launch YouTube Activity for playing YouTube video
    ArrayList<VideoInfo> videos = new ArrayList<>();
    videos.add(video);

    Intent intent = new Intent(this, YoutubeActivity.class);
    intent.putExtra("extra_videos_info", videos);
    // Request code 100 is the value onActivityResult checks before any ad or rating logic.
    startActivityForResultLogged(this, intent, 100);
  }

  /**
   * Builds a dialog showing one video's title, channel, relative time, description and thumbnail,
   * with a button that hands the video to RetryVideoListener.
   */
  @SuppressLint("InflateParams")
  public void showVideoDialog(VideoInfo video) {

    final LayoutInflater factory = getLayoutInflater();
    // Inflated without a parent; the dialog attaches the view through setView.
    View v = factory.inflate(R.layout.custom_title, null, false);

    // A fresh builder each time, so buttons from the exit dialog never carry over.
    dialogBuilder = new AlertDialog.Builder(this);

    // Setup custom dialog view
    ImageView ivCustom = v.findViewById(R.id.iv_custom);

    TextView tvTitle = v.findViewById(R.id.tv_title);
    TextView tvChannel = v.findViewById(R.id.tv_channel);
    TextView tvSubtitle = v.findViewById(R.id.tv_subtitle);
    TextView tvDescription = v.findViewById(R.id.tv_description);

    // The texts are set straight from VideoInfo fields; a null field leaves that TextView empty.
    tvTitle.setText(video.title);
    tvChannel.setText(video.channelName);
    tvSubtitle.setText(video.getRelativeTime());
    tvDescription.setText(video.description);

    Point size = new Point();

    WindowManager w = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    //noinspection ConstantConditions
    w.getDefaultDisplay().getSize(size);
    // The thumbnail height follows the screen width; for 1080 px it is 1080 / 1.8 = 600 px.
    int measuredWidth = size.x;

    // ConstraintLayout params assume the image sits directly in a ConstraintLayout in
    // custom_title.
    ivCustom.setLayoutParams(
        new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            (int) (measuredWidth / 1.8)));

    // Custom YouTube video thumbnail
    Glide.with(this)
        .load(video.thumbnailUrl)
        .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(DiskCacheStrategy.DATA))
        .into(ivCustom);

    // Setup dialog with custom icon
    dialogBuilder.setView(v)
        .setPositiveButton(getString(R.string.btn_direct), new RetryVideoListener(this, video))
        .setNegativeButton(getString(R.string.btn_cancel), DismissDialogListener.instance)
        .show();
  }

  /**
   * Runs after the player started by openYoutubeVideo returns; other request codes or a result
   * other than OK go straight to the superclass.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    if (requestCode == 100 && resultCode == RESULT_OK) {
      // A ready interstitial leads to either the ad or the rating prompt; if no interstitial
      // object exists, neither is shown.
      if (this.interstitialAd != null && this.interstitialAd.isReady()) {

        // Math.random() * 100 truncates to 0 through 99, and 25 of those values are multiples of
        // 4, so the ad is chosen one time in four.
        if ((int) (Math.random() * 100.0) % 4 == 0) {

          if (!this.isDestroyed() && !this.isFinishing()) {
            this.interstitialAd.showAd();
          }
        } else {
          // Show rating dialog
          AppRate appRate = AppRate.with(this);
          // AppRate shows its prompt only once the app has been installed for 3 days and launched
          // 3 times, and it waits 7 days between reminders.
          appRate.setInstallDays(3);
          appRate.setLaunchTimes(3);
          appRate.setRemindInterval(7);
          appRate.setShowLaterButton(false);
          appRate.setTitle(R.string.dialog_title);
          appRate.setMessage(R.string.dialog_message);
          appRate.setTextRateNow(R.string.dialog_btn_rate);
          appRate.setTextLater(R.string.dialog_btn_later);
          appRate.monitor();
          AppRate.showRateDialogIfMeetsConditions(this);
        }
      } else if (this.interstitialAd != null && !this.interstitialAd.isReady()) {
        // An interstitial that is not ready is loaded now so a later return from the player may
        // show it.
        this.interstitialAd.loadAd();
      }
    }

    // Always called last so the superclass still receives every result.
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Only a banner makes the ad container visible; an interstitial load changes nothing here.
   */
  @Override
  public void onAdLoaded(MaxAd maxAd) {

    // Display ads successfully loaded
    if (maxAd.getFormat() == MaxAdFormat.BANNER) {
      // The container is shown only after a banner loads, so no empty ad space appears before
      // that.
      this.adLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * The ad unit id is compared with the interstitial id resource, so failures of other units never
   * trigger a reload here.
   */
  @Override
  public void onAdLoadFailed(String s, MaxError maxError) {

    // Load new interstitial ads when previous loading failed
    if (s.equals(getString(R.string.applovin_interstitial_id)) && this.interstitialAd != null
        && !this.interstitialAd.isReady()) {
      // Reloads only when the interstitial exists and is not ready, so a ready ad is not replaced.
      this.interstitialAd.loadAd();
    }
  }

  /**
   * After a failed display, a new interstitial is loaded under the same null and readiness checks
   * as above.
   */
  @Override
  public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

    // Load new interstitial ads when previous display failed
    if (maxAd.getFormat() == MaxAdFormat.INTERSTITIAL && this.interstitialAd != null
        && !this.interstitialAd.isReady()) {
      this.interstitialAd.loadAd();
    }
  }

  /**
   * Empty because the listener interfaces require these callbacks; no state changes on display,
   * hide, click, expand or collapse.
   */
  @Override
  public void onAdDisplayed(MaxAd maxAd) {

  }

  @Override
  public void onAdHidden(MaxAd maxAd) {

  }

  @Override
  public void onAdClicked(MaxAd maxAd) {

  }

  @Override
  public void onAdExpanded(MaxAd maxAd) {

  }

  @Override
  public void onAdCollapsed(MaxAd maxAd) {

  }

  /**
   * Shared launcher used by the menu and drawer handlers: it writes a fixed debug line and then
   * starts the intent.
   */
  public static void logAndStartActivity(Activity activity, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    // The debug line is written even when the intent is null; the null check only skips the start.
    if (intent == null)
      return;
    activity.startActivity(intent);
  }

  /**
   * Same pattern for result-returning launches; the request code passes through unchanged, such as
   * 100 from openYoutubeVideo.
   */
  public static void startActivityForResultLogged(ComponentActivity componentActivity, Intent intent, int id) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
    // A null intent returns without starting anything, so onActivityResult is not called for that
    // request.
    if (intent == null)
      return;
    componentActivity.startActivityForResult(intent, id);
  }
}
