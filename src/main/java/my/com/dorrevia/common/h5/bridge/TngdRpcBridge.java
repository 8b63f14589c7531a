/*
 * Registers the JS bridge command "tngdRpc". It behaves exactly like "rpc" under a second name:
 * the handler forwards its API context, page, request and callback to the inherited
 * executeRpcCall. That method validates the inputs, runs the RPC off the calling thread and
 * replies through the callback.
 */
package my.com.dorrevia.common.h5.bridge;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.fastjson.JSONObject;

import my.com.dorrevia.apt.annnotations.JsBridgeCommand;

@JsBridgeCommand(name = "tngdRpc")
public class TngdRpcBridge extends BaseRpcBridge {
    public static final String EVENT = "tngdRpc";

    @ActionFilter
    public void tngdRpc(@BindingApiContext ApiContext apiContext, @BindingNode(Page.class) Page page,
        @BindingRequest JSONObject request, @BindingCallback BridgeCallback call) {
        executeRpcCall(apiContext, page, request, call);
    }
}
