/*
 * Wraps bonding calls on BluetoothDevice and logs each result. createBond and setPin use the
 * public API, while removeBond and cancelBondProcess look up hidden methods by name through
 * reflection. The reflective methods return false on any exception, such as an absent or blocked
 * method, so callers cannot tell a refused call from a failed lookup.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.bound;

import android.bluetooth.BluetoothDevice;

import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;

import java.lang.reflect.Method;

public class BondUtils {

  public static boolean createBond(BluetoothDevice device) {
   boolean result = device.createBond();
    BluetoothLogger.d("BondUtils","createBond:" + result);
    return result;
  }

  // removeBond is hidden API, invoked via reflection
  public static boolean removeBond(BluetoothDevice device) {
    try {
      Method method = BluetoothDevice.class.getMethod("removeBond");
      method.setAccessible(true);

      boolean result = (boolean) method.invoke(device);
      BluetoothLogger.d("BondUtils","removeBond:" + result);
      return result;
    } catch (Exception e) {
      BluetoothLogger.e("BondUtils","removeBond",e);
    }
    return false;
  }

  // cancelBondProcess is hidden API, invoked via reflection
  public static boolean cancelBondProcess(BluetoothDevice device) {
    try {
      Method method = BluetoothDevice.class.getMethod("cancelBondProcess");
      method.setAccessible(true);

      boolean result = (boolean) method.invoke(device);
      BluetoothLogger.d("BondUtils","createBond:" + result);
      return result;
    } catch (Exception e) {
      BluetoothLogger.e("BondUtils","cancelBondProcess",e);
    }
    return false;
  }

  public static boolean setPin(BluetoothDevice device, byte[] pin) {
    // Returns the platform result as given. BluetoothBond calls this only for PIN pairing
    // requests.
    boolean result = device.setPin(pin);
    BluetoothLogger.d("BondUtils", "setPin:" + result);
    return result;
  }
}
