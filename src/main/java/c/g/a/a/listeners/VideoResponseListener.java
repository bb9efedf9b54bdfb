/*
 * Handles a JSON reply for Temp2Activity. Method b takes the first entry of items and reads its
 * publish date, id, channel title, title, description and medium thumbnail URL. It builds a
 * VideoInfo from these and passes it to showVideoDialog. Each intermediate JSON object is also
 * stored on the activity, so those fields show the latest reply even when parsing stops partway.
 */
package c.g.a.a.listeners;

import android.util.Log;

import com.cyletia.android.bluetube.Ui.Temp2Activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.video.model.VideoInfo;
import c.d.c.a_2;
import c.d.e.b_2;

public class VideoResponseListener implements b_2 {

    public final Temp2Activity activity;

    public VideoResponseListener(Temp2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void b(JSONObject response) {
        try {
            activity.responseJson = response;
            // An empty items array makes getJSONObject(0) throw a JSONException, so no dialog
            // appears and the error is only printed. A missing key has the same effect.
            activity.itemsArray = activity.responseJson.getJSONArray("items");
            activity.currentItem = activity.itemsArray.getJSONObject(0);
            activity.snippet = activity.currentItem.getJSONObject("snippet");
            activity.thumbnails = activity.snippet.getJSONObject("thumbnails");
            activity.mediumThumbnail = activity.thumbnails.getJSONObject("medium");
            VideoInfo videoDetail = new VideoInfo(
                    activity.snippet.getString("publishedAt"),
                    activity.currentItem.getString("id"),
                    activity.snippet.getString("channelTitle"),
                    activity.snippet.getString("title"),
                    activity.snippet.getString("description"),
                    activity.mediumThumbnail.getString("url")
            );
            activity.showVideoDialog(videoDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(a_2 error) {
        String errorMessage = error.getMessage();
        Log.e("Tag", String.valueOf(errorMessage));
    }
}
