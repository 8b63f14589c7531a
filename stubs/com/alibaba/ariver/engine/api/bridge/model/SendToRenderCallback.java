// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.api.bridge.model;

import com.alibaba.fastjson.JSONObject;

/** Receives the page's answer to an event sent to it. */
public interface SendToRenderCallback {
    void onCallBack(JSONObject result);
}
