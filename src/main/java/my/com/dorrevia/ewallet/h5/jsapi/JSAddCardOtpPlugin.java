/*
 * Handles the addCardOtp bridge action by opening ReloadCimbVerifyActivity with the target URL,
 * title and decoded param taken from the page's redirectContext, and reports the verification
 * outcome later through EventBus. The bridge context is kept in a field when the action arrives,
 * and a sticky Verify3dsEvent delivered on the main thread is then answered through it.
 * Registration on EventBus happens in onInitialize and is undone in onRelease.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import my.com.dorrevia.ewallet.event.Verify3dsEvent;
import my.com.dorrevia.ewallet.router.TngEndeCodeUtils;
import my.com.dorrevia.ewallet.ui.reloadcimb.ReloadCimbVerifyActivity;
import my.com.dorrevia.ewallet.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JSAddCardOtpPlugin extends H5SimplePlugin {
    private static final String addCardOtpAction = "addCardOtp";

    private H5BridgeContext bridgeContext;
    @Override
    public void onInitialize(H5CoreNode node) {
        super.onInitialize(node);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(addCardOtpAction);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin " + action);
        if (TextUtils.equals(action, addCardOtpAction)) {
            startAddCardOtp(event, context);
            return true;
        }
        // Other actions go to the H5SimplePlugin default handling instead of returning false.
        return super.handleEvent(event, context);
    }

    private void startAddCardOtp(H5Event event, H5BridgeContext context) {
        if (event == null) {
            return;
        }
        Activity activity = event.getActivity();
        // Stored before the activity check, so a later Verify3dsEvent is still answered even when
        // this request opened nothing.
        bridgeContext = context;
        if (activity == null) {
            LogUtils.debug("H5 startRiskControlProcess, activity is null.");
            return;
        }
        JSONObject data = event.getParam();
        if (data == null) {
            return;
        }
        String source = data.getString("source");
        String title = data.getString("title");
        JSONObject redirectContext = data.getJSONObject("redirectContext");
        // Missing params or a missing redirectContext end the call with no reply; the page then
        // hears back only if a Verify3dsEvent arrives.
        if (redirectContext == null) {
            return;
        }
        String targetUrl = redirectContext.getString("targetUrl");
        String httpMethod = redirectContext.getString("httpMethod");
        String contentType = redirectContext.getString("contentType");
        String param = redirectContext.getString("param");
        LogUtils.info("JSAddCardOtpPlugin  " + data.toString());
        // Only targetUrl, title and param reach the activity; param is passed through
        // TngEndeCodeUtils.decode, and the last argument is always an empty string.
        ReloadCimbVerifyActivity.start(activity, targetUrl, title, TngEndeCodeUtils.decode(param), "");
    }

    @Override
    public void onRelease() {
        super.onRelease();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventBusReceive(Verify3dsEvent event) {
        if (event != null && bridgeContext != null) {
            LogUtils.info("JSAddCardOtpPlugin  " + event.verified);
            // The reply carries event.verified as a Boolean under the key isCancel.
            bridgeContext.sendBridgeResult("isCancel", Boolean.valueOf(event.verified));
        }
    }
}
