package c.d.a;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the GET request of an HTTP JSON request library that no registry here serves. It
 * does a real HTTP GET on its own thread and answers the listener on the main thread. The system
 * property "youtube.api.base" (a base URL on this machine) replaces https://www.googleapis.com in
 * the request's URL; unset, the URL is used as it is.
 */
public class a_2<T> {
    public static final String BASE_PROPERTY = "youtube.api.base";
    private static final String API_HOST = "https://www.googleapis.com";

    public final c_2<T> builder;

    public a_2(c_2<T> builder) {
        this.builder = builder;
    }

    /** Sends the GET; the listener hears b(response) or a(error) on the main thread. */
    public void e(final c.d.e.b_2 listener) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        String base = System.getProperty(BASE_PROPERTY);
        final String url = base != null && builder.url.startsWith(API_HOST)
                ? base + builder.url.substring(API_HOST.length()) : builder.url;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    int status = connection.getResponseCode();
                    InputStream stream = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    String body = stream == null ? null : read(stream);
                    if (status >= 400) {
                        c.d.c.a_2 error = new c.d.c.a_2("HTTP " + status + " for " + url, body, null);
                        mainHandler.post(() -> listener.a(error));
                        return;
                    }
                    JSONObject response = new JSONObject(body);
                    mainHandler.post(() -> listener.b(response));
                } finally {
                    connection.disconnect();
                }
            } catch (IOException | JSONException e) {
                c.d.c.a_2 error = new c.d.c.a_2(e.toString(), null, e);
                mainHandler.post(() -> listener.a(error));
            }
        }, "http-get").start();
    }

    private static String read(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    /** The request's builder: the URL, and the priority in field a. */
    public static class c_2<T> {
        public final String url;
        public d_2 a;

        public c_2(String url) {
            this.url = url;
        }
    }
}
