package my.com.dorrevia.ewallet.utils;

/**
 * The legacy ewallet name of the app's logger: each level passes on to
 * my.com.dorrevia.common.util.LogUtils, which decides whether the build logs at all.
 * logException also records the exception (Firebase), as the common logger's recordException does.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void info(String message) {
        my.com.dorrevia.common.util.LogUtils.i(message);
    }

    public static void log(String message) {
        my.com.dorrevia.common.util.LogUtils.i(message);
    }

    public static void debug(String message) {
        my.com.dorrevia.common.util.LogUtils.d(message);
    }

    public static void d(String message) {
        my.com.dorrevia.common.util.LogUtils.d(message);
    }

    public static void verbose(String message) {
        my.com.dorrevia.common.util.LogUtils.v(message);
    }

    public static void warn(String message) {
        my.com.dorrevia.common.util.LogUtils.w(message);
    }

    public static void error(String message) {
        my.com.dorrevia.common.util.LogUtils.e(message);
    }

    public static void error(Throwable e) {
        my.com.dorrevia.common.util.LogUtils.e(e, false);
    }

    public static void e(Throwable e) {
        my.com.dorrevia.common.util.LogUtils.e(e, false);
    }

    public static void logException(Throwable e) {
        my.com.dorrevia.common.util.LogUtils.e(e, true);
    }
}
