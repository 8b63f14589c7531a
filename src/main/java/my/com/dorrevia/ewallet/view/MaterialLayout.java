/*
 * Draws a circle that grows and fades over whichever leaf child a finger lands on, clipped to that
 * child's rectangle. On ACTION_DOWN the intercept hook finds the child by raw screen coordinates
 * and converts its rectangle into this layout's coordinates. It takes the rectangle's middle as
 * the center and derives per-frame radius and alpha steps. After the children are drawn, each
 * frame paints the circle, then posts another invalidate after frameDelay milliseconds until the
 * radius reaches its maximum, when reset restores the starting state. Touches are only observed
 * here, never consumed.
 */
package my.com.dorrevia.ewallet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import my.com.dorrevia.ewallet.R;

/**
 * 水波涟漪的效果
 */
public class MaterialLayout extends RelativeLayout {

    /**
     * 间隔时间
     */
    private int frameDelay = 10;
    /**
     * 持续周期
     */
    private int duration = DEFAULT_DURATION;
    /**
     * 默认持续时间 = 200毫秒
     */
    private static final int DEFAULT_DURATION = 200;
    /**
     * Starting radius of each ripple; reset puts currentRadius back to it.
     */
    private static final int DEFAULT_MIN_RADIUS = 10;
    private Paint paint = new Paint();
    private View touchedView;
    /**
     * Non-null, together with touchedView, only while a ripple is running.
     */
    private Point center = null;
    /**
     * Holds the touched child's rectangle, first in screen coordinates from hitTest, then shifted
     * into this layout's coordinates by computeCenter.
     */
    private RectF bounds;
    private int currentRadius = DEFAULT_MIN_RADIUS;
    private int maxRadius = DEFAULT_MIN_RADIUS;
    private int color = Color.LTGRAY;
    private int radiusStep = DEFAULT_MIN_RADIUS / 10;
    private float radiusRatio = DEFAULT_RADIUS_RATIO;
    private static final float DEFAULT_RADIUS_RATIO = .8f;
    private int alpha = DEFAULT_ALPHA;
    private static final int DEFAULT_ALPHA = 255;
    private int alphaStep = 5;
    private static final int DEFAULT_ALPHA_STEP = 5;
    private static final int DEFAULT_START_RADIUS = 10;
    private int baseAlpha;

    public MaterialLayout(Context context) {
        this(context, null);
    }

    public MaterialLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaterialLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) return;
        if (attrs != null) readAttributes(context, attrs);
        setupPaint();
        setWillNotDraw(false);
        setDrawingCacheEnabled(true);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaterialLayout);
        // Attribute positions in the MaterialLayout styleable; missing values fall back to the
        // defaults, with frameDelay falling back to 10.
        color = attributes.getColor(2, Color.LTGRAY);
        duration = attributes.getInteger(3, DEFAULT_DURATION);
        frameDelay = attributes.getInteger(4, DEFAULT_MIN_RADIUS);
        alpha = attributes.getInteger(0, DEFAULT_ALPHA);
        radiusRatio = attributes.getFloat(5, DEFAULT_RADIUS_RATIO);
        attributes.recycle();
    }

    private void setupPaint() {
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setAlpha(alpha);
        baseAlpha = alpha;
    }

    private boolean hitTest(View v, float x, float y) {
        // Side effect: bounds keeps the last tested view's rectangle, and computeCenter relies on
        // it holding the view that matched.
        updateBounds(v);
        return bounds.contains(x, y);
    }

    private void updateBounds(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        final int left = location[0];
        final int top = location[1];
        bounds = new RectF(left, top, left + v.getWidth(), top + v.getHeight());
    }

    private void computeCenter() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        bounds.left -= location[0];
        bounds.right -= location[0];
        bounds.top -= location[1];
        bounds.bottom -= location[1];
        // Example: layout at screen (0, 100) and child at (20, 150)-(220, 250) give (20, 50)-(220,
        // 150), so the center is (120, 100).
        int centerX = (int) (bounds.left + bounds.right) / 2;
        int centerY = (int) (bounds.top + bounds.bottom) / 2;
        center = new Point(centerX, centerY);
    }

    /**
     * Depth-first in child order; nested groups are searched but never returned themselves, so the
     * result is the first leaf containing the point, or null.
     */
    private View findTouchedView(ViewGroup vg, float x, float y) {
        int count = vg.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = vg.getChildAt(i);
            if (v instanceof ViewGroup) {
                View found = findTouchedView((ViewGroup) v, x, y);
                if (found != null) return found;
                continue;
            }
            if (hitTest(v, x, y)) return v;
        }
        return null;
    }

    private boolean hasReachedMaxRadius() {
        return currentRadius >= maxRadius;
    }

    private void computeRadii(View view) {
        // Example: a 200 by 100 child with ratio 0.8 gives 100 * 0.8 = 80; duration 200 over
        // frameDelay 10 is 20 frames, so radiusStep = max(1, 70 / 20) = 3 and alphaStep = 155 / 20
        // = 7. iterations must not be 0, or the divisions throw.
        maxRadius = (int) ((Math.max(view.getWidth(), view.getHeight()) / 2) * radiusRatio);
        int iterations = duration / frameDelay;
        int radiusDelta = maxRadius - DEFAULT_START_RADIUS;
        radiusStep = Math.max(1, radiusDelta / iterations);
        alphaStep = (alpha - 100) / iterations;
    }

    private void handleTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are screen-based, matching the rectangles built by hitTest.
            touchedView = findTouchedView(this, event.getRawX(), event.getRawY());
            if (touchedView != null) {
                computeCenter();
                computeRadii(touchedView);
                invalidate();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        handleTouch(event);
        // Returns the normal result, so children still get the touch.
        return super.onInterceptTouchEvent(event);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children first, so the circle is painted on top of them.
        super.dispatchDraw(canvas);
        drawRipple(canvas);
    }

    private void drawRipple(Canvas canvas) {
        if (isRippling()) {
            currentRadius += radiusStep;
            alpha -= alphaStep;
            canvas.clipRect(bounds);
            paint.setAlpha(alpha);
            canvas.drawCircle(center.x, center.y, currentRadius, paint);
        }
        // Each frame ends either in reset or in another delayed invalidate, which brings the next
        // dispatchDraw.
        if (hasReachedMaxRadius()) reset();
        else scheduleRedraw();
    }

    private void scheduleRedraw() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        }, frameDelay);
    }

    private boolean isRippling() {
        return center != null && touchedView != null;
    }

    private void reset() {
        center = null;
        bounds = null;
        currentRadius = DEFAULT_MIN_RADIUS;
        alpha = baseAlpha;
        touchedView = null;
        invalidate();
    }
}
