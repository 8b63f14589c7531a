/*
 * Base connector that opens a GATT link through the three-argument connectGatt, so it cannot pick
 * a transport; subclasses reuse the stored Context through getContext.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.connector;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Connector implementation for SDK 18+, with limited capability.
 *
 */
@RequiresApi(api = 18)
public class ConnectorCompatImpl extends ConnectorCompatDelegate {

    /**
     * Kept for the object's lifetime and passed to every connectGatt call made here and in the
     * subclasses.
     */
    private Context context;

    ConnectorCompatImpl(Context context) {
        this.context = context;
    }

    @Override
    public BluetoothGatt connectGatt(@NonNull BluetoothDevice device,
                                     int desiredTransport,
                                     @NonNull BluetoothGattCallback callback) {
        // desiredTransport is not forwarded, and autoConnect is false, so the platform tries a
        // direct connection.
        return device.connectGatt(getContext(), false, callback);
    }

    Context getContext() {
        return context;
    }

}
