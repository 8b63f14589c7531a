/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork;

public final class EmptyHolder {
}
