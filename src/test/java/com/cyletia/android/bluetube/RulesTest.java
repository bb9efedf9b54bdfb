/*
 * Checks text and storage rules without any network. It covers the duration label Temp2Adapter
 * binds, VideoInfo's view count and age texts in English and under German, Japanese and Spanish
 * resources, and HistoryDatabase's insert, lookup and delete. Each video gets a published time a
 * chosen age before now, written in GMT, so the age texts depend only on that age.
 */
package com.cyletia.android.bluetube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.list.adapter.Temp2Adapter;
import app.video.model.VideoInfo;
import c.g.a.a.database.HistoryDatabase;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * One day in milliseconds, 86,400,000; the ages below are multiples of it, some with a small
     * offset.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Tests that set the default locale leave it changed, so it is put back for the next test.
        Locale.setDefault(defaultLocale);
    }

    static VideoInfo video(String duration, long views, long ageMillis) {
        // The pattern has no fractional seconds, and the time zone is GMT so the text matches its
        // literal Z suffix.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return new VideoInfo(format.format(new Date(System.currentTimeMillis() - ageMillis)), "id", "Channel",
                "Title", "Description", duration, views, "");
    }

    @Test
    public void durationTextForEachIsoForm() {
        Context context = RuntimeEnvironment.getApplication();
        // Each pair is an ISO 8601 duration and its expected label: with hours, minutes and
        // seconds take two digits (PT1H5S gives 1:00:05); without, minutes are unpadded (PT7S
        // gives 0:07); P1D has no time part and is shown unchanged.
        String[][] cases = {{"PT1H2M3S", "1:02:03"}, {"PT10H20M30S", "10:20:30"}, {"PT2M5S", "2:05"}, {"PT12M30S", "12:30"},
                {"PT1H5M", "1:05:00"}, {"PT1H5S", "1:00:05"}, {"PT5M", "5:00"}, {"PT45S", "0:45"}, {"PT7S", "0:07"},
                {"PT1H", "1:00:00"}, {"P1D", "P1D"}};
        ArrayList<VideoInfo> videos = new ArrayList<>();
        for (String[] c : cases) {
            videos.add(video(c[0], 1, DAY));
        }
        Temp2Adapter adapter = new Temp2Adapter(context, videos);
        for (int i = 0; i < cases.length; i++) {
            // A new holder bound to row i checks each case on its own; the ISO string doubles as
            // the failure message.
            Temp2Adapter.Temp2ViewHolder holder = (Temp2Adapter.Temp2ViewHolder) adapter.onCreateViewHolder(new FrameLayout(context), 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(cases[i][0], cases[i][1], holder.duration.getText().toString());
        }
    }

    @Test
    public void viewCountTiersInEnglish() {
        // The English texts expect US number formatting.
        Locale.setDefault(Locale.US);
        assertEquals("999 views · 3 days ago", video("PT1M", 999, 3 * DAY).getViewCountText());
        // One decimal appears only in some cases: 1,500 and 3,200,000 keep it, while 1,050,
        // 25,300, 3,100,000 and 12,450,000 show none.
        assertEquals("1.5K views · 3 days ago", video("PT1M", 1_500, 3 * DAY).getViewCountText());
        assertEquals("1K views · 3 days ago", video("PT1M", 1_050, 3 * DAY).getViewCountText());
        assertEquals("25K views · 3 days ago", video("PT1M", 25_300, 3 * DAY).getViewCountText());
        assertEquals("3M views · 3 days ago", video("PT1M", 3_100_000, 3 * DAY).getViewCountText());
        assertEquals("3.2M views · 3 days ago", video("PT1M", 3_200_000, 3 * DAY).getViewCountText());
        assertEquals("12M views · 3 days ago", video("PT1M", 12_450_000, 3 * DAY).getViewCountText());
        // Twelve billion needs a long literal and shows as 12B.
        assertEquals("12B views · 3 days ago", video("PT1M", 12_000_000_000L, 3 * DAY).getViewCountText());
        // Zero views keep only the separator and the age.
        assertEquals(" · 3 days ago", video("PT1M", 0, 3 * DAY).getViewCountText());
    }

    @Test
    public void relativeTimeUnitsInEnglish() {
        // Each age maps to one unit: 400 days gives 1 year, 59 days 1 month and 15 days 2 weeks;
        // the extra minute in the day and hour cases keeps them past the boundary.
        assertEquals("1 year ago", video("PT1M", 1, 400 * DAY).getRelativeTime());
        assertEquals("1 month ago", video("PT1M", 1, 59 * DAY).getRelativeTime());
        assertEquals("2 weeks ago", video("PT1M", 1, 15 * DAY).getRelativeTime());
        assertEquals("1 day ago", video("PT1M", 1, DAY + 60_000).getRelativeTime());
        assertEquals("5 hours ago", video("PT1M", 1, 5 * 60 * 60 * 1000 + 60_000).getRelativeTime());
        // A one-second age still prints "0 minute ago", with the unit in the singular.
        assertEquals("0 minute ago", video("PT1M", 1, 1000).getRelativeTime());
        VideoInfo unparsable = video("PT1M", 1, DAY);
        // A timestamp with milliseconds does not match the parse pattern and yields an empty
        // string.
        unparsable.publishedDate = "2026-12-01T10:15:30.123Z";
        assertEquals("", unparsable.getRelativeTime());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void germanTexts() {
        // Resources follow the de-rDE qualifier while the default locale is US; the expected
        // "54,321" and "2.5" carry US separators.
        Locale.setDefault(Locale.US);
        assertEquals("54,321 Aufrufe · vor 3 Tagen", video("PT1M", 54_321, 3 * DAY).getViewCountText());
        assertEquals("2.5 Mio. Aufrufe · vor 2 Wochen", video("PT1M", 2_500_000, 15 * DAY).getViewCountText());
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void japaneseTexts() {
        Locale.setDefault(Locale.US);
        // Japanese counts in 万 and 億: 12,000 is 1.2万 and 300,000,000 is 3億.
        assertEquals("1.2万 回視聴 · 3日前", video("PT1M", 12_000, 3 * DAY).getViewCountText());
        assertEquals("3億 回視聴 · 1年前", video("PT1M", 300_000_000, 400 * DAY).getViewCountText());
    }

    @Test
    @Config(qualifiers = "es-rES")
    public void spanishTexts() {
        Locale.setDefault(Locale.US);
        // Under Spanish resources 999,999 is written out in full rather than shortened, and 40
        // days reads as one month.
        assertEquals(" 999,999 visualizaciones · hace 1 mes", video("PT1M", 999_999, 40 * DAY).getViewCountText());
    }

    @Test
    public void historyDatabaseInsertFindAndDelete() {
        // The database sits on the Robolectric application, which is rebuilt for each test, so the
        // storage starts empty.
        HistoryDatabase database = new HistoryDatabase(RuntimeEnvironment.getApplication());
        VideoInfo first = video("PT1M", 10, DAY);
        first.videoId = "first";
        VideoInfo second = video("PT2M", 20, DAY);
        second.videoId = "second";
        database.insertVideo(first);
        database.insertVideo(second);
        assertTrue(database.isVideoInHistory("first"));
        assertFalse(database.isVideoInHistory("third"));

        // Deleting one id leaves the other row in place.
        database.deleteVideo("first");
        assertFalse(database.isVideoInHistory("first"));
        assertTrue(database.isVideoInHistory("second"));
    }
}
