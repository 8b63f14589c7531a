/*
 * Static helpers for bonding a BluetoothDevice, each logging the boolean result. createBond and
 * setPin call the public device methods directly. cancelBondProcess and removeBond look their
 * method up by name through reflection, and any failure in lookup, invocation or unboxing is
 * logged and returned as false.
 */
package com.alibaba.ariver.commonability.bluetooth.bt;

import android.bluetooth.BluetoothDevice;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.lang.reflect.Method;

public class BondUtils {

    public static boolean createBond(BluetoothDevice device){
        boolean ret = device.createBond();
        RVLogger.d("CommonAbility#BondUtils", "createBond:" + ret);
        return ret;
    }

    public static boolean cancelBondProcess(BluetoothDevice device){
        boolean ret = false;
        Method method = null;
        try {
            // getMethod finds only public methods. If the name is absent, NoSuchMethodException is
            // caught below and the result is false.
            method = BluetoothDevice.class.getMethod("cancelBondProcess");
            method.setAccessible(true);
            ret = (Boolean) method.invoke(device, (Object[]) null);
            RVLogger.d("CommonAbility#BondUtils", "createBond:" + ret);
        } catch (Exception e) {
            RVLogger.e("CommonAbility#BondUtils", "cancelBondProcess", e);
            return false;
        }
        return ret;
    }

    public static boolean removeBond(BluetoothDevice device){
        boolean ret = false;
        Method method = null;
        try {
            // Same reflective pattern as cancelBondProcess; a null or non-Boolean result fails the
            // cast and is caught as false.
            method = BluetoothDevice.class.getMethod("removeBond");
            method.setAccessible(true);
            ret = (Boolean) method.invoke(device, (Object[]) null);
            RVLogger.d("CommonAbility#BondUtils", "removeBond:" + ret);
        } catch (Exception e) {
            RVLogger.e("CommonAbility#BondUtils", "removeBond", e);
            return false;
        }
        return ret;
    }

    public static boolean setPin(BluetoothDevice device, byte[] pin) {
        boolean ret = device.setPin(pin);
        RVLogger.e("CommonAbility#BondUtils", "setPin:" + ret);
        return ret;
    }
}
