/*
 * Answers requests shaped like the YouTube Data API from a bundled video list rather than live
 * data, on a loopback port chosen when start() runs; the comments below note where its answers
 * differ from the real service.
 */
package youtube.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the YouTube Data API v3, the app's server, which can't be reached here. It serves
 * the videos of its data file (videos.json beside it) on a free loopback port, and computes every
 * answer from that data and the request:
 * GET /youtube/v3/videos?chart=mostPopular&regionCode=..[&videoCategoryId=..][&pageToken=..]
 * (category 0 or none means every category; at most MAX_PAGE items a page, with nextPageToken only
 * where more follow), GET /youtube/v3/videos?id=a,b and GET /youtube/v3/search?q=..&videoCategoryId=..
 * A missing key or an unknown region gets HTTP 400 with the API's error JSON.
 * GET /vi/<id>/mqdefault.jpg, the thumbnail URL that each item names, answers a video of the data
 * file with a placeholder image (thumbnail.png beside it) and any other id with 404.
 */
public class YouTubeApiServer {
    public static final int MAX_PAGE = 10;

    private final HttpServer server;
    private final JSONArray videos;
    private final Set<String> regions = new LinkedHashSet<>();

    private YouTubeApiServer(HttpServer server, JSONArray videos) throws JSONException {
        this.server = server;
        this.videos = videos;
        for (int i = 0; i < videos.length(); i++) {
            JSONArray videoRegions = videos.getJSONObject(i).getJSONArray("regions");
            for (int j = 0; j < videoRegions.length(); j++) {
                regions.add(videoRegions.getString(j));
            }
        }
    }

