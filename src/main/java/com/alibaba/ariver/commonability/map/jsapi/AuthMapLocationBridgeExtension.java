/*
 * Answers the authMapLocation bridge action on the urgent executor by writing a debug log entry
 * with the action name and returning a success response, without reading any request parameters.
 */
package com.alibaba.ariver.commonability.map.jsapi;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.NativeActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class AuthMapLocationBridgeExtension extends SimpleBridgeExtension {

    public static final String AUTH_MAP_LOCATION = "authMapLocation";

    @ThreadType(ExecutorType.URGENT)
    @ActionFilter(AUTH_MAP_LOCATION)
    @NativeActionFilter
    @AutoCallback
    public BridgeResponse authMapLocation() {
        RVLogger.d("RVMap:AuthMapLocationBridgeExtension", AUTH_MAP_LOCATION);
        // Success is returned on every call, since the method has no branch that could report an
        // error.
        return BridgeResponse.SUCCESS;
    }
}
