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

    public BulletSpanImp(int i, @ColorInt int i2, int i3) {
        this.gapWidth = i;
        this.color = i2;
        this.radius = i3;
    }

    @Override
    public void drawLeadingMargin(@NonNull Canvas canvas, @NonNull Paint paint, int i, int i2, int i3, int i4, int i5, @NonNull CharSequence charSequence, int i6, int i7, boolean z, @Nullable Layout layout) {
        // Only the line where the span starts gets a bullet. Later lines keep the margin but draw
        // nothing.
        if (((Spanned) charSequence).getSpanStart(this) == i6) {
            Paint.Style style = paint.getStyle();
            int color2 = paint.getColor();
            paint.setColor(this.color);
            paint.setStyle(Paint.Style.FILL);
            // Center is one radius in from the margin edge, halfway between line top and bottom;
            // e.g. x 0, dir 1, radius 4 gives 4.
            canvas.drawCircle(i + (i2 * this.radius), (i3 + i5) / 2.0f, this.radius, paint);
            // The paint is shared with the text, so its color and style are put back.
            paint.setColor(color2);
            paint.setStyle(style);
        }
    }

    @Override
    public int getLeadingMargin(boolean z) {
        // Gap plus bullet diameter, truncated; e.g. gap 10, radius 3 gives 16.
        return (int) (this.gapWidth + (this.radius * 2.0f));
    }
}
