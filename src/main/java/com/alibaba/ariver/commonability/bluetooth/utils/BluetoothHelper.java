/*
 * Static helpers for the bluetooth JS APIs: hex encoding of raw bytes, checks of location
 * permission, adapter state and BLE support, and parsing of the UUIDs the page passes as full or
 * 16-bit ids.
 */
package com.alibaba.ariver.commonability.bluetooth.utils;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;

/** Small helpers shared by the bluetooth JS APIs. */
public class BluetoothHelper {

    /** The adapter's state as the classic service reports it (by ordinal). */
    public enum BluetoothState {
        UNSUPPORTED, OFF, ON
    }

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high nibble first, and the mask after the shift drops
            // the sign bits. So the byte -91 (0xA5) gives (b >> 4) & 0xF = 10 and b & 0xF = 5,
            // that is "A5".
            builder.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
        }
        return builder.toString();
    }

    public static boolean hasLocationPermission(Context context) {
        // Either fine or coarse location counts, and a null context gives false.
        return context != null
                && (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public static BluetoothState getBluetoothState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return BluetoothState.UNSUPPORTED;
        }
        return adapter.isEnabled() ? BluetoothState.ON : BluetoothState.OFF;
    }

    public static boolean isSupportBLE(Context context) {
        // BLE needs both an adapter and the system feature flag, and a null context gives false.
        return context != null && BluetoothAdapter.getDefaultAdapter() != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /** The UUID the id names, a 16-bit short id ("180D") taken on the Bluetooth base UUID; null if none. */
    public static UUID getUUIDFromString(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        try {
            // A four-character id is padded into the base UUID, so "180D" becomes
            // 0000180D-0000-1000-8000-00805f9b34fb. Any other length must be a full UUID string.
            if (id.length() == 4) {
                return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
            }
            return UUID.fromString(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
