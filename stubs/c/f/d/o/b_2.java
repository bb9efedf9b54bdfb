package c.f.d.o;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Stand-in for the dynamic links service (shut down in 2025). b(intent) reads the link from the
 * intent itself: the "link" query parameter of its data URI where it has one, else the data URI.
 * An intent without data gives a null result. Listeners are answered on the main thread.
 */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 c() {
        return INSTANCE;
    }

    public Pending b(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return new Pending(null);
        }
        String link = data.isHierarchical() ? data.getQueryParameter("link") : null;
        return new Pending(new c_2(new c.f.d.o.e.a_2(link != null ? link : data.toString())));
    }

    /** The pending result: its listeners are registered in turn and answered on the main thread. */
    public static class Pending {
        private final c_2 result;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        Pending(c_2 result) {
            this.result = result;
        }

        public Pending f(Activity activity, OnSuccessListener<? super c_2> listener) {
            mainHandler.post(() -> listener.onSuccess(result));
            return this;
        }

        public Pending d(Activity activity, OnFailureListener listener) {
            // Reading the link from the intent cannot fail, so failure listeners are never called.
            return this;
        }
    }
}
