/*
 * Replaces the container's httpRequest bridge so that every call, whatever its url, headers,
 * method, data, timeout or dataType, is answered with one fixed error and no network request is
 * made. The override keeps the parent's binding annotations, so scripts still reach this method
 * through the bridge on the network executor.
 */
package com.alipay.plus.android.tngkit.sdk.pelnevan.extension;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.core.jsapi.device.network.RequestBridgeExtension;

public class HttpBridgeExtension extends RequestBridgeExtension {

    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    @Override
    public void httpRequest(@BindingNode(Page.class) Page page, @BindingParam(name = "url") String param,
                            @BindingParam(name = "headers") Object header, @BindingParam(name = "method") String method,
                            @BindingParam(name = "data") String data, @BindingParam(name = "timeout") int timeout,
                            @BindingParam(name = "dataType") String dataType, @BindingCallback BridgeCallback callback) {
        // Without a callback there is no one to answer, so the call ends silently.
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        // Error 4 with this message is sent for every request, regardless of its parameters.
        result.put("errorMessage", "Cross-domain access permission not granted");
        result.put("error", 4);
        callback.sendJSONResponse(result);
    }

}
