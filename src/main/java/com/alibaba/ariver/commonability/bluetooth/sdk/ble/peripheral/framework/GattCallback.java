/*
 * Declares an empty public class with no fields or methods.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework;

public class GattCallback {

}
