/*
 * Starts a verify-identity session through VIEngine with request code 8008 while a four-second
 * PrepareCheck timer runs, and flags the caller's VIEngineObject as in progress.
 */
package my.com.dorrevia.ewallet.utils;

import android.content.Context;

import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;

import java.util.Map;

/**
 * Starts a verify session together with a 4 second timer
 */
public class VIEngineWrap {
    public static class VIEngineObject{
        public boolean inProgress;
    }
    public static void startVerifyWithTimeout(
            Context context,
            Map<String, Object> params,
            VIEngine.VIListener viListener,
            VIEngineObject viEngineObject,
            PrepareCheck.onTimerFinishListener timerFinishListener) {
        PrepareCheck prepareCheck = new PrepareCheck(4 * 1000);
        // If context, params or listener is null nothing starts and the flag keeps its value; when
        // all three are present, viEngineObject must be non-null.
        if (context != null && params != null && viListener != null) {
            prepareCheck.start();
            viEngineObject.inProgress = true;
            VIEngine.startVerify(context, 8008, params, null, viListener, null);
            prepareCheck.setOnTimerFinishListener(timerFinishListener);
        }
    }
}
