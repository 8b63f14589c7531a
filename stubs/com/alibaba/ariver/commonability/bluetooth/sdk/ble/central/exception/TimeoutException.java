// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception;

/** A GATT request got no answer in its time. */
public class TimeoutException extends Exception {
    public TimeoutException(String message) {
        super(message);
    }
}
