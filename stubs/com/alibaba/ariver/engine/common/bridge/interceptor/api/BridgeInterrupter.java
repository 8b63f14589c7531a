// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.common.bridge.interceptor.api;

import com.alibaba.ariver.engine.common.bridge.interceptor.InterceptRequest;

/** An interceptor that may stop a JS API call before it is dispatched. */
public interface BridgeInterrupter {
    boolean interruptJsApiDispatch(InterceptRequest request);
}
