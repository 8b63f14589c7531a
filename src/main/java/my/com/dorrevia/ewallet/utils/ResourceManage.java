/*
 * Resolves colour and drawable resources, choosing the older Resources call on early API levels
 * and ContextCompat otherwise.
 */
package my.com.dorrevia.ewallet.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.content.ContextCompat;

import my.com.dorrevia.ewallet.lib.common.utils.TngPackageUtils;

public class ResourceManage {


    public static int getColorCompat(Context newBase, int color) {
        // Below API 23, as reported by TngPackageUtils, the colour comes from Resources.getColor
        // without a theme.
        return TngPackageUtils.getSdkVersion() < 23 ? newBase.getResources().getColor(color) : ContextCompat.getColor(newBase, color);
    }

    public static Drawable getDrawableCompat(Context context, int icon) {
        // Lollipop is API 21; earlier devices use Resources.getDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return ContextCompat.getDrawable(context, icon);
        } else {
            return context.getResources().getDrawable(icon);
        }
    }
}
