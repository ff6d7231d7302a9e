/*
 * startShimmer creates one ValueAnimator whose updates store a position and call invalidate.
 * dispatchDraw then paints the children and, over them, a gradient rectangle centred at that
 * position times the width. Detaching from the window cancels the animator.
 */
package tool.photo.mixer.mobile.number.tracker.phone.caller.location.mobilenumberlocator.splashexit.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose content gets a light band sweeping across it, left to right and over again, once
 * startShimmer() is called; the sweep stops when the view leaves the window.
 */
public class ShimmerLayout extends FrameLayout {
    public final Paint paint = new Paint();
    public ValueAnimator animator;
    public float position;

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void startShimmer() {
        if (animator != null) {
            return;
        }
        // Runs from -0.5 to 1.5 widths so the band starts and ends off screen: with width 400 and
        // half-width 100, the centre moves from -200 (band -300..-100) to 600 (band 500..700).
        animator = ValueAnimator.ofFloat(-0.5f, 1.5f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (animator == null) {
            return;
        }
        float center = position * getWidth();
        // A quarter of the width on each side makes the band half the view wide; CLAMP extends the
        // transparent end colours beyond it, so only the band shows.
        float half = getWidth() / 4f;
        paint.setShader(new LinearGradient(center - half, 0, center + half, 0,
                new int[]{0x00FFFFFF, 0x99FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
