package my.com.dorrevia.ewallet.biz.ocr.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, from the context's display metrics (the system's when no context is given).
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = (context != null ? context.getResources() : Resources.getSystem())
                .getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
