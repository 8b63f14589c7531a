/*
 * Switches map gestures on or off from the request's isGestureEnable value and answers success on
 * both paths.
 */
package com.alibaba.ariver.commonability.map.app.api;

import com.alibaba.ariver.commonability.map.app.bridge.H5JsCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.fastjson.JSONObject;

public class GestureEnableAPI extends H5MapAPI {
    
    @Override
    public void call(H5MapContainer mapContainer, JSONObject data, H5JsCallback callback) {
        // When the config controller enables defaults for missing params and the key is absent,
        // the current gesture setting is left unchanged.
        if (mapContainer.configController.enDefaultConfigInNoParams()
                && !data.containsKey("isGestureEnable")) {
            callback.sendSuccess();
            return;
        }
        int param = H5MapUtils.getIntValue(data, "isGestureEnable");
        // Only the value 1 enables gestures; any other number, including 0, disables them.
        mapContainer.mapSettingController.setGestureEnable(param == 1);
        callback.sendSuccess();
    }
    
}
