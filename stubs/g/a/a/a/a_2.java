package g.a.a.a;

import android.view.View;

/**
 * Part of the stand-in for a first-run tutorial overlay library: the overlay grows and fades in.
 */
public class a_2 implements g_2.AnimationFactory {
    @Override
    public void animateIn(View view) {
        view.setAlpha(0f);
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300);
    }
}
