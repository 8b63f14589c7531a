/*
 * Base class for one queued GATT operation. Subclasses start the operation in onProcess and, from
 * the BluetoothGattCallback methods they override, pass a result or an Exception to
 * onDeliverResponse, which routes it to the attached GattResponse. A disconnect during the request
 * closes the gatt and fails the request with a SystemException.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception.SystemException;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class GattRequest<T> extends BluetoothGattCallback {

    private GattResponse<T> response;
    /**
     * In milliseconds, with a default of 10 seconds; RequestDispatcher arms no timeout when this
     * is 0 or less.
     */
    private long timeout = 10 * 1000;

    protected abstract String method();

    public abstract void onProcess(Context context, BluetoothLeDeviceProxy bluetoothLeDevice);

    public GattResponse<T> getResponse() {
        return this.response;
    }

    public void setResponse(GattResponse<T> response) {
        this.response = response;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState != BluetoothProfile.STATE_DISCONNECTED) {
            return;
        }
        gatt.disconnect();
        gatt.close();
        onDeliverResponse(new SystemException("device disconnect" + "#" + "status=" + status));
    }

    /**
     * Any Exception goes to onFailed; every other value, including null, is cast unchecked to T
     * and sent to onSuccess. Nothing happens when no response is attached.
     */
    public void onDeliverResponse(Object response) {
        if (this.response == null) {
            return;
        }

        if (response instanceof Exception) {
            this.response.onFailed((Exception)response);
        } else {
            this.response.onSuccess((T) response);
        }
    }


    @Override
    public void onConnectionUpdated(BluetoothGatt gatt,
        int interval,
        int latency,
        int timeout,
        int status) {

    }
}
