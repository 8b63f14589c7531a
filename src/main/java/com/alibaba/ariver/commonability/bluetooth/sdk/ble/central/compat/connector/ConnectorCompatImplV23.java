/*
 * Connector for API 23 and later that calls the four-argument connectGatt directly, passing the
 * requested transport (0 auto, 1 BR/EDR, 2 LE) with autoConnect false.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.connector;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Connector implementation for SDK 23+, with limited capability.
 *
 */
@RequiresApi(api = 23)
public class ConnectorCompatImplV23 extends ConnectorCompatImplV21 {
    ConnectorCompatImplV23(Context context) {
        super(context);
    }

    @Override
    public BluetoothGatt connectGatt(@NonNull BluetoothDevice device,
                                     int desiredTransport,
                                     @NonNull BluetoothGattCallback callback) {
        // There is no fallback here, so exceptions reach the caller; the delegate's two-argument
        // connectGatt catches them and returns null.
        return device.connectGatt(getContext(), false, callback, desiredTransport);
    }
}
