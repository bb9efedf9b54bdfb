package g.a.a.a;

import android.view.View;

/**
 * Part of the stand-in for a first-run tutorial overlay library: the overlay fades in.
 */
public class b_2 implements g_2.AnimationFactory {
    @Override
    public void animateIn(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300);
    }
}
