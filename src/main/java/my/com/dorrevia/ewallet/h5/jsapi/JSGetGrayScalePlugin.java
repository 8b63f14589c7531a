/*
 * Answers the "getGrayScaleStatus" bridge action with whether the config-center key named by the
 * page's grayScaleKey is on. The reply is {"grayScaleStatus": true} or {"grayScaleStatus": false},
 * a JSON boolean, and it is sent synchronously. It needs both a hosting Activity and a param
 * object; if either is missing it returns without replying.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;

import my.com.dorrevia.ewallet.utils.ConfigCenterUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class JSGetGrayScalePlugin extends H5SimplePlugin {

    private static final String TAG = "JSGetGrayScalePlugin";
    private static final String GRAY_SCALE_STATUS_ACTION = "getGrayScaleStatus";

    @Override
    public void onPrepare(H5EventFilter h5EventFilter) {
        h5EventFilter.addAction(GRAY_SCALE_STATUS_ACTION);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext h5BridgeContext) {
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin " + action);
        if (GRAY_SCALE_STATUS_ACTION.equals(action)) {
            H5Log.d(TAG, "handle " + TAG + " action");
            sendGrayScaleStatus(event, h5BridgeContext);
            return true;
        }
        return false;
    }

    /**
     * 获取灰度状态，result ：true、false
     */
    private void sendGrayScaleStatus(H5Event event, H5BridgeContext h5BridgeContext) {

        // The Activity is used only as a gate here; a page with no Activity attached gets no
        // reply.
        final Activity activity = event.getActivity();

        if (activity == null) {
            return;
        }

        JSONObject request = event.getParam();

        if (request == null) {
            return;
        }

        // A missing key passes null to isConfigKeyOn, so the result then depends on how that
        // utility treats null.
        String key = request.getString("grayScaleKey");
        boolean response = ConfigCenterUtils.isConfigKeyOn(key);
        JSONObject json = new JSONObject();
        // The boolean is stored as is, unlike JSCdpPlugin, which turns the same kind of flag into
        // a string.
        json.put("grayScaleStatus", response);
        LogUtils.info("JSAPI." + getClass().getSimpleName() + ".getGrayScaleStatus.response: " + json.toString());
        h5BridgeContext.sendBridgeResult(json);
    }
}
