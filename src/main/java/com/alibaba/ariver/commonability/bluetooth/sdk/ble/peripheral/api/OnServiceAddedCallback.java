package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.api;

/**
 * Reports whether adding a service to the server succeeded.
 */
public interface OnServiceAddedCallback {
    void onAdded(boolean isSuccess);
}
