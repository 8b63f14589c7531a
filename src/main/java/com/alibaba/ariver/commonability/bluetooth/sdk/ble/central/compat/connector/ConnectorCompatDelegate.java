package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.connector;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;

/**
 * Class to do connection, providing backward compatibility.
 *
 */
@RequiresApi(api = 18)
public abstract class ConnectorCompatDelegate {
    /**
     * Shared across all callers; the first create() call fixes both the implementation and the
     * Context it holds, and later contexts are ignored.
     */
    private static ConnectorCompatDelegate instance;

    // use AUTO for default transport behaviors
    public final static int AUTO = 0;
    public final static int BREDR = 1;
    public final static int LE = 2;

    /**
     * Creates a connector instance.
     *
     * @param context passed to the GATT connection calls.
     */
    public static ConnectorCompatDelegate create(Context context) {
        // Not synchronized, so two threads racing the first call may each build an instance; the
        // last assignment wins.
        if (instance != null) {
            return instance;
        }

        // API 23+ calls the four-argument connectGatt directly; older versions go through the
        // reflective V21 path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            instance = new ConnectorCompatImplV23(context);
        } else {
            instance = new ConnectorCompatImplV21(context);
        }

        return instance;
    }

    //////////////////////
    // Connector API
    //////////////////////

    /**
     * Creates GATT connections to the given remote Bluetooth device with BLE mode forcefully,
     * providing backward compatibility to older SDKs.
     *
     * @see BluetoothDevice#connectGatt(Context, boolean, BluetoothGattCallback)
     */
    public BluetoothGatt connectGatt(BluetoothDevice device, BluetoothGattCallback callback) {
        // Any failure, including runtime errors from the platform, is logged and reported as null,
        // so callers must null-check the returned GATT.
        try {
            // Forces LE transport, which only takes effect where the implementation honours
            // desiredTransport.
            return connectGatt(device, LE, callback);
        } catch (Throwable e) {
            BluetoothLogger.d("ConnectorCompatDelegate", "connectGatt error");
            return null;
        }
    }

    /**
     * Creates GATT connections to the given remote Bluetooth device with specified transport
     * mode (Bluetooth Classic or Bluetooth Low-Energy),
     * providing backward compatibility older SDKs.
     *
     * @see BluetoothDevice#connectGatt(Context, boolean, BluetoothGattCallback, int)
     */
    public abstract BluetoothGatt connectGatt(BluetoothDevice device, int desiredTransport, BluetoothGattCallback callback);

}
