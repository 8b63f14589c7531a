/*
 * Answers the "getCdpSpaceInfo" bridge action by asking CdpModule for the space info of the page's
 * spaceCode. The reply comes asynchronously through the callback, as a string value under the
 * "spaceInfo" key. On success, the CdpSpaceInfo is serialised to JSON text. On error, an empty
 * string is sent instead, and corner-mark callbacks are ignored. Null params, a null space info or
 * a null context all mean no reply.
 */
package my.com.dorrevia.ewallet.h5.jsapi;

import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.errorcode.IAPError;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

import java.util.ArrayList;

import my.com.dorrevia.ewallet.biz.cdp.CdpModule;
import my.com.dorrevia.ewallet.ui.home.bean.CdpCornerMark;
import my.com.dorrevia.ewallet.utils.JsonUtils;
import my.com.dorrevia.ewallet.utils.LogUtils;

public class JSGetCdpSpaceInfoPlugin extends H5SimplePlugin {

    private static final String TAG = JSEnvInfoPlugin.class.getSimpleName();
    private static final String CDP_SPACE_INFO_ACTION = "getCdpSpaceInfo";
    /**
     * Both success and error use this key, so the page reads one field and tells outcomes apart by
     * whether it is empty.
     */
    private static final String SPACE_INFO_KEY = "spaceInfo";

    @Override
    public void onPrepare(H5EventFilter h5EventFilter) {
        h5EventFilter.addAction(CDP_SPACE_INFO_ACTION);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext h5BridgeContext) {
        String action = event.getAction();
        LogUtils.info("JSBridgePlugin: " + action);
        if (CDP_SPACE_INFO_ACTION.equals(action)) {
            H5Log.d(TAG, "handle " + TAG + " action");
            requestCdpSpaceInfo(event, h5BridgeContext);
            return true;
        }
        return false;
    }

    private void requestCdpSpaceInfo(final H5Event event, final H5BridgeContext context) {

        if (event == null) {
            return;
        }

        JSONObject request = event.getParam();

        // Without params no request is made and the page gets no reply.
        if (request == null) {
            return;
        }

        // A missing "spaceCode" is passed on as null; what CdpModule does with it decides the
        // outcome.
        String spaceCode = request.getString("spaceCode");
        CdpModule.requestSpaceInfo(spaceCode, new CdpModule.CdpSpaceInfoCallback() {
            @Override
            public void onSpaceInfo(CdpSpaceInfo cdpSpaceInfo) {
                // A successful callback with null info sends nothing, unlike onError, which always
                // answers when a context exists.
                if (cdpSpaceInfo != null && context != null) {
                    String json = JsonUtils.toJson(cdpSpaceInfo);
                    LogUtils.info("JSBridgePlugin getCdpSpaceInfo = " + json);
                    // The value is JSON text, not an object, so the page has to parse it a second
                    // time.
                    context.sendBridgeResult(SPACE_INFO_KEY, json);
                }
            }

            @Override
            public void onError(IAPError iapError) {
                if (context != null) {
                    // Failure is signalled only by an empty string; the IAPError details are not
                    // forwarded to the page.
                    context.sendBridgeResult(SPACE_INFO_KEY, "");
                }
            }

            @Override
            public void onCornerMarks(ArrayList<CdpCornerMark> cdpCornerMarks) {

            }
        });
    }
}
