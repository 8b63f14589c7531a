/*
 * Calls the public four-argument BluetoothDevice.connectGatt directly with the stored context,
 * autoConnect false and the requested transport. ConnectorCompatDelegate.create picks this class
 * on API 23 and later, so no reflection is needed there.
 */
package com.alibaba.ariver.commonability.bluetooth.compat.connector;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Use system method implementation.
 * for android api level >= 23
 */
@RequiresApi(api = 23)
public class ConnectorCompatImplV23 extends ConnectorCompatImplV21 {

    ConnectorCompatImplV23(Context context) {
        super(context);
    }

    @Override
    public BluetoothGatt connectGatt(@NonNull BluetoothDevice device, @Transport int transport, @NonNull BluetoothGattCallback callback) {
        return device.connectGatt(getContext(), false, callback, transport);
    }
}
