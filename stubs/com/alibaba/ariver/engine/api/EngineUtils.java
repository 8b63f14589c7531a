// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.api;

import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.fastjson.JSONObject;

/** Engine helpers: an event to a page goes to its render, when it has one. */
public final class EngineUtils {
    private EngineUtils() {
    }

    public static void sendToRender(Render render, String action, JSONObject param, SendToRenderCallback callback) {
        if (render != null) {
            render.sendToRender(action, param, callback);
        }
    }
}
