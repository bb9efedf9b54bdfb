package g.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Part of the stand-in for a first-run tutorial overlay library that no registry here serves: a
 * sequence of overlay items shown one after another, each after the config's delay. How many were
 * dismissed is kept in SharedPreferences under the sequence id, and -1 once all were, so a
 * finished sequence is not shown again.
 */
public class f_2 {
    public final Activity activity;
    public final Prefs a;
    public final Queue<g_2> b = new LinkedList<>();
    public final boolean c;
    public k e = new k();
    public int f;

    public f_2(Activity activity, String sequenceId) {
        this.activity = activity;
        this.a = new Prefs(activity, sequenceId);
        this.c = sequenceId != null;
    }

    public f_2 a(g_2 item) {
        b.add(item);
        return this;
    }

    /** Shows the next item after the config's delay; the last dismissal finishes the sequence. */
    public void b() {
        final g_2 next = b.poll();
        if (next == null) {
            return;
        }
        next.onDismissed = () -> {
            if (c) {
                a.store(b.isEmpty() ? -1 : a.a() + 1);
            }
            b();
        };
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                next.show(activity, Boolean.TRUE.equals(e.e));
            }
        }, e.a);
    }

    /** The dismissal count of one sequence id. */
    public static class Prefs {
        private final SharedPreferences preferences;
        private final String key;

        public Prefs(Context context, String sequenceId) {
            this.preferences = context.getSharedPreferences("showcase_sequences", Context.MODE_PRIVATE);
            this.key = "sequence_" + sequenceId;
        }

        /** -1 once the sequence is finished, else how many items were already dismissed. */
        public int a() {
            return preferences.getInt(key, 0);
        }

        void store(int value) {
            preferences.edit().putInt(key, value).apply();
        }
    }
}
