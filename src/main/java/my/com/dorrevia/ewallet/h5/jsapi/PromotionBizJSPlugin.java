/*
 * Opens a spread panel through SpreadManager when H5 calls "showSpreadPanel". showSpreadPanel
 * copies only the "__bizid" and "source" entries from the param, picks a biz code and starts the
 * spread. On success, the copied entries and a fixed page name are written to EventTracking's
 * static fields.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.iap.android.spread.SpreadManager;
import com.alipay.iap.android.spread.listener.SpreadListener;
import com.alipay.iap.android.spread.model.SpreadResult;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import java.util.HashMap;
import java.util.Map;

import my.com.dorrevia.ewallet.lib.commonbiz.EventTracking;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class PromotionBizJSPlugin extends H5SimplePlugin {

    /** BIZ JSAPI action: show the spread panel */
    public static final String ACTION_SHOW_SPREAD_PANEL = "showSpreadPanel";

    public static final String ENV_DEV = "dev";
    public static final String ENV_SIT = "sit";
    public static final String ENV_SANDBOX = "sandbox";
    public static final String ENV_PROD = "prod";
    public static final String ENV_PRE = "pre";
    /**
     * Assigned on each showSpreadPanel call before the spread starts.
     */
    private String bizCode;

    @Override
    public void onPrepare(H5EventFilter filter) {
        filter.addAction(ACTION_SHOW_SPREAD_PANEL);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin " + action);
        switch (action) {
            case ACTION_SHOW_SPREAD_PANEL:
                showSpreadPanel(event);
                return true;
            default:
                break;
        }
        return false;
    }

    private void showSpreadPanel(H5Event event) {
        // A null event or activity ends the call without showing a panel.
        if (event == null) {
            return;
        }
        Activity activity = event.getActivity();
        if (activity == null) {
            return;
        }
        LogUtils.info("PromotionBizJSPlugin " + event.getParam());
        JSONObject param = event.getParam();
        // Only keys present in the param are copied, so a param with neither key leaves the map
        // empty, and so does a null param.
        final Map params = new HashMap();
        if (param != null) {
            boolean b = param.containsKey("__bizid");
            boolean b1 = param.containsKey("source");
            if (b) {
                params.put("__bizid", param.get("__bizid"));
            }
            if (b1) {
                params.put("source", param.get("source"));
            }
        }

        // the build environment is "prod"
        if (TextUtils.equals("prod", ENV_DEV)
                || TextUtils.equals("prod", ENV_SIT)) {
            bizCode = "P2P_PERSON_REGISTRATION";
        } else if (TextUtils.equals("prod", ENV_SANDBOX) || TextUtils.equals("prod", ENV_PROD)
                || TextUtils.equals("prod", ENV_PRE)) {
            bizCode = "P2P_PERSON_REGISTRATION";
        }
        // The literal "prod" matches neither ENV_DEV nor ENV_SIT, then matches ENV_PROD in the
        // second test, so bizCode is "P2P_PERSON_REGISTRATION" here; both branches assign that
        // same value. The cancel and failure callbacks do nothing, and no bridge result is sent on
        // any path.
        SpreadManager.getInstance().spread(activity, bizCode, 1, new SpreadListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(SpreadResult spreadResult) {
                // EventTracking's page fields are set only when the spread succeeds.
                EventTracking.currentPageName = "PROMOTION_H5_";
                EventTracking.pageParams = params;
            }

            @Override
            public void onFailure(IAPError iapError) {

            }
        });
    }
}
