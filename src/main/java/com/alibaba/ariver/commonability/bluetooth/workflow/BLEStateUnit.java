/*
 * A workflow step that lets a BLE JS API go on only if its service exists, is opened and the
 * default adapter is enabled.
 */
package com.alibaba.ariver.commonability.bluetooth.workflow;

import com.alibaba.ariver.commonability.bluetooth.BluetoothLeService;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;

/** Goes on only while the BLE service is open and the adapter on. */
public class BLEStateUnit implements WorkflowUnit {
    private final BluetoothLeService service;

    private BLEStateUnit(BluetoothLeService service) {
        this.service = service;
    }

    public static BLEStateUnit create(BluetoothLeService service) {
        return new BLEStateUnit(service);
    }

    @Override
    public boolean onNext() {
        return service != null && service.isOpened() && Units.adapterOn();
    }

    @Override
    public void onProcess(JSONObject json, BridgeCallback callback) {
        // The service test comes first, so a closed service with the adapter off answers 10000
        // (not initialized) rather than 10001 (not available).
        if (service == null || !service.isOpened()) {
            Units.notInitialized(json, callback);
        } else if (!Units.adapterOn()) {
            Units.notAvailable(json, callback);
        }
    }
}
