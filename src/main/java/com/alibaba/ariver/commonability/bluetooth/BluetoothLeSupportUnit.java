/*
 * Interceptor that ends the flow when BluetoothHelper reports no BLE support for the given
 * context. The caller then gets error 10009 in a JSON reply.
 */
package com.alibaba.ariver.commonability.bluetooth;

import android.content.Context;

import com.alibaba.ariver.commonability.bluetooth.utils.BluetoothHelper;
import com.alibaba.ariver.commonability.core.workflow.InterceptWorkflowUnit;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.fastjson.JSONObject;

/** Stops the flow on a device without BLE. */
class BluetoothLeSupportUnit extends InterceptWorkflowUnit {
    private final Context context;

    BluetoothLeSupportUnit(Context context) {
        this.context = context;
    }

    @Override
    protected boolean onIntercept() {
        // The check runs each time the flow reaches this unit; the result is not cached.
        return !BluetoothHelper.isSupportBLE(context);
    }

    @Override
    public void onError(BridgeCallback callback) {
        JSONObject result = new JSONObject();
        // Code 10009 and its message are what the page sees for missing BLE.
        result.put(BluetoothLeService.KEY_ERROR, 10009);
        result.put(BluetoothLeService.KEY_ERROR_MESSAGE, "bluetooth le not supported by this device");
        callback.sendJSONResponse(result);
    }
}
