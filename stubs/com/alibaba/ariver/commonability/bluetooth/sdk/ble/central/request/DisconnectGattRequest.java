// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception.SystemException;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothLeDeviceProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.GattRequest;

/** Disconnects; answers the device once it reports the link down. */
public class DisconnectGattRequest extends GattRequest<BluetoothDevice> {

    @Override
    protected String method() {
        return "disconnectGatt";
    }

    @Override
    public void onProcess(Context context, BluetoothLeDeviceProxy device) {
        if (!device.disconnect()) {
            onDeliverResponse(new SystemException("disconnectGatt failed"));
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            onDeliverResponse(gatt.getDevice());
        }
    }
}
