/*
 * A workflow step that stops a BLE JS API with error 10000 when no BluetoothLeService was handed
 * in.
 */
package com.alibaba.ariver.commonability.bluetooth.workflow;

import com.alibaba.ariver.commonability.bluetooth.BluetoothLeService;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;

/** Goes on only once the BLE service exists. */
public class BLEServiceUnit implements WorkflowUnit {
    private final BluetoothLeService service;

    private BLEServiceUnit(BluetoothLeService service) {
        this.service = service;
    }

    public static BLEServiceUnit create(BluetoothLeService service) {
        return new BLEServiceUnit(service);
    }

    @Override
    public boolean onNext() {
        return service != null;
    }

    @Override
    public void onProcess(JSONObject json, BridgeCallback callback) {
        // onProcess answers only on the same null test that onNext uses, so the error is sent
        // exactly when the workflow stops and never otherwise.
        if (service == null) {
            Units.notInitialized(json, callback);
        }
    }
}
