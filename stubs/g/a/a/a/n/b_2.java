package g.a.a.a.n;

import android.graphics.Rect;
import android.view.View;

/**
 * Part of the stand-in for a first-run tutorial overlay library that no registry here serves: the
 * view that an overlay item marks.
 */
public class b_2 {
    public final View view;

    public b_2(View view) {
        this.view = view;
    }

    /** The view's bounds in window coordinates. */
    public Rect bounds() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
