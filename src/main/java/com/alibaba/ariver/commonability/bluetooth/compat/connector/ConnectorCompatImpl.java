/*
 * Opens a GATT connection by calling the three-argument BluetoothDevice.connectGatt with the
 * stored context and autoConnect false, so the requested transport is not applied.
 * ConnectorCompatImplV21 falls back to this call when its reflective call fails.
 */
package com.alibaba.ariver.commonability.bluetooth.compat.connector;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Default implement for connectGatt api
 * Use system method implementation.
 */
@RequiresApi(api = 18)
public class ConnectorCompatImpl extends ConnectorCompatDelegate {

    private Context context;

    ConnectorCompatImpl(Context context) {
        this.context = context;
    }

    @Override
    public BluetoothGatt connectGatt(@NonNull BluetoothDevice device, @Transport int transport, @NonNull BluetoothGattCallback callback) {
        return device.connectGatt(getContext(), false, callback);
    }

    Context getContext() {
        return context;
    }
}
