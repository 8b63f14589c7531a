/*
 * Reads screen density and pixel size and normalizes the width/height pair. getDisplayMetrics
 * takes either the default display's real metrics or the resource metrics, chosen by a config
 * switch. It passes the pixels through getWidthAndHeight, which reports readings wider than tall
 * and may swap them, and packs the result into DisplayMetricsWrapper. All methods are static and
 * keep no state between calls.
 */
package com.alibaba.ariver.commonability.device.jsapi.system.field.group;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.alibaba.ariver.commonability.device.jsapi.system.field.tool.SystemInfoCacheManager;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVConfigService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.exthub.utils.ExceptionReportUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 屏幕尺寸获取的兼容处理：
 * 宽大于高时上报一次，并在开关打开且宽高比大于 4:3 时交换宽高
 */
@Keep
public class DisplayMetricsCompat {
    private static final String TAG = "DisplayMetricsCompat";

    public static DisplayMetricsWrapper getDisplayMetrics(@NonNull Context context) {
        DisplayMetrics displayMetrics;
        // Real metrics span the whole display including system bars, while resource metrics can be
        // smaller because they leave out system decorations.
        if (RVProxy.get(RVConfigService.class).getConfigBoolean("ta_get_physical_screen_height_width", true)) {
            displayMetrics = new DisplayMetrics();
            ((WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
        } else {
            displayMetrics = context.getResources().getDisplayMetrics();
        }

        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        float density = displayMetrics.density;
        Pair<Integer, Integer> widthAndHeight = getWidthAndHeight(widthPixels, heightPixels);
        return new DisplayMetricsWrapper(density, widthAndHeight);
    }

    public static Pair<Integer, Integer> getWidthAndHeight(int widthPixels, int heightPixels) {
        RVLogger.d(TAG, "DisplayMetricsCompat#widthPixels:" + widthPixels
              + ",heightPixels:" + heightPixels);
        // A reading whose width does not exceed its height returns untouched, with no event sent.
        if (widthPixels > heightPixels) {
            // The event is sent on every such call, before the swap switch is consulted and
            // whatever that switch is set to.
            spmWidthAndHeight(widthPixels, heightPixels);
            if (SystemInfoCacheManager.instance().getConfigCacheValue("ta_enable_compat_pixels", false)) {
                // For example, 2400×1080 gives 2.22, above 1.333, so (1080, 2400) is returned;
                // 1280×1024 gives 1.25 and is kept as is.
                double speedDiff = (double) widthPixels / heightPixels;
                // 宽高比大于 4:3 时视为宽高颠倒，交换宽高
                if (speedDiff > 4d / 3d) {
                    return new Pair<>(heightPixels, widthPixels);
                } else {
                    return new Pair<>(widthPixels, heightPixels);
                }
            } else {
                return new Pair<>(widthPixels, heightPixels);
            }
        } else {
            return new Pair<>(widthPixels, heightPixels);
        }
    }

    private static void spmWidthAndHeight(int widthPixels, int heightPixels) {
        // Every throwable is swallowed so that reporting can never break the metrics lookup; the
        // screen value looks like "2400*1080".
        try {
            Map<String, String> param = new HashMap<>();
            param.put("spmType", "screen_width");
            param.put("screen", widthPixels + "*" + heightPixels);
            ExceptionReportUtils.sendEventId("10101043", param);
        } catch (Throwable throwable) {
            // ignore
        }
    }

    /**
     * The fields are package-private, and density passes through unchanged; only the pixel pair
     * may have been swapped.
     */
    public static class DisplayMetricsWrapper {
        float density;
        int widthPixels;
        int heightPixels;

        public DisplayMetricsWrapper(float density, Pair<Integer, Integer> widthAndHeight) {
            this.density = density;
            this.widthPixels = widthAndHeight.first;
            this.heightPixels = widthAndHeight.second;
        }
    }
}
