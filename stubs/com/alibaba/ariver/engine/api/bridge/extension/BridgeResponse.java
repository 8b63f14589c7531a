// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.engine.api.bridge.extension;

import com.alibaba.fastjson.JSONObject;

/** A bridge action's answer as JSON: a value, or an error with "error" code and "errorMessage". */
public class BridgeResponse {
    public static final BridgeResponse SUCCESS = newValue("success", true);
    public static final Error UNKNOWN_ERROR = new Error(1, "unknown error");
    public static final Error INVALID_PARAM = new Error(2, "invalid parameter");
    public static final Error NATIVE_NODE_NULL = new Error(4, "native node is null");
    public static final Error FORBIDDEN_ERROR = new Error(3, "forbidden");

    private final JSONObject data;

    public BridgeResponse(JSONObject data) {
        this.data = data == null ? new JSONObject() : data;
    }

    public JSONObject get() {
        return data;
    }

    public static BridgeResponse newValue(String key, Object value) {
        JSONObject json = new JSONObject();
        json.put(key, value);
        return new BridgeResponse(json);
    }

    public static Error newError(int errorCode, String errorMessage) {
        return new Error(errorCode, errorMessage);
    }

    public static class Error extends BridgeResponse {
        public Error(int errorCode, String errorMessage) {
            super(new JSONObject());
            get().put("error", errorCode);
            get().put("errorMessage", errorMessage);
        }
    }
}
