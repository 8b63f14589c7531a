// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception;

/** A GATT request failed for a reason of the system (disconnect, timeout, adapter off). */
public class SystemException extends Exception {
    public SystemException(String message) {
        super(message);
    }
}
