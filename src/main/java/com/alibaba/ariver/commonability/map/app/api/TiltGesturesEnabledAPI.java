/*
 * Enables or disables tilt gestures from "isTiltGesturesEnabled"; with default-on-no-params
 * enabled, an absent key ends in success with no change.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.fastjson.JSONObject;

public class TiltGesturesEnabledAPI extends H5MapAPI {
    @Override
    public void call(H5MapContainer container, JSONObject params, H5JsCallback callback) {
        if (container.configController.enDefaultConfigInNoParams() && !params.containsKey("isTiltGesturesEnabled")) {
            callback.sendSuccess();
            return;
        }
        int tiltGesturesEnabled = H5MapUtils.getIntValue(params, "isTiltGesturesEnabled");
        // Only exactly 1 enables tilting, so 0, 2 or any other value disables it.
        container.mapSettingController.setTiltGesturesEnable(tiltGesturesEnabled == 1);
        callback.sendSuccess();
    }
}
