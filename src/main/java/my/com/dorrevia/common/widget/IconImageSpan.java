/*
 * Image span that centers its drawable vertically in the line. It sets the line metrics around the
 * icon, raised by an eighth of the font height.
 */
package my.com.dorrevia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class IconImageSpan extends ImageSpan {
    public IconImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            canvas.save();
            // Center the drawable vertically between the line's top and bottom.
            canvas.translate(x, ((bottom - top) - drawable.getBounds().bottom) / 2);
            // Example: top 10, bottom 50 and icon height 20 draw the icon from 20 to 40.
            canvas.translate(0.0f, top);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return 0;
        }
        Rect bounds = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            int fontHeight = paintMetrics.bottom - paintMetrics.top;
            int halfIconHeight = (bounds.bottom - bounds.top) / 2;
            // For example, with icon height 40 and font height 48, the half height is 20 and the
            // shift is 6. Ascent and top become -26, and descent and bottom become 14.
            int shift = fontHeight / 8;
            int descent = halfIconHeight - shift;
            fontMetricsInt.top = -(halfIconHeight + shift);
            fontMetricsInt.ascent = -(halfIconHeight + shift);
            fontMetricsInt.bottom = descent;
            fontMetricsInt.descent = descent;
        }
        // The span is as wide as the drawable's right bound.
        return bounds.right;
    }
}
