package my.com.dorrevia.ewallet.commonui;

import android.util.Log;

/**
 * Log of the common UI widgets: each line goes to the platform log under the widget's tag.
 */
public final class CommonUiLog {

    private CommonUiLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
