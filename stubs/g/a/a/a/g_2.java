package g.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Part of the stand-in for a first-run tutorial overlay library that no registry here serves: one
 * overlay item. It covers the activity in its mask colour, leaves a circle open over its target,
 * and shows the content text and a dismiss button.
 */
public class g_2 extends FrameLayout {
    /** How the overlay comes in. */
    public interface AnimationFactory {
        void animateIn(View view);
    }

    public g.a.a.a.m.a_2 h;
    public g.a.a.a.n.b_2 g_4;
    public AnimationFactory B;
    public boolean D;
    public int m = 10;

    public final TextView contentView;
    public final Button dismissButton;
    private final LinearLayout contentBox;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Runnable onDismissed;

    public g_2(Context context) {
        super(context);
        setWillNotDraw(false);
        setClickable(true);
        maskPaint.setColor(Color.argb(220, 0, 0, 0));
        contentBox = new LinearLayout(context);
        contentBox.setOrientation(LinearLayout.VERTICAL);
        contentBox.setPadding(48, 48, 48, 48);
        contentView = new TextView(context);
        contentView.setTextColor(Color.WHITE);
        contentView.setTextSize(18);
        dismissButton = new Button(context);
        dismissButton.setOnClickListener(v -> dismiss());
        contentBox.addView(contentView);
        contentBox.addView(dismissButton);
        addView(contentBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setTarget(g.a.a.a.n.b_2 target) {
        this.g_4 = target;
    }

    public void setShape(g.a.a.a.m.a_2 shape) {
        this.h = shape;
    }

    public void setAnimationFactory(AnimationFactory factory) {
        this.B = factory;
    }

    /** Sets the content text. */
    public static void f(g_2 view, String text) {
        view.contentView.setText(text);
    }

    /** Sets the dismiss button's text. */
    public static void e(g_2 view, String text) {
        view.dismissButton.setText(text);
    }

    /** Sets the mask colour. */
    public static void b(g_2 view, int color) {
        view.maskPaint.setColor(color);
    }

    /** Sets the content text's colour. */
    public static void c(g_2 view, int color) {
        view.contentView.setTextColor(color);
    }

    /** With true, a tap anywhere on the overlay dismisses it too. */
    public static void a(g_2 view, boolean dismissOnTouch) {
        view.setOnClickListener(dismissOnTouch ? v -> view.dismiss() : null);
    }

    /** Lays the overlay over the activity's content, or over the whole window. */
    public void show(Activity activity, boolean overWholeWindow) {
        ViewGroup parent = overWholeWindow ? (ViewGroup) activity.getWindow().getDecorView()
                : activity.findViewById(android.R.id.content);
        parent.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (B != null) {
            B.animateIn(this);
        }
    }

    public void dismiss() {
        if (getParent() == null) {
            return;
        }
        ((ViewGroup) getParent()).removeView(this);
        if (onDismissed != null) {
            onDismissed.run();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The text goes to the half of the screen that the target is not in.
        if (g_4 != null) {
            Rect target = g_4.bounds();
            int gravity = target.centerY() > (bottom - top) / 2 ? Gravity.TOP : Gravity.BOTTOM;
            LayoutParams params = (LayoutParams) contentBox.getLayoutParams();
            if (params.gravity != gravity) {
                params.gravity = gravity;
                post(() -> contentBox.setLayoutParams(params));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path mask = new Path();
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (g_4 != null && h != null) {
            Rect target = g_4.bounds();
            int[] origin = new int[2];
            getLocationInWindow(origin);
            mask.addCircle(target.exactCenterX() - origin[0], target.exactCenterY() - origin[1], h.radius(), Path.Direction.CW);
        }
        canvas.drawPath(mask, maskPaint);
    }
}
