/*
 * The server is started and its base URL is put in the system property before any activity is
 * built, because requests read that property when they are sent. The loop follows each screen's
 * next started intent until a screen starts nothing, so the last screen built is the one the
 * launch chain settles on. print walks that screen's view tree depth first, and collect flattens
 * one list row's texts into a single line.
 */
package com.cyletia.android.bluetube;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import youtube.api.YouTubeApiServer;

/**
 * The start: runs the app under Robolectric as Android starts it. It starts the YouTube Data API
 * stand-in, points the app at it, creates the launcher activity, lets time pass, launches in turn
 * each activity that the app starts, then prints what the last screen shows and draws it into
 * target/screen.png. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        YouTubeApiServer server = YouTubeApiServer.start();
        // When this property is set, requests to the googleapis host go to this base URL instead.
        System.setProperty("youtube.api.base", server.baseUrl());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = null;
        // The loop ends once a screen has started no activity during its time slice;
        // getNextStartedActivity then returns null.
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("start: " + type.getSimpleName());
            screen = Robolectric.buildActivity(type, intent).setup().get();
            // Eighty steps of 100 ms give each screen 8 seconds of looper time. The short real
            // sleep in each step lets background threads, such as HTTP requests, post their
            // answers to be run by the next step.
            for (int i = 0; i < 80; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            // Only the first intent a screen started is followed; any others it started are not
            // read.
            intent = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());

        View root = screen.getWindow().getDecorView();
        // The decor view fills the configured window of 360 x 640 dp at xhdpi (2x), so the bitmap
        // is 720 x 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("drawn: target/screen.png");
        server.stop();
    }

    /** Prints the shown texts in order; a list prints every row it holds. */
    static void print(View view) {
        // A view that is GONE or INVISIBLE prints nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Rows are made from the adapter rather than read from the list's children, so rows off
        // screen print too. A RecyclerView without an adapter falls through to the ViewGroup
        // branch.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            RecyclerView.Adapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // Each row gets a fresh holder of its item type and is bound to position i without
                // being attached to the list.
                RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(row, i);
                StringBuilder line = new StringBuilder("row " + (i + 1) + ":");
                collect(row.itemView, line);
                System.out.println(line);
            }
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are skipped, so labels with no text add no blank lines.
            if (text.length() > 0) {
                System.out.println(text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Unlike print, collect ignores visibility and appends empty texts as well, so a row with a
     * title and an empty channel gives "row 1: | Title | ".
     */
    static void collect(View view, StringBuilder line) {
        if (view instanceof TextView) {
            line.append(" | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), line);
            }
        }
    }
}
