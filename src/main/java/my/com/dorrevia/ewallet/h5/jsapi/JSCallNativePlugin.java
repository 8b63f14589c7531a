/*
 * Handles the callNative bridge action, through which a page reports a result named bindcardResult
 * to native code. The page sends a name and a data string, and the data string is parsed as JSON
 * for source and action. When the name is bindcardResult, routeBindCardResult picks a native
 * screen from those two values. No bridge reply is sent on any path.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import my.com.dorrevia.ewallet.h5.PPUEnterHelper;
import my.com.dorrevia.ewallet.ui.home.HomeListActivity;
import my.com.dorrevia.ewallet.ui.newprofile.NewProfileActivity;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.json.JSONException;

public class JSCallNativePlugin extends H5SimplePlugin {
    private static final String callNativeAction = "callNative";

    private static final String bindCardResultName = "bindcardResult";

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(callNativeAction);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        LogUtils.info("JSBridgePlugin " + event.getAction());
        if (TextUtils.equals(event.getAction(), callNativeAction)) {
            handleCallNative(event, context);
            return true;
        }
        // Actions other than callNative fall back to the H5SimplePlugin default.
        return super.handleEvent(event, context);
    }

    private void handleCallNative(H5Event event, H5BridgeContext context) {
        if (event == null) {
            return;
        }
        Activity activity = event.getActivity();
        if (activity == null) {
            LogUtils.debug("H5 startRiskControlProcess, activity is null.");
            return;
        }
        JSONObject param = event.getParam();
        LogUtils.info("JSCallNativePlugin  " + param);
        if (param == null) {
            return;
        }
        try {
            // data must be a string holding JSON; a missing data key returns silently.
            String dataStr = param.getString("data");
            if (dataStr == null) {
                return;
            }
            String name = param.getString("name");
            // Parsing uses org.json, whose getString throws JSONException when source or action is
            // absent. That happens before the name check, so any name sent with incomplete data
            // ends in the catch below.
            org.json.JSONObject data = new org.json.JSONObject(dataStr);
            String source = data.getString("source");
            String action = data.getString("action");
            if (TextUtils.equals(name, bindCardResultName)) {
                routeBindCardResult(activity, source, action);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 路由收尾
     */
    private void routeBindCardResult(Activity activity, String source, String action) {
        // source is matched against the target constants in PPUEnterHelper; sources without a
        // case, such as p2p or CardLink, fall out of the switch with no effect.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        switch (source) {
            case PPUEnterHelper.profileTarget:
            case PPUEnterHelper.reloadHomeTarget:
            case PPUEnterHelper.autoReloadTarget:
                if (TextUtils.equals(action, PPUEnterHelper.doneAction)) {
                } else if (TextUtils.equals(action, PPUEnterHelper.cancelAction)) {
                }
                break;
            case PPUEnterHelper.homeReminderTarget:
                // From HomeReminder, action back opens NewProfileActivity.
                if (TextUtils.equals(action, PPUEnterHelper.backAction)) {
                    // 回到个人中心
                    NewProfileActivity.start(activity);

                } else if (TextUtils.equals(action, PPUEnterHelper.cancelAction)) {

                } else if (TextUtils.equals(action, PPUEnterHelper.doneAction)) {
                }
                break;
            case PPUEnterHelper.reloadResultTarget:
            case PPUEnterHelper.tpaPayResultTarget:
            case PPUEnterHelper.smePayResultTarget:
                // For these three result sources, back opens NewProfileActivity and cancel opens
                // HomeListActivity. For example, source TPAPayResult with action cancel ends in
                // HomeListActivity.start(activity, "INTENT_PPU_H5_BACK", false).
                if (TextUtils.equals(action, PPUEnterHelper.backAction)) {
                    // 回到个人中心的钱包卡包页
                    NewProfileActivity.start(activity);
                } else if (TextUtils.equals(action, PPUEnterHelper.cancelAction)) {
                    // 回到首页钱包页
                    HomeListActivity.start(activity,
                            "INTENT_PPU_H5_BACK",
                            false);
                } else if (TextUtils.equals(action, PPUEnterHelper.doneAction)) {
                }
                break;
        }
    }
}
