/*
 * Makes a new interceptor for each deviceId it is given. The flow stops when the platform rejects
 * the id as a Bluetooth address, and the caller is answered with INVALID_PARAM.
 */
package com.alibaba.ariver.commonability.bluetooth;

import android.bluetooth.BluetoothAdapter;

import com.alibaba.ariver.commonability.core.workflow.InterceptWorkflowUnit;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;

/** Stops the flow when the deviceId is no Bluetooth address. */
class BluetoothAddressUnit {

    InterceptWorkflowUnit checkAddress(final String deviceId) {
        return new InterceptWorkflowUnit() {
            @Override
            protected boolean onIntercept() {
                // checkBluetoothAddress accepts only upper-case hex pairs such as
                // 00:11:22:AA:BB:CC, so a lower-case or null id also stops the flow.
                return !BluetoothAdapter.checkBluetoothAddress(deviceId);
            }

            @Override
            public void onError(BridgeCallback callback) {
                callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            }
        };
    }
}
