/*
 * Draws a bitmap cut to a circle by filling a circle with a clamped BitmapShader, and can draw a
 * solid ring around it. The constructor fixes the shader and the radius from the bitmap's shorter
 * side. setStrokeColor and setStrokeWidth return this for chaining and only take effect on the
 * next draw. The circle is centred on the bitmap's own size, not on the drawable's bounds, and the
 * intrinsic size is the bitmap's size.
 */
package com.alibaba.ariver.commonability.map.app.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleImageDrawable extends Drawable {
    private Paint paint;
    private BitmapShader shader;
    private Bitmap bitmap;
    private int radius;
    private int strokeColor = Color.WHITE;
    private int strokeWidth;

    public CircleImageDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint = new Paint();
        paint.setAntiAlias(true);
        // Half the shorter side, using integer division: a 101×60 bitmap gives a radius of 30.
        radius = Math.min(this.bitmap.getWidth(), this.bitmap.getHeight()) / 2;
    }

    public CircleImageDrawable setStrokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleImageDrawable setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // The ring is drawn only when more than 1 px of image would remain inside it. With radius
        // 30, a stroke of 28 leaves 2 px and the ring is drawn; a stroke of 29 falls back to the
        // plain image and the stroke is ignored.
        if (this.strokeWidth > 0 && this.radius - this.strokeWidth > 1) {
            int alpha = paint.getAlpha();
            // The shader is cleared so the outer circle is filled with the plain stroke colour
            // instead of the image.
            paint.setShader(null);
            paint.setColor(this.strokeColor);
            canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, radius, paint);
            // White is reset and the saved alpha restored so setAlpha still applies to the image
            // pass. The shader is left set, which is why the else branch does not clear it either.
            paint.setColor(Color.WHITE);
            paint.setAlpha(alpha);
            paint.setShader(shader);
            // The image circle shrinks by strokeWidth, so the ring shows as a band exactly
            // strokeWidth wide.
            canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, radius - strokeWidth, paint);
        } else {
            paint.setShader(shader);
            canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, radius, paint);
        }
    }

    @Override
    public int getOpacity() {
        // Translucent because the corners outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }
}
