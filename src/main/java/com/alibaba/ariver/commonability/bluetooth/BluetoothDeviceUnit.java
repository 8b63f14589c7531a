/*
 * Makes an interceptor for each deviceId that checks the map of connected centrals it was given. A
 * device missing from the map ends the call with error 10006.
 */
package com.alibaba.ariver.commonability.bluetooth;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothLeCentral;
import com.alibaba.ariver.commonability.core.workflow.InterceptWorkflowUnit;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/** Stops the flow when the device is not connected through this service. */
class BluetoothDeviceUnit {
    /**
     * The owner's map itself is stored, not a copy, so each check sees the connections as they are
     * at that moment.
     */
    private final Map<String, BluetoothLeCentral> connectedCentrals;

    BluetoothDeviceUnit(Map<String, BluetoothLeCentral> connectedCentrals) {
        this.connectedCentrals = connectedCentrals;
    }

    InterceptWorkflowUnit containDevice(final String deviceId) {
        return new InterceptWorkflowUnit() {
            @Override
            protected boolean onIntercept() {
                // The lookup is by exact key, so the id must be spelled exactly as it was when the
                // connection was stored.
                return !connectedCentrals.containsKey(deviceId);
            }

            @Override
            public void onError(BridgeCallback callback) {
                JSONObject result = new JSONObject();
                // The page receives code 10006 with the message "no connection" as a JSON reply.
                result.put(BluetoothLeService.KEY_ERROR, 10006);
                result.put(BluetoothLeService.KEY_ERROR_MESSAGE, "no connection");
                callback.sendJSONResponse(result);
            }
        };
    }
}
