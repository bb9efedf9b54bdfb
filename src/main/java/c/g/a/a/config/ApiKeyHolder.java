/*
 * Constructing an instance copies the youtube_key string resource into the static youtubeKey
 * field, which any class can then read.
 */
package c.g.a.a.config;

import android.content.Context;

import com.cyletia.android.bluetube.R;

public class ApiKeyHolder {
    public static String youtubeKey;

    public ApiKeyHolder(Context context) {
        youtubeKey = context.getString(R.string.youtube_key);
    }
}
