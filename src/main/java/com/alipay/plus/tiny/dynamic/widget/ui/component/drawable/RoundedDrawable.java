package com.alipay.plus.tiny.dynamic.widget.ui.component.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The button's background: its bounds filled (or stroked) in one colour with four corner radii,
 * given as top-left, top-right, bottom-left, bottom-right.
 */
public class RoundedDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float[] radius = new float[]{0f, 0f, 0f, 0f};

    public void setRadius(float[] radius) {
        this.radius = radius;
        invalidateSelf();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setPaintStyle(Paint.Style style) {
        paint.setStyle(style);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        if (paint.getStyle() != Paint.Style.FILL) {
            // a stroke is drawn inside the bounds
            float half = Math.max(paint.getStrokeWidth(), 1f) / 2f;
            rect.inset(half, half);
        }
        // Path.addRoundRect takes x/y pairs clockwise from the top left
        float[] radii = new float[]{radius[0], radius[0], radius[1], radius[1],
                radius[3], radius[3], radius[2], radius[2]};
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
