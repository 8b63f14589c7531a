/*
 * Answers the "getGrayScaleValue" bridge action with whether the config-center key named by the
 * page's grayScaleCode is on. handleEvent stores the context, dispatches on the action, and
 * sendGrayScaleValue replies synchronously. The reply is {"returnValue": "true"} or
 * {"returnValue": "false"}, carrying a string rather than a JSON boolean.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5CoreNode;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class JSCdpPlugin extends H5SimplePlugin {
    public static final String CLASS_TAG = "JSCdpPlugin";

    private static final String GRAY_SCALE_VALUE_ACTION = "getGrayScaleValue";

    /**
     * Overwritten on every handleEvent call, so it only ever holds the most recent context;
     * replies in this class use the method parameter instead.
     */
    private H5BridgeContext bridgeContext;

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(GRAY_SCALE_VALUE_ACTION);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        this.bridgeContext = bridgeContext;
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin " + action);

        switch (action) {
            case GRAY_SCALE_VALUE_ACTION:
                sendGrayScaleValue(event, bridgeContext);
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onInitialize(H5CoreNode node) {
        super.onInitialize(node);
    }

    private void sendGrayScaleValue(H5Event event, H5BridgeContext bridgeContext) {
        JSONObject request = event.getParam();

        // Without params nothing is sent back, so the page's callback does not fire.
        if (null == request) {
            return;
        }

        String grayScaleKey = request.getString("grayScaleCode");
        boolean grayScaleValue = ConfigCenterUtils.isConfigKeyOn(grayScaleKey);
        JSONObject grayScaleResponse = new JSONObject();
        // String.valueOf turns the flag into "true" or "false", so page code must compare strings;
        // JSGetGrayScalePlugin replies with a real boolean instead.
        grayScaleResponse.put("returnValue", String.valueOf(grayScaleValue));
        bridgeContext.sendBridgeResult(grayScaleResponse);
    }
}
