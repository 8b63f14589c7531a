/*
 * Declares a generic interface whose implementors expose an underlying object of type T through
 * getTarget.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework;

public interface GattProfileProxy<T> {

  public T getTarget();
}
