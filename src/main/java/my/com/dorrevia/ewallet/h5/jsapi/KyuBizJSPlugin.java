/*
 * Drives an alert page shown in H5TransActivity. When the page starts loading, the activity is
 * scheduled to finish after 8 seconds, and when loading ends the page background is dimmed with
 * JavaScript. If H5 then reports "alertDisplay", the pending finish is cancelled, a behaviour
 * event with the page URL is logged and the account id is saved in the KYU preferences;
 * "alertClose" finishes the activity at once. interceptEvent handles the page lifecycle events and
 * handleEvent the alert actions, and both share finishHandler and its single message code.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.iap.android.common.log.MonitorWrapper;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebulacore.ui.H5TransActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class KyuBizJSPlugin extends H5SimplePlugin {

    /** BIZ JSAPI action: close the alert */
    private static final String ACTION_ALERT_CLOSE = "alertClose";

    /** BIZ JSAPI action: the alert is displayed */
    private static final String ACTION_ALERT_DISPLAY = "alertDisplay";

    private static final String JS_DIM_BACKGROUND = "javascript:document.getElementsByTagName('body')[0].style.background='rgba(0,0,0,0.3)'";

    private static final int FINISH_ACTIVITY_WHAT = 1000;

    private static final long FINISH_DELAY_MS = 8000L;// 8s

    /**
     * Finishes the Activity carried in the message's obj unless it is already finishing. Any other
     * message code goes to the default handling.
     */
    private Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FINISH_ACTIVITY_WHAT:
                    LogUtils.debug("KYU FINISH_ACTIVITY");
                    if (msg.obj instanceof Activity) {
                        Activity activity = (Activity) msg.obj;
                        if (!activity.isFinishing()) {
                            activity.finish();
                            LogUtils.debug("KYU FINISH_ACTIVITY Done");
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    public void onPrepare(H5EventFilter filter) {
        // The page start and finish actions are registered so that interceptEvent sees them.
        // handleEvent passes them on to the superclass.
        super.onPrepare(filter);
        filter.addAction(ACTION_ALERT_CLOSE);
        filter.addAction(ACTION_ALERT_DISPLAY);
        filter.addAction("h5PageFinished");
        filter.addAction("h5PageStarted");

    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        if (event == null) {
            return false;
        }
        Activity activity = event.getActivity();
        if (activity == null) {
            return false;
        }
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin " + action);
        if (ACTION_ALERT_CLOSE.equals(action)) {
            // Pending finishes are removed first, so the activity is finished once now and not
            // again when the 8-second timer fires.
            finishHandler.removeMessages(FINISH_ACTIVITY_WHAT);
            finishHandler.sendMessage(finishHandler.obtainMessage(FINISH_ACTIVITY_WHAT, activity));
            return true;
        } else if (ACTION_ALERT_DISPLAY.equals(action)) {

            HashMap<String, String> dispData = new HashMap<String, String>();
            // The URL is an empty string when the event has no page.
            dispData.put("url", event.getH5page() != null ? event.getH5page().getUrl() : "");
            MonitorWrapper.behaviour("Alert_Web_Success", "", dispData);

            saveKyuState(activity);
            // Cancelling the timer keeps a displayed alert open. If alertDisplay never arrives,
            // the activity that received h5PageStarted closes after 8000 ms.
            finishHandler.removeMessages(FINISH_ACTIVITY_WHAT);
            return true;
        }
        return super.handleEvent(event, bridgeContext);
    }

    @Override
    public boolean interceptEvent(H5Event event, H5BridgeContext bridgeContext) {
        if (event == null) {
            return super.interceptEvent(event, bridgeContext);
        }
        Activity activity = event.getActivity();
        H5Page h5Page = event.getH5page();
        // Only pages in H5TransActivity, matched by simple class name, get the dimming and the
        // timer. Every path still returns the superclass result.
        if (h5Page != null && activity != null && H5TransActivity.class.getSimpleName().equals(activity.getClass().getSimpleName())) {
            String action = event.getAction();
            LogUtils.debug("KYU interceptEvent action: " + action);
            if ("h5PageFinished".equals(action)) {
                APWebView webView = h5Page.getWebView();
                if (webView != null) {
                    // dim the page background via JavaScript
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.loadUrl(JS_DIM_BACKGROUND);
                }
            } else if ("h5PageStarted".equals(action)) {

                // The timer is queued without clearing earlier ones, so each page start adds
                // another pending finish.
                finishHandler.sendMessageDelayed(finishHandler.obtainMessage(FINISH_ACTIVITY_WHAT, activity),
                        FINISH_DELAY_MS);
            }
            return super.interceptEvent(event, bridgeContext);
        }

        return super.interceptEvent(event, bridgeContext);
    }

    /**
     * Remembers the current account in the KYU shared preferences.
     */
    private void saveKyuState(Context context) {
        String accountId = TngSecurityStorage.getString(context, "accountId");
        // Without an account id nothing is saved.
        if (TextUtils.isEmpty(accountId)) {
            return;
        }
        try {
            SharedPreferences shared = context.getSharedPreferences("KYU_SP", Context.MODE_PRIVATE);
            // The stored set is copied before the add, so the instance returned by
            // SharedPreferences is never changed in place. Adding an account that is already
            // present leaves the set unchanged.
            Set<String> exited = new HashSet<String>(shared.getStringSet("EXIT_ADD_CARD_KYU", new HashSet<String>()));
            exited.add(accountId);
            LogUtils.debug("KYU Save saveKyuSP");
            SharedPreferences.Editor edit = shared.edit();
            edit.putStringSet("EXIT_ADD_CARD_KYU", exited);
            edit.apply();
        } catch (ClassCastException cce) {
            // A ClassCastException, raised when the key holds a value of another type, is logged
            // and the state is not saved.
            LogUtils.error("Save kyu shared preferences error. " + cce.getMessage());
        } catch (Throwable o) {
            LogUtils.error(o.getMessage());
        }
    }

}
