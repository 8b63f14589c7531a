/*
 * A workflow step for classic bluetooth APIs that passes only when the service exists and is
 * opened and the default adapter is enabled.
 */
package com.alibaba.ariver.commonability.bluetooth.workflow;

import com.alibaba.ariver.commonability.bluetooth.bt.BluetoothService;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;

/** Goes on only while the classic service is open and the adapter on. */
public class BTStateUnit implements WorkflowUnit {
    private final BluetoothService service;

    private BTStateUnit(BluetoothService service) {
        this.service = service;
    }

    public static BTStateUnit create(BluetoothService service) {
        return new BTStateUnit(service);
    }

    @Override
    public boolean onNext() {
        return service != null && service.isOpened() && Units.adapterOn();
    }

    @Override
    public void onProcess(JSONObject json, BridgeCallback callback) {
        // An unopened service is reported before the adapter state, so with both wrong the page
        // gets 10000, not 10001. When everything holds, nothing is sent.
        if (service == null || !service.isOpened()) {
            Units.notInitialized(json, callback);
        } else if (!Units.adapterOn()) {
            Units.notAvailable(json, callback);
        }
    }
}
