/*
 * Shared checks and error answers for the bluetooth service and state units.
 */
package com.alibaba.ariver.commonability.bluetooth.workflow;

import android.bluetooth.BluetoothAdapter;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;

/** The answers the service and state units share. */
final class Units {
    private Units() {
    }

    static boolean adapterOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device without a bluetooth adapter counts as off.
        return adapter != null && adapter.isEnabled();
    }

    static void notInitialized(JSONObject json, BridgeCallback callback) {
        // The error is written into the workflow's shared response object and sent at once, so any
        // fields that earlier steps put there go out with it.
        json.put("error", 10000);
        json.put("errorMessage", "bluetooth adapter is not initialized");
        callback.sendJSONResponse(json);
    }

    static void notAvailable(JSONObject json, BridgeCallback callback) {
        json.put("error", 10001);
        json.put("errorMessage", "bluetooth adapter is not available");
        callback.sendJSONResponse(json);
    }
}
