package g.a.a.a.m;

import android.graphics.Rect;

import g.a.a.a.n.b_2;

/**
 * Part of the stand-in for a first-run tutorial overlay library: the circle that marks the
 * target, as wide as the target plus the padding set by b(...).
 */
public class a_2 {
    public final b_2 target;
    public int padding;

    public a_2(b_2 target) {
        this.target = target;
    }

    public void b(int padding) {
        this.padding = padding;
    }

    public float radius() {
        Rect bounds = target.bounds();
        return Math.max(bounds.width(), bounds.height()) / 2f + padding;
    }
}
