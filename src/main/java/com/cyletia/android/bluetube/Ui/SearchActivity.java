/*
 * Runs a two-step video search and fills the list with the results. A category tab or a menu item
 * takes the trimmed query from the search field, and search() asks the search endpoint for up to
 * 50 matching video ids in the category picked by the tab. If any ids come back,
 * loadVideoDetails() asks the videos endpoint for their snippets, turns each into a VideoInfo and
 * puts a new SearchAdapter on the RecyclerView. The loading flag is shared by both steps: it is
 * set when a search starts and cleared on every path that ends one, and while it is set new
 * searches and tab taps are ignored.
 */
package com.cyletia.android.bluetube.Ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d.a.d_2;
import c.d.e.b_2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.cyletia.android.bluetube.R;
import app.list.adapter.SearchAdapter;
import c.g.a.a.config.ApiKeyHolder;
import c.g.a.a.listeners.LoadingActivity;
import c.g.a.a.listeners.SearchScrollListener;
import app.video.model.VideoInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends LoadingActivity implements View.OnClickListener {

    public VideoInfo currentVideo;
    public ArrayList<VideoInfo> videos;
    public ApiKeyHolder apiConfig;
    public JSONObject response, currentItem, snippet, thumbnails, mediumThumbnail;
    public JSONArray items;
    public String videoIds, requestUrl, category;
    /**
     * Maps each tab label string to a numeric category id for the search request. It is filled in
     * onCreate before any tab can be tapped, and search() looks up the current category label in
     * it.
     */
    public HashMap<String, String> categoryIds = new HashMap<>();
    /**
     * True from the start of search() until the last callback of that search ends, whether it
     * succeeded or failed. A second search is refused while it is set.
     */
    public boolean loading;

    public InputMethodManager inputMethodManager;
    public AppCompatEditText searchField;

    public SearchAdapter adapter;
    public RecyclerView videoList;

    public TextView filmTab, musicTab, sportsTab, carTab, animalTab, entertainmentTab, comedyTab, gamingTab, technologyTab;
    public FrameLayout adLayout;
    public AdView adView;

    /**
     * Used on devices below API 23, where Context.getColor is not available, so the color is read
     * through Resources instead.
     */
    private static void setTextViewTextColor(Context context, int colorRes, TextView textView) {
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    /**
     * Starts a search for the query in the current category. The first request fetches only ids,
     * and the chained loadVideoDetails() call fills videos.
     */
    public void search(String query) {
        // Dropping the call here keeps two searches from writing to the shared fields and the
        // videos list at the same time.
        if (loading) {
            return;
        }
        this.setLoadingVisible(true);
        loading = true;
        if (this.apiConfig == null) this.apiConfig = new ApiKeyHolder(this);
        // The list is created once and then emptied, so each search starts from no results.
        if (videos == null)
            videos = new ArrayList<>();
        else
            videos.clear();

        // First request only collects video ids; loadVideoDetails() then fetches their snippets.
        requestUrl = "https://www.googleapis.com/youtube/v3/search?part=id&fields=nextPageToken,items(id(videoId))&q=" + Uri.encode(query) +
                "&videoCategoryId=" + categoryIds.get(category) + "&type=video&order=relevance&maxResults=50&key=" + ApiKeyHolder.youtubeKey;

        // The request is built from requestUrl. The callback's a() handles an HTTP error, and b()
        // handles the JSON response.
        c.d.a.a_2.c_2 requestBuilder = new c.d.a.a_2.c_2<>(requestUrl);
        requestBuilder.a = d_2.HIGH;
        new c.d.a.a_2<>(requestBuilder).e(new b_2() {
            @Override
            public void a(c.d.c.a_2 httpError) {
                Log.e("Tag", "Error: " + httpError.toString());
                setLoadingVisible(false);
                // Clearing the flag on error lets the user search again.
                loading = false;
            }

            @Override
            public void b(JSONObject response) {
                try {
                    SearchActivity.this.response = response;
                    items = response.getJSONArray("items");
                    videoIds = "";
                    // Joins the ids with commas, with no comma before the first one. For items
                    // [{id:{videoId:x}}, {}, {id:{videoId:y}}], the empty item is removed and i
                    // steps back, so the loop rereads index 1 and videoIds becomes "x,y".
                    for (int i = 0; i < items.length(); i++) {
                        if (items.getJSONObject(i).has("id")) {
                            currentItem = items.getJSONObject(i).getJSONObject("id");
                            if (i == 0) {
                                videoIds = currentItem.getString("videoId");
                            } else {
                                videoIds = videoIds + "," + currentItem.getString("videoId");
                            }
                        } else {
                            // JSONArray.remove exists only from KitKat on. Below that, an item
                            // without an id is left in place and skipped.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                items.remove(i);
                                i--;
                            }
                        }
                    }
                    // When no id was found, loadVideoDetails is not called and loading ends here.
                    if (videoIds.equals("")) {
                        setLoadingVisible(false);
                        loading = false;
                    } else {
                        loadVideoDetails();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setLoadingVisible(false);
                    loading = false;
                }
            }
        });
    }

    /**
     * Second step of search(): it needs videoIds filled and videos created by search(), and it
     * ends the loading state that search() started.
     */
    public void loadVideoDetails() {
        // The ids go into one comma-separated id parameter, so the 50 results of the first request
        // come back in a single response.
        requestUrl = "https://www.googleapis.com/youtube/v3/videos?part=snippet&fields=nextPageToken,items(id,snippet(publishedAt,channelId,channelTitle,title,description,thumbnails(medium(url))))&id=" + videoIds + "&key=" + ApiKeyHolder.youtubeKey;

        c.d.a.a_2.c_2 requestBuilder = new c.d.a.a_2.c_2<>(requestUrl);
        requestBuilder.a = d_2.HIGH;
        new c.d.a.a_2<>(requestBuilder).e(new b_2() {
            @Override
            public void a(c.d.c.a_2 httpError) {
                Log.e("Tag", "Error: " + httpError.toString());
                setLoadingVisible(false);
                loading = false;
            }

            @Override
            public void b(JSONObject response) {
                Log.e("Tag", "Response: " + response.toString());
                try {
                    SearchActivity.this.response = response;
                    items = response.getJSONArray("items");
                    // An item missing snippet, thumbnails.medium or one of the read strings is
                    // skipped, and the items after it are still read.
                    for (int i = 0; i < items.length(); i++) {
                        // Items without an id are removed here in the same way as in search(),
                        // with the same KitKat limit.
                        if (items.getJSONObject(i).has("id")) {
                            try {
                                currentItem = items.getJSONObject(i);
                                snippet = currentItem.getJSONObject("snippet");
                                thumbnails = snippet.getJSONObject("thumbnails");
                                mediumThumbnail = thumbnails.getJSONObject("medium");

                                currentVideo = new VideoInfo(snippet.getString("publishedAt"),
                                        currentItem.getString("id"), snippet.getString("channelTitle"),
                                        snippet.getString("title"), snippet.getString("description"),
                                        mediumThumbnail.getString("url"));
                                videos.add(currentVideo);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                items.remove(i);
                                i--;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // In the finally block, the adapter is rebuilt and loading is cleared even
                    // after an outer JSON error, so the list shows any videos that were already
                    // added.
                    adapter = new SearchAdapter(SearchActivity.this, videos);
                    videoList.setAdapter(adapter);

                    setLoadingVisible(false);
                    loading = false;
                }
            }
        });
    }


    /**
     * Handles taps on the nine category tabs. It turns every tab gray, highlights the tapped one,
     * takes its label as the category, then either asks for a query or runs the search.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // During a search a tap changes neither the highlight nor the category.
        if (loading) {
            return;
        }

        // Every tab is reset first, so exactly the tapped tab is left blue after the switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.filmTab.setTextColor(getColor(R.color.graySilver));
            this.musicTab.setTextColor(getColor(R.color.graySilver));
            this.sportsTab.setTextColor(getColor(R.color.graySilver));
            this.carTab.setTextColor(getColor(R.color.graySilver));
            this.animalTab.setTextColor(getColor(R.color.graySilver));
            this.entertainmentTab.setTextColor(getColor(R.color.graySilver));
            this.comedyTab.setTextColor(getColor(R.color.graySilver));
            this.gamingTab.setTextColor(getColor(R.color.graySilver));
            this.technologyTab.setTextColor(getColor(R.color.graySilver));
        } else {
            setTextViewTextColor(this, R.color.graySilver, this.filmTab);
            setTextViewTextColor(this, R.color.graySilver, this.musicTab);
            setTextViewTextColor(this, R.color.graySilver, this.sportsTab);
            setTextViewTextColor(this, R.color.graySilver, this.carTab);
            setTextViewTextColor(this, R.color.graySilver, this.animalTab);
            setTextViewTextColor(this, R.color.graySilver, this.entertainmentTab);
            setTextViewTextColor(this, R.color.graySilver, this.comedyTab);
            setTextViewTextColor(this, R.color.graySilver, this.gamingTab);
            setTextViewTextColor(this, R.color.graySilver, this.technologyTab);
        }

        // The label text becomes the category, so the lookup in search() only works while each
        // tab's text equals a key put into categoryIds in onCreate.
        switch (v.getId()) {
            case R.id.tv_animal:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.animalTab.setTextColor(getColor(R.color.blueLight));
                } else {
                    setTextViewTextColor(this, R.color.blueLight, this.animalTab);
                }
                category = this.animalTab.getText().toString();
                break;
            case R.id.tv_car:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.carTab.setTextColor(getColor(R.color.blueLight));
                } else {
                    setTextViewTextColor(this, R.color.blueLight, this.carTab);
                }
                category = this.carTab.getText().toString();
                break;
            case R.id.tv_comedy:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.comedyTab.setTextColor(getColor(R.color.blueLight));
                } else {
                    setTextViewTextColor(this, R.color.blueLight, this.comedyTab);
                }
                category = this.comedyTab.getText().toString();
                break;
            case R.id.tv_entertainment:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.entertainmentTab.setTextColor(getColor(R.color.blueLight));
                } else {
                    setTextViewTextColor(this, R.color.blueLight, this.entertainmentTab);
                }
                category = this.entertainmentTab.getText().toString();
                break;
            case R.id.tv_film:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.filmTab.setTextColor(getColor(R.color.blueLight));
                } else {
                    setTextViewTextColor(this, R.color.blueLight, this.filmTab);
                }
                category = this.filmTab.getText().toString();
                break;
            case R.id.tv_gaming:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.gamingTab.setTextColor(getColor(R.color.blueLight));
                } else {
                    setTextViewTextColor(this, R.color.blueLight, this.gamingTab);
                }
                category = this.gamingTab.getText().toString();
                break;
            case R.id.tv_music:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.musicTab.setTextColor(getColor(R.color.blueLight));
                } else {
                    setTextViewTextColor(this, R.color.blueLight, this.musicTab);
                }
                category = this.musicTab.getText().toString();
                break;
            case R.id.tv_sports:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.sportsTab.setTextColor(getColor(R.color.blueLight));
                } else {
                    setTextViewTextColor(this, R.color.blueLight, this.sportsTab);
                }
                category = this.sportsTab.getText().toString();
                break;
            case R.id.tv_technology:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.technologyTab.setTextColor(getColor(R.color.blueLight));
                } else {
                    setTextViewTextColor(this, R.color.blueLight, this.technologyTab);
                }
                category = this.technologyTab.getText().toString();
                break;
        }
        // With an empty field the tap only sets the category, then focuses the field and shows the
        // keyboard. Otherwise the keyboard is hidden and the search runs with the trimmed text.
        if (this.searchField.getText().toString().equals("")) {
            this.searchField.requestFocus();
            if (this.inputMethodManager != null) {
                this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        } else {
            this.searchField.clearFocus();
            if (this.inputMethodManager != null) {
                this.inputMethodManager.hideSoftInputFromWindow(this.searchField.getWindowToken(), 0);
            }
            search(this.searchField.getText().toString().trim());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.grayDark));
        }

        // YouTube video category ids, keyed by tab label
        this.categoryIds.put(getString(R.string.tv_movie), "1");
        // The labels come from string resources, so the keys follow the current language, as the
        // tab texts do.
        this.categoryIds.put(getString(R.string.tv_music), "10");
        this.categoryIds.put(getString(R.string.tv_sports), "17");
        this.categoryIds.put(getString(R.string.tv_car), "2");
        this.categoryIds.put(getString(R.string.tv_animal), "15");
        this.categoryIds.put(getString(R.string.tv_entertainment), "24");
        this.categoryIds.put(getString(R.string.tv_comedy), "23");
        this.categoryIds.put(getString(R.string.tv_gaming), "20");
        this.categoryIds.put(getString(R.string.tv_technology), "28");

        this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // Default category before any tab is tapped, so the first search uses id 1.
        category = getString(R.string.tv_movie);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayShowTitleEnabled(false);

        this.adLayout = findViewById(R.id.adLayout);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.banner_id));
        this.adView.setAdSize(AdSize.BANNER);
        this.adLayout.addView(this.adView);
        this.adView.loadAd(new AdRequest.Builder().build());

        this.filmTab = findViewById(R.id.tv_film);
        this.musicTab = findViewById(R.id.tv_music);
        this.sportsTab = findViewById(R.id.tv_sports);
        this.carTab = findViewById(R.id.tv_car);
        this.animalTab = findViewById(R.id.tv_animal);
        this.entertainmentTab = findViewById(R.id.tv_entertainment);
        this.comedyTab = findViewById(R.id.tv_comedy);
        this.gamingTab = findViewById(R.id.tv_gaming);
        this.technologyTab = findViewById(R.id.tv_technology);

        this.filmTab.setOnClickListener(this);
        this.musicTab.setOnClickListener(this);
        this.sportsTab.setOnClickListener(this);
        this.carTab.setOnClickListener(this);
        this.animalTab.setOnClickListener(this);
        this.entertainmentTab.setOnClickListener(this);
        this.comedyTab.setOnClickListener(this);
        this.gamingTab.setOnClickListener(this);
        this.technologyTab.setOnClickListener(this);

        this.videoList = findViewById(R.id.rv_video);
        this.videoList.setLayoutManager(new LinearLayoutManager(this));
        // Scroll events on the results list go to SearchScrollListener, which gets this activity.
        this.videoList.addOnScrollListener(new SearchScrollListener(this));

        this.searchField = findViewById(R.id.et_search);
        // The field is focused and the keyboard is forced open, so the user can type as soon as
        // the screen opens.
        this.searchField.requestFocus();
        if (this.inputMethodManager != null) {
            this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // Hides the keyboard opened by the forced toggle, using the search field's window token
        // before the activity is destroyed.
        if (this.inputMethodManager != null) {
            this.inputMethodManager.hideSoftInputFromWindow(this.searchField.getWindowToken(), 0);
        }
        super.onDestroy();
    }

    /**
     * Runs for any menu item, without checking its id. If the field is focused, it searches when
     * text is present or reopens the keyboard when the field is empty. If the field is not
     * focused, it focuses it and shows the keyboard.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (this.searchField.hasFocus()) {
            if (this.searchField.getText().toString().equals("")) {
                this.searchField.requestFocus();
                if (this.inputMethodManager != null) {
                    this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            } else {
                this.searchField.clearFocus();
                if (this.inputMethodManager != null) {
                    this.inputMethodManager.hideSoftInputFromWindow(this.searchField.getWindowToken(), 0);
                }
                search(this.searchField.getText().toString().trim());
            }
        } else {
            this.searchField.requestFocus();
            if (this.inputMethodManager != null) {
                this.inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
