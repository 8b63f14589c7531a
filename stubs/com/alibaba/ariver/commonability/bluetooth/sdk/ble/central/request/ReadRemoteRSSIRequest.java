// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception.SystemException;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothLeDeviceProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.GattRequest;

/** Reads the link's signal strength; answers it in dBm. */
public class ReadRemoteRSSIRequest extends GattRequest<Integer> {

    @Override
    protected String method() {
        return "readRemoteRssi";
    }

    @Override
    public void onProcess(Context context, BluetoothLeDeviceProxy device) {
        if (!device.readRemoteRssi()) {
            onDeliverResponse(new SystemException("readRemoteRssi failed"));
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        onDeliverResponse(status == BluetoothGatt.GATT_SUCCESS ? (Object) rssi
                : new SystemException("readRemoteRssi failed#status=" + status));
    }

    public static class Builder {
        public static Builder create() {
            return new Builder();
        }

        public ReadRemoteRSSIRequest build() {
            return new ReadRemoteRSSIRequest();
        }
    }
}
