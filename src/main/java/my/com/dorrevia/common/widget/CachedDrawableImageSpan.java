/*
 * Image span that keeps its drawable through a weak reference and fetches it again with
 * getDrawable once it has been collected. getSize forces the drawable to 60 by 13 dp and copies
 * the paint's font metrics, so the line keeps its text height and the span is as wide as the
 * drawable. draw aligns the drawable's bottom with the line's bottom and lifts it by half the font
 * descent.
 */
package my.com.dorrevia.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import javax.annotation.Nullable;

import my.com.dorrevia.ewallet.library.utils.TngDensityUtil;

public class CachedDrawableImageSpan extends ImageSpan {
    private WeakReference<Drawable> cachedDrawable;

    public CachedDrawableImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Nullable
    private Drawable getCachedDrawable() {
        Drawable drawable = this.cachedDrawable != null ? this.cachedDrawable.get() : null;
        if (drawable == null) {
            drawable = getDrawable();
            this.cachedDrawable = new WeakReference<>(drawable);
        }
        return drawable;
    }

    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getCachedDrawable();
        if (drawable != null) {
            canvas.save();
            // Relies on the bounds set in getSize. For example, line bottom 100, drawable bottom
            // 39 and descent 12 place the drawable's top at 100 - 39 - 6 = 55.
            canvas.translate(x, bottom - drawable.getBounds().bottom);
            canvas.translate(0.0f, -(paint.getFontMetricsInt().descent / 2));
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getCachedDrawable();
        if (drawable == null) {
            // With no drawable, the span takes no width.
            return 0;
        }
        drawable.setBounds(0, 0, TngDensityUtil.dp2px(60), TngDensityUtil.dp2px(13));
        Rect bounds = drawable.getBounds();
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt paintMetrics = paint.getFontMetricsInt();
            fontMetricsInt.ascent = paintMetrics.ascent;
            fontMetricsInt.descent = paintMetrics.descent;
            fontMetricsInt.top = paintMetrics.top;
            fontMetricsInt.bottom = paintMetrics.bottom;
        }
        return bounds.right;
    }
}
