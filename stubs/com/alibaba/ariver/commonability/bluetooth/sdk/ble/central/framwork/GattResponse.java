// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork;

/** Gets the result of one GATT request. */
public interface GattResponse<T> {
    void onSuccess(T data);

    void onFailed(Exception e);
}
