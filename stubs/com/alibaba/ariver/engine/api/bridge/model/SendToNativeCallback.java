// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.fastjson.JSONObject;

/** Receives the answer of a native action called through callBridgeApi. */
public interface SendToNativeCallback {
    void onCallback(JSONObject result, boolean keep);
}
