/*
 * Keeps a local SQLite table of watched videos, with one row per insert and lookups by the video
 * id string. Each public method opens its own connection through the helper, does one operation
 * and closes that connection in finally, so no connection stays open between calls. The most
 * recent connection and cursor are kept in public fields that all calls share. SQLite exceptions
 * are printed and swallowed, so callers never see a failure: a failed insert is simply skipped,
 * and a failed lookup returns false.
 */
package c.g.a.a.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import app.video.model.VideoInfo;

public class HistoryDatabase extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "history.sqlite";

    /**
     * Reassigned by each method and closed before that method returns, so it does not hold a
     * usable connection between calls.
     */
    public SQLiteDatabase db;
    public Cursor cursor = null;

    public HistoryDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet. Rows are not unique by video, so
        // inserting the same video twice stores two rows.
        db.execSQL("CREATE TABLE history_code(_id INTEGER primary key autoincrement," +
                "published_at TEXT," +
                "video TEXT," +
                "channel_id TEXT," +
                "channel TEXT," +
                "title TEXT," +
                "description TEXT," +
                "duration TEXT," +
                "view_count LONG," +
                "image_path TEXT " +
                ")");
    }

    /**
     * With DATABASE_VERSION fixed at 1, this is not called for existing files, so a schema change
     * made only in onCreate would not reach databases that are already installed.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertVideo(VideoInfo video) {
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("published_at", video.publishedDate);
            values.put("video", video.videoId);
            values.put("channel_id", video.channelId);
            values.put("channel", video.channelName);
            values.put("title", video.title);
            values.put("description", video.description);
            values.put("duration", video.duration);
            values.put("view_count", video.viewCount);
            values.put("image_path", video.thumbnailUrl);
            db.insert("history_code", null, values);
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }

    public void deleteVideo(String id) {
        try {
            db = this.getWritableDatabase();
            // A null id leaves the table untouched; otherwise every row with that video id is
            // removed, including duplicates from repeated inserts.
            if (id != null)
                db.delete("history_code", "video =? ", new String[]{id});
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
    }

    public boolean isVideoInHistory(String id) {
        boolean ret = false;
        try {
            db = this.getReadableDatabase();
            cursor = db.rawQuery("SELECT * FROM history_code WHERE video =? ", new String[]{id});
            int rows = cursor.getCount();
            // Any matching row makes the result true, so duplicate rows still give a single yes.
            if (rows != 0)
                ret = true;
        } catch (SQLiteException e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed before the database so that it never outlives its connection.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return ret;
    }
}
