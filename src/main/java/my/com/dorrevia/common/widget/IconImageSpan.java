package my.com.dorrevia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class IconImageSpan extends ImageSpan {
    public IconImageSpan(Context context, int i) {
        super(context, i);
    }

    public void draw(Canvas canvas, CharSequence charSequence, int i, int i2, float f, int i3, int i4, int i5, Paint paint) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            canvas.save();
            // Center the drawable vertically between the line's top and bottom.
            canvas.translate(f, ((i5 - i3) - drawable.getBounds().bottom) / 2);
            // Offsets from the line top; e.g. top 10, bottom 70 and an icon 40 tall put it at 10 +
            // 10 = 20.
            canvas.translate(0.0f, i3);
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    public int getSize(Paint paint, CharSequence charSequence, int i, int i2, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return 0;
        }
        Rect bounds = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fontMetricsInt2 = paint.getFontMetricsInt();
            // The reported box is exactly the icon's height, centered one eighth of the font
            // height above the baseline; e.g. icon 48 and font height 32 give ascent -28, descent
            // 20. A short icon makes the line short too.
            int i3 = fontMetricsInt2.bottom - fontMetricsInt2.top;
            int i4 = (bounds.bottom - bounds.top) / 2;
            int i5 = i3 / 8;
            int i6 = i4 - i5;
            fontMetricsInt.top = -(i4 + i5);
            fontMetricsInt.ascent = -(i4 + i5);
            fontMetricsInt.bottom = i6;
            fontMetricsInt.descent = i6;
        }
        return bounds.right;
    }
}
