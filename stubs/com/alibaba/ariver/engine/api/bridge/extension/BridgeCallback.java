// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

/** Sends a bridge action's answer back to the page's JS. */
public interface BridgeCallback {
    void sendJSONResponse(JSONObject data);

    void sendJSONResponse(JSONObject data, boolean keepAlive);

    void sendBridgeResponse(BridgeResponse response);
}