    /** Starts the server on a free loopback port. */
    public static YouTubeApiServer start() throws IOException, JSONException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        YouTubeApiServer api = new YouTubeApiServer(http, new JSONObject(read(
                YouTubeApiServer.class.getResourceAsStream("videos.json"))).getJSONArray("videos"));
        http.createContext("/youtube/v3/videos", exchange -> api.answer(exchange, true));
        http.createContext("/youtube/v3/search", exchange -> api.answer(exchange, false));
        http.createContext("/vi/", api::thumbnail);
        http.start();
        return api;
    }

    /** The base URL that stands for https://www.googleapis.com. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange, boolean videosEndpoint) throws IOException {
        int status = 200;
        JSONObject body;
        try {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            String key = query.get("key");
            // Any non-empty key is accepted here, while the real API rejects a key it does not
            // recognise.
            if (key == null || key.isEmpty()) {
                status = 400;
                body = error("The request is missing a valid API key.", "keyInvalid");
            } else if (videosEndpoint && query.containsKey("id")) {
                body = byIds(query.get("id"));
            } else if (videosEndpoint && "mostPopular".equals(query.get("chart"))) {
                String region = query.get("regionCode");
                // Only regions named in the data file pass, so a valid region code that no video
                // lists is refused, unlike the real API.
                if (!regions.contains(region)) {
                    status = 400;
                    body = error("The region code " + region + " is not supported.", "invalidRegionCode");
                } else {
                    body = chart(region, query.get("videoCategoryId"), query.get("pageToken"), maxResults(query));
                }
            } else if (!videosEndpoint) {
                body = search(query.getOrDefault("q", ""), query.get("videoCategoryId"), maxResults(query));
            } else {
                status = 400;
                body = error("No filter selected. Expected one of: id, chart.", "missingRequiredParameter");
            }
        } catch (JSONException | NumberFormatException e) {
            status = 400;
            body = error(String.valueOf(e.getMessage()), "badRequest");
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void thumbnail(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        boolean known = false;
        try {
            for (int i = 0; i < videos.length() && parts.length == 4 && "mqdefault.jpg".equals(parts[3]); i++) {
                known |= videos.getJSONObject(i).getString("id").equals(parts[2]);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] image;
        try (InputStream in = YouTubeApiServer.class.getResourceAsStream("thumbnail.png")) {
            image = in.readAllBytes();
        }
        // The placeholder is a PNG served under a .jpg name, where the real thumbnail host sends
        // JPEG.
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(known ? 200 : 404, known ? image.length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            if (known) {
                out.write(image);
            }
        }
    }

    private JSONObject chart(String region, String category, String pageToken, int maxResults) throws JSONException {
        List<JSONObject> matches = new ArrayList<>();
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            if (inCategory(video, category) && video.getJSONArray("regions").toString().contains("\"" + region + "\"")) {
                matches.add(video);
            }
        }
        // Page tokens here are plain offsets such as page10, not the real API's opaque tokens.
        int start = pageToken == null || pageToken.isEmpty() ? 0 : Integer.parseInt(pageToken.replace("page", ""));
        // Pages stop at MAX_PAGE items, below the real API's limit of 50.
        int end = Math.min(matches.size(), start + Math.min(maxResults, MAX_PAGE));
        JSONArray items = new JSONArray();
        for (int i = start; i < end; i++) {
            items.put(item(matches.get(i)));
        }
        JSONObject answer = new JSONObject().put("items", items);
        if (end < matches.size()) {
            answer.put("nextPageToken", "page" + end);
        }
        return answer;
    }

    private JSONObject byIds(String ids) throws JSONException {
        JSONArray items = new JSONArray();
        for (String id : ids.split(",")) {
            for (int i = 0; i < videos.length(); i++) {
                if (videos.getJSONObject(i).getString("id").equals(id)) {
                    items.put(item(videos.getJSONObject(i)));
                }
            }
        }
        return new JSONObject().put("items", items);
    }

    private JSONObject search(String q, String category, int maxResults) throws JSONException {
        String needle = q.toLowerCase(Locale.ROOT);
        JSONArray items = new JSONArray();
        // Search answers have no paging or nextPageToken and no cap on maxResults, and they match
        // only a substring of title or description.
        for (int i = 0; i < videos.length() && items.length() < maxResults; i++) {
            JSONObject video = videos.getJSONObject(i);
            String text = (video.getString("title") + "\n" + video.getString("description")).toLowerCase(Locale.ROOT);
            if (inCategory(video, category) && text.contains(needle)) {
                items.put(new JSONObject().put("kind", "youtube#searchResult")
                        .put("id", new JSONObject().put("kind", "youtube#video").put("videoId", video.getString("id"))));
            }
        }
        return new JSONObject().put("items", items);
    }

    private static boolean inCategory(JSONObject video, String category) throws JSONException {
        return category == null || category.equals("0") || category.equals(video.getString("categoryId"));
    }

    /**
     * The part parameter, which the real API requires and uses to choose the sections it returns,
     * is never read, so every item carries snippet, contentDetails, statistics and status.
     */
    private JSONObject item(JSONObject video) throws JSONException {
        String id = video.getString("id");
        JSONObject thumbnails = new JSONObject().put("medium",
                new JSONObject().put("url", baseUrl() + "/vi/" + id + "/mqdefault.jpg"));
        return new JSONObject()
                .put("kind", "youtube#video")
                .put("id", id)
                .put("snippet", new JSONObject()
                        .put("publishedAt", video.getString("publishedAt"))
                        .put("channelId", video.getString("channelId"))
                        .put("channelTitle", video.getString("channelTitle"))
                        .put("title", video.getString("title"))
                        .put("description", video.getString("description"))
                        .put("thumbnails", thumbnails))
                .put("contentDetails", new JSONObject().put("duration", video.getString("duration")))
                .put("statistics", new JSONObject().put("viewCount", String.valueOf(video.getLong("viewCount"))))
                .put("status", new JSONObject().put("embeddable", video.getBoolean("embeddable")));
    }

    private static JSONObject error(String message, String reason) {
        try {
            JSONObject detail = new JSONObject().put("message", message).put("domain", "youtube.parameter")
                    .put("reason", reason);
            return new JSONObject().put("error", new JSONObject().put("code", 400).put("message", message)
                    .put("errors", new JSONArray().put(detail)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int maxResults(Map<String, String> query) {
        String value = query.get("maxResults");
        return value == null ? 5 : Integer.parseInt(value);
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static String read(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
