package my.com.dorrevia.ewallet.commonui.ripplebackground;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import my.com.dorrevia.common.R;

/**
 * A layout that draws circles growing out of its centre behind its children, each fading out as it
 * reaches the layout's edge (the card tap screen's "waiting for a card" background). The circles
 * are staggered by an equal part of the cycle, as the compose screens' rippleLoadingAnimationModifier
 * does. startRippleAnimation starts the loop, stopRippleAnimation ends it and clears the circles.
 */
public class RippleBackground extends RelativeLayout {

    private static final int RIPPLE_AMOUNT = 4;

    private static final long DURATION_MILLIS = 4000L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int rippleColor;

    private ValueAnimator animator;

    /** Progress of the first circle in its cycle, 0..1; the others follow at equal offsets. */
    private float progress;

    public RippleBackground(Context context) {
        this(context, null);
    }

    public RippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rippleColor = ContextCompat.getColor(context, R.color.tngd_335892);
        paint.setStyle(Paint.Style.FILL);
        // A layout draws nothing of its own unless told otherwise.
        setWillNotDraw(false);
    }

    public void startRippleAnimation() {
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MILLIS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRippleAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float maxRadius = Math.max(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < RIPPLE_AMOUNT; i++) {
            float value = (progress + (float) i / RIPPLE_AMOUNT) % 1f;
            // The alpha falls as the circle grows, so it is gone when it reaches the edge.
            paint.setColor(Color.argb(Math.round(Color.alpha(rippleColor) * (1f - value)),
                Color.red(rippleColor), Color.green(rippleColor), Color.blue(rippleColor)));
            canvas.drawCircle(cx, cy, maxRadius * value, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }
}
