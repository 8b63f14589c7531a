/*
 * Turns the map compass on or off from the "isShowsCompass" value. When default-on-no-params is
 * enabled and the key is absent, the setting is left unchanged. The call then ends with
 * INVALID_PARAM under the quality switch and with success otherwise.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.ConvertUtils;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.fastjson.JSONObject;

public class ShowsCompassAPI extends H5MapAPI {

    @Override
    public void call(final H5MapContainer container, JSONObject params, H5JsCallback callback) {
        boolean restoreDefaultWhenNoParams = container.configController.enDefaultConfigInNoParams();
        boolean enInterfaceQualitySwitch1 = container.configController.enInterfaceQualitySwitch1();
        if (restoreDefaultWhenNoParams && !params.containsKey("isShowsCompass")) {
            if (enInterfaceQualitySwitch1) {
                callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            } else {
                callback.sendSuccess();
            }
            return;
        }
        if (enInterfaceQualitySwitch1) {
            // Under the quality switch, a value ConvertUtils cannot read as an Integer is rejected
            // before the setting is touched.
            Integer xParam = ConvertUtils.getValue(params, "isShowsCompass", Integer.class);
            if (xParam == null) {
                callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
                return;
            }
        }
        int showsCompass = H5MapUtils.getIntValue(params, "isShowsCompass");
        // Any nonzero value shows the compass, so 2 behaves like 1 and only 0 hides it.
        container.mapSettingController.setShowCompass(showsCompass != 0);
        callback.sendSuccess();
    }
}
