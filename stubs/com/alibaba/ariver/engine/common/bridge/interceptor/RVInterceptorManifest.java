// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.common.bridge.interceptor;

import com.alibaba.ariver.engine.common.bridge.interceptor.api.BridgeInterceptor;
import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Map;

/** The JS API interceptors a host registers, by alias (no DefaultImpl: none is registered here). */
public interface RVInterceptorManifest extends Proxiable {
    Map<String, BridgeInterceptor> getInterceptorMeta();

    Map<String, BridgeInterceptor> getFastInterceptorMeta();
}
