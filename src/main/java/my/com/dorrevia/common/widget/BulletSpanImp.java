/*
 * Bullet span that draws a filled circle in its own color and radius in the leading margin, on the
 * first line of the span only. The margin is the gap plus the diameter; for example, gap 10 and
 * radius 4 give 18.
 */
package my.com.dorrevia.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BulletSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BulletSpanImp extends BulletSpan {
    private int color;
    private int gapWidth;
    private float radius;

    public BulletSpanImp(int gapWidth, @ColorInt int color, int radius) {
        this.gapWidth = gapWidth;
        this.color = color;
        this.radius = radius;
    }

    @Override
    public void drawLeadingMargin(@NonNull Canvas canvas, @NonNull Paint paint, int x, int dir, int top, int baseline, int bottom, @NonNull CharSequence text, int start, int end, boolean first, @Nullable Layout layout) {
        // Later lines of the span get the indent but no bullet.
        if (((Spanned) text).getSpanStart(this) == start) {
            Paint.Style style = paint.getStyle();
            int oldColor = paint.getColor();
            paint.setColor(this.color);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x + (dir * this.radius), (top + bottom) / 2.0f, this.radius, paint);
            // Restores the paint's color and style, so later drawing with this shared paint is
            // unaffected.
            paint.setColor(oldColor);
            paint.setStyle(style);
        }
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return (int) (this.gapWidth + (this.radius * 2.0f));
    }
}
