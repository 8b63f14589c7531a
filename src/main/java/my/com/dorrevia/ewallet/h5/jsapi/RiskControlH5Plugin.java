/*
 * Exposes the secVIVerify bridge action to H5 pages and runs a VIEngine verification when a page
 * calls it. onPrepare registers the action, and handleEvent passes only that action to
 * startRiskControl; it returns false for any other action, leaving it unhandled. startRiskControl
 * flattens the call's JSON parameters into a string map, starts verification from the page's
 * activity, and returns the outcome to the page as a JSON bridge result.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.verifyidentity.framework.engine.VIAction;
import com.alipay.mobile.verifyidentity.framework.engine.VIEngine;
import com.alipay.mobile.verifyidentity.framework.engine.VIResult;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.utils.LogUtils;

public class RiskControlH5Plugin extends H5SimplePlugin {
  public static final String SECURE_VI_VERIFY_ACTION = "secVIVerify";
  public static final String LOG_TAG = "RiskControlH5Plugin";

  @Override
  public void onPrepare(H5EventFilter filter) {
    super.onPrepare(filter);
    // This registration is what routes secVIVerify events to this plugin's handleEvent.
    filter.addAction(SECURE_VI_VERIFY_ACTION);
  }

  @Override
  public boolean handleEvent(H5Event event, final H5BridgeContext context) {
    String action = event.getAction();
    String msg = "JSBridgePlugin ";
    LogUtils.info(msg + action);
    if (SECURE_VI_VERIFY_ACTION.equals(action)) {
      H5Log.d(LOG_TAG, "handle startRiskControlProcess action");
      startRiskControl(event, context);
      // The event is marked handled at once; the page's answer comes later, from the listener.
      return true;
    } else {
      // action not found, return false
      return false;
    }
  }

  private void startRiskControl(final H5Event event, final H5BridgeContext context) {

    final Activity activity = event.getActivity();
    // With no activity the method returns without calling sendBridgeResult, so the page gets no
    // callback for this call.
    if (activity == null) {
      H5Log.d(LOG_TAG, "H5 startRiskControlProcess, activity is null.");
      return;
    }

    // A null param becomes an empty object, so verification still starts with an empty map.
    JSONObject param = event.getParam() != null ? event.getParam() : new JSONObject();
    final Map<String, String> params = new HashMap<String, String>();
    for (Map.Entry<String, Object> entry : param.entrySet()) {
      // String.valueOf turns each value into text, so {"bizId":123} becomes "123" and a null value
      // becomes the string "null".
      params.put(entry.getKey(), String.valueOf(entry.getValue()));
    }

    VIEngine.startVerify(activity, 8008, params, null,
        new VIEngine.VIListener() {
          @Override
          public void onVerifyResult(VIResult result) {

            // The code goes under both resultCode and code. For example, result 1000 gives
            // {"resultCode":"1000","code":"1000","message":...}, and 1003 also adds
            // "error":"1003".
            String resultCode = String.valueOf(result.getResult());
            final JSONObject resultJSON = new JSONObject();
            resultJSON.put("resultCode", resultCode);
            resultJSON.put("code", resultCode);
            resultJSON.put("message", result.getMessage());
            // any result other than 1000 is also reported as an error
            if (result.getResult() != 1000) {
              resultJSON.put("error", String.valueOf(result.getResult()));
            }
            // Exactly one bridge result is sent for each verify result delivered to this listener.
            context.sendBridgeResult(resultJSON);
          }

          @Override
          public void onVerifyAction(VIAction action) {
            // not implement
          }
        }, null);
  }
}
