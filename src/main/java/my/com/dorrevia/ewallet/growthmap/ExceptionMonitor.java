/*
 * Sends caught exceptions and messages to MonitorWrapper only while a config switch is on. init
 * reads exception_monitor_switch from the "Monitor" config section and registers a listener that
 * re-reads it on each change. Until init runs, the switch is false and both report methods return
 * without sending anything. buildStackTrace turns a slice of stack frames into one newline-joined
 * string for the report.
 */
package my.com.dorrevia.ewallet.growthmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.plus.android.config.sdk.ConfigCenter;
import com.alipay.plus.android.config.sdk.listener.sectionconfig.ChangedDetails;
import com.alipay.plus.android.config.sdk.listener.sectionconfig.ISectionConfigListener;

import java.util.HashMap;

/**
 * 捕获异常并将其上报，由配置开关控制
 */
public class ExceptionMonitor {
    /**
     * Written by init and by the config listener, and read by each report call.
     */
    private static boolean enabled;

    public static void init() {
        enabled = readSwitchFromConfig();
        LoggerWrapper.i("ExceptionMonitor", "switch is " + enabled);
        ConfigCenter.getInstance().addSectionConfigListener("Monitor", new ISectionConfigListener() {
            @Override
            public void onConfigChanged(@NonNull String section, @Nullable JSONObject config, @NonNull ChangedDetails changedDetails) {
                enabled = readSwitchFromConfig();
                LoggerWrapper.i("ExceptionMonitor", "Config changed, now switch is " + enabled);
            }
        });
    }

    private static boolean readSwitchFromConfig() {
        JSONObject runtimeConfig = ConfigCenter.getInstance().getSectionConfig("Monitor");
        // A missing section means off; fastjson's getBooleanValue also gives false when the key is
        // absent.
        if (runtimeConfig == null) {
            return false;
        }
        return runtimeConfig.getBooleanValue("exception_monitor_switch");
    }

    public static void reportCaughtException(Throwable e, String message) {
        if (!enabled) {
            return;
        }
        // A null throwable is ignored even when reporting is on.
        if (e == null) {
            return;
        }
        try {
            if (message == null) {
                message = "";
            }
            HashMap<String, String> ext = new HashMap<>(8);
            // The exception class name goes under "message"; the exception's own text goes under
            // "errorMessage" and the caller's text under "bizMessage".
            ext.put("message", e.getClass().getCanonicalName());
            // Sends frames 0 to 2 only; a trace of fewer than three frames gives "" because to must
            // not exceed the length.
            ext.put("simpleStack", buildStackTrace(e.getStackTrace(), 0, 3));
            ext.put("errorMessage", e.getMessage());
            ext.put("bizMessage", message);
            ext.put("exceptionType", "AppNormalCaughtError");
            MonitorWrapper.exception("APP_CAUGHT_EXCEPTION", ext);
        } catch (Throwable ex) {
            LoggerWrapper.e("ExceptionMonitor", "ExceptionMonitor reportWithBizMessage error ", ex);
        }
    }

    /**
     * Reports with an empty bizMessage.
     */
    public static void reportCaughtException(Throwable e) {
        reportCaughtException(e, "");
    }

    /**
     * 上报一条已捕获的消息
     *
     * @param message 内容
     */
    public static void reportCaughtMessage(String message) {
        // A null message is not checked and is put into the map as null.
        if (!enabled) {
            return;
        }
        HashMap<String, String> ext = new HashMap<>(4);
        ext.put("message", message);
        ext.put("exceptionType", "AppNormalCaughtMessage");
        // Frame 0 is this method, since the Throwable is created here; frames 1 to 3 are the
        // caller and the two frames above it.
        ext.put("simpleStack", buildStackTrace(new Throwable().getStackTrace(), 1, 4));
        MonitorWrapper.exception("APP_CAUGHT_MESSAGE", ext);
    }

    /**
     * Joins frames from index from (inclusive) to to (exclusive) with newlines. Example: from 1,
     * to 4 on a 6-frame stack gives frames 1, 2 and 3 on three lines. An empty range or a negative
     * from throws inside the try and yields "".
     */
    private static String buildStackTrace(StackTraceElement[] stack, int from, int to) {
        if (stack == null || stack.length == 0) {
            return "";
        }
        if (to < 0 || to > stack.length) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        try {
            for (int i = from; i < to; i++) {
                builder.append(stack[i].toString()).append("\n");
            }
            // Drops the trailing newline; on an empty range the builder is empty, so this throws
            // and the catch returns "".
            builder.deleteCharAt(builder.length() - 1);
        } catch (Exception e) {
            return "";
        }
        return builder.toString();
    }
}
