/*
 * A workflow step that stops a classic bluetooth JS API with error 10000 when no BluetoothService
 * was handed in.
 */
package com.alibaba.ariver.commonability.bluetooth.workflow;

import com.alibaba.ariver.commonability.bluetooth.bt.BluetoothService;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;

/** Goes on only once openBluetoothAdapter has created the classic service. */
public class BTServiceUnit implements WorkflowUnit {
    private final BluetoothService service;

    private BTServiceUnit(BluetoothService service) {
        this.service = service;
    }

    public static BTServiceUnit create(BluetoothService service) {
        return new BTServiceUnit(service);
    }

    @Override
    public boolean onNext() {
        return service != null;
    }

    @Override
    public void onProcess(JSONObject json, BridgeCallback callback) {
        // This null test matches onNext's, so an error is sent only in the case where the workflow
        // stops after this step.
        if (service == null) {
            Units.notInitialized(json, callback);
        }
    }
}
