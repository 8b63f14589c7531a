/*
 * Turns a raw scan record into a BeaconDevice when the record carries a beacon frame, and returns
 * null otherwise. parse wraps parseFromBytes so that any exception, including an index past the
 * end of a short record, is logged and becomes null. parseUuid turns the hex text of the 16
 * identifier bytes into dashed UUID text before converting it.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.beacon;

import android.bluetooth.BluetoothDevice;

import com.alibaba.ariver.commonability.bluetooth.sdk.BluetoothUtils;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;

import java.util.UUID;

public class BeaconParser {

    private static BeaconDevice parseFromBytes(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (scanRecord == null || scanRecord.length == 0) {
            return null;
        }

        // The frame may start at offsets 2 through 5. The first offset whose bytes at +2 and +3
        // are 0x02 and 0x15 wins, and every later read is relative to it, up to +24.
        for (int startByte = 2; startByte <= 5; startByte++) {
            if (((scanRecord[startByte + 2] & 0xff) == 0x02) &&
                    ((scanRecord[startByte + 3] & 0xff) == 0x15)) {
                BeaconDevice beaconDevice = new BeaconDevice();
                beaconDevice.name = device.getName();
                beaconDevice.address = device.getAddress();
                beaconDevice.rssi = rssi;
                byte[] proximityUuidBytes = new byte[16];
                System.arraycopy(scanRecord, startByte + 4, proximityUuidBytes, 0, 16);
                String hexString = BluetoothUtils.bytesToHexString(proximityUuidBytes);
                beaconDevice.uuid = parseUuid(hexString);
                // Big-endian 16-bit value: bytes 0x01 0x02 give 1*256 + 2 = 258. Masking with 0xff
                // keeps bytes above 0x7F positive.
                beaconDevice.major = (scanRecord[startByte + 20] & 0xff) * 0x100 + (scanRecord[startByte + 21] & 0xff);
                beaconDevice.minor = (scanRecord[startByte + 22] & 0xff) * 0x100 + (scanRecord[startByte + 23] & 0xff);
                // Left unmasked, so the byte stays signed.
                beaconDevice.txPower = scanRecord[startByte + 24];
                return beaconDevice;
            }
        }

        // No offset matched, so the record is not treated as a beacon frame.
        return null;
    }

    public static BeaconDevice parse(BluetoothDevice device, int rssi, byte[] scanRecord) {
        BeaconDevice beaconDevice;
        try {
            beaconDevice = parseFromBytes(device, rssi, scanRecord);
        } catch (Throwable t) {
            BluetoothLogger.e("BeaconParser", "parseBeacon", t);
            beaconDevice = null;
        }
        return beaconDevice;
    }

    private static UUID parseUuid(String uuidString) {
        String uuid = "";
        // Only 32-character hex text is regrouped into the 8-4-4-4-12 form; any other length
        // leaves uuid empty.
        if (uuidString.length() == 32) {
            // Convert 00000005000000000000000000000000 -> 00000005-0000-0000-0000-000000000000
            uuid = uuidString.substring(0, 8) + "-";
            uuid += uuidString.substring(8, 12) + "-";
            uuid += uuidString.substring(12, 16) + "-";
            uuid += uuidString.substring(16, 20) + "-";
            uuid += uuidString.substring(20);
        }
        return BluetoothUtils.getUUIDFromString(uuid);
    }

}
