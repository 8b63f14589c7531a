/*
 * Shows an image clipped to a rounded rectangle that matches the view's bounds, and can hold the
 * view to a height/width ratio. onSizeChanged keeps the clip rectangle equal to the current size,
 * setCorners sets the four corner radii, and draw clips the canvas to that shape before the normal
 * ImageView drawing runs.
 */
package com.alipay.plus.tiny.dynamic.widget.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alipay.plus.tiny.dynamic.widget.util.RatioSizeUtil;

@SuppressLint("AppCompatCustomView")
public class HwRatioSupportImageView extends ImageView implements IHwRatioSupportView {
    private float ratio = -1f;
    private RectF roundRect = new RectF();
    private float[] corners;

    public HwRatioSupportImageView(Context context) {
        super(context);
        init();
    }

    public HwRatioSupportImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Eight values, an x and y radius per corner, clockwise from top-left; all zero gives
        // square corners.
        corners = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        // roundRect starts empty and is updated by onSizeChanged.
        Path path = new Path();
        // A new path is built on each draw from the current rectangle and radii, so changes to
        // either show on the next frame.
        path.addRoundRect(roundRect, corners, Path.Direction.CW);
        canvas.clipPath(path);
        super.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int[] ret = RatioSizeUtil.processSize(ratio, widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(ret[0], ret[1]);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The clip rectangle follows the view's size.
        roundRect = new RectF(0, 0, getWidth(), getHeight());
    }

    public void setCorners(int[] corners) {
        int topLeft = corners[0];
        int topRight = corners[1];
        int bottomRight = corners[2];
        int bottomLeft = corners[3];
        // Each corner gets the same x and y radius, taken from the array as pixels. The input
        // needs at least four entries, ordered top-left, top-right, bottom-right, bottom-left.
        this.corners = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        // Before the first measure there is nothing to redraw; the first draw already uses the new
        // radii.
        if (getMeasuredWidth() > 0 && getMeasuredHeight() > 0) {
            invalidate();
        }
    }

    @Override
    public void setHeightWidthRatio(float value) {
        ratio = value;
        requestLayout();
    }
}
