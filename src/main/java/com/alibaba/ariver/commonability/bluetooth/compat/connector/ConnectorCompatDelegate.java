package com.alibaba.ariver.commonability.bluetooth.compat.connector;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Chooses how connectGatt is called so a transport can be passed on each API level.
 */
@RequiresApi(api = 18)
public abstract class ConnectorCompatDelegate {

    @Retention(RetentionPolicy.SOURCE)
    public @interface Transport {
    }

    /**
     * No preference of physical transport for GATT connections to remote dual-mode devices
     */
    public static final int AUTO = 0;

    /**
     * Prefer BR/EDR transport for GATT connections to remote dual-mode devices
     */
    public static final int BREDR = 1;

    /**
     * Prefer LE transport for GATT connections to remote dual-mode devices
     */
    public static final int LE = 2;

    /**
     * Always asks for LE transport; any failure, including a missing method, yields null instead
     * of throwing.
     */
    public BluetoothGatt connectGatt(BluetoothDevice device, BluetoothGattCallback callback) {
        try {
            return connectGatt(device, LE, callback);
        } catch (Throwable t) {
            RVLogger.d("ConnectorCompatDelegate", "connectGatt error");
        }
        return null;
    }

    /**
     * call connect gatt api of BluetoothDevice
     */
    public abstract BluetoothGatt connectGatt(BluetoothDevice device, @Transport int transport, BluetoothGattCallback callback);

    /**
     * Process-wide cached delegate; the context of the first create call is kept for all later
     * callers and later contexts are ignored.
     */
    private static ConnectorCompatDelegate instance = null;

    public static ConnectorCompatDelegate create(Context context) {
        if (instance != null) {
            return instance;
        }
        // API 23 and up use the public transport overload; older levels go through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            instance = new ConnectorCompatImplV23(context);
        } else {
            instance = new ConnectorCompatImplV21(context);
        }
        return instance;
    }
}
