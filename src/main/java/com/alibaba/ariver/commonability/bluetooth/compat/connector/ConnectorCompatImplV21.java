/*
 * Passes the requested transport to connectGatt on API 21 and 22 by looking up the four-argument
 * overload through reflection on the device's class. If the lookup or the invocation throws, the
 * error is logged and the three-argument call in ConnectorCompatImpl is used instead. In that case
 * the transport is dropped, but the connection attempt still goes ahead.
 */
package com.alibaba.ariver.commonability.bluetooth.compat.connector;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.lang.reflect.Method;

/**
 * Reflect connectGatt method
 * for android api level in [21-22]
 */
@RequiresApi(api = 21)
public class ConnectorCompatImplV21 extends ConnectorCompatImpl {

    ConnectorCompatImplV21(Context context) {
        super(context);
    }

    @Override
    public BluetoothGatt connectGatt(@NonNull BluetoothDevice device, @Transport int transport, @NonNull BluetoothGattCallback callback) {
        try {
            Method method = device.getClass().getMethod("connectGatt", Context.class, boolean.class, BluetoothGattCallback.class, int.class);
            return (BluetoothGatt) method.invoke(device, getContext(), false, callback, transport);
        } catch (Exception e) {
            RVLogger.e("ConnectorCompatImplV21", "Failed to reflect connectGatt method", e);
        }
        return super.connectGatt(device, transport, callback);
    }
}
