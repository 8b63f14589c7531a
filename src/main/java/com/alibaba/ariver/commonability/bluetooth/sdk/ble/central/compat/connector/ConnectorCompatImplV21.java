/*
 * Connector for API 21 and 22 that finds the four-argument connectGatt at run time by reflection
 * so it can pass the requested transport. If the lookup or the call throws, it falls back to the
 * transport-less base call.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.connector;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;

import java.lang.reflect.Method;

/**
 * Connector implementation for SDK 21+, with limited capability.
 *
 */
@RequiresApi(api = 21)
public class ConnectorCompatImplV21 extends ConnectorCompatImpl {


    ConnectorCompatImplV21(Context context) {
        super(context);
    }

    @Override
    public BluetoothGatt connectGatt(@NonNull BluetoothDevice device,
                                     int desiredTransport,
                                     @NonNull BluetoothGattCallback callback) {
        try {
            // getMethod resolves only public methods on the device's runtime class; a missing
            // method raises NoSuchMethodException, which is caught below.
            Method connectGattMethod = device.getClass().getMethod(
                    "connectGatt",
                    Context.class,
                    boolean.class,
                    BluetoothGattCallback.class,
                    int.class);
            return (BluetoothGatt) connectGattMethod.invoke(device, getContext(), false, callback, desiredTransport);
        } catch (Exception e) {
            BluetoothLogger.e("ConnectorCompatImplV21", "Failed to reflect connectGatt method", e);
            // Any Exception, including one thrown inside connectGatt and wrapped by invoke, lands
            // here, so the fallback connects without honoring desiredTransport.
            return super.connectGatt(device, desiredTransport, callback);
        }
    }
}
