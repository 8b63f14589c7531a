/*
 * Holds one parsed beacon advertisement, made up of the identity fields uuid, major and minor plus
 * the signal and device details that BeaconParser fills in. Equality compares only uuid, major and
 * minor, so two sightings of the same beacon with different rssi, name or address count as equal.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.beacon;

import androidx.annotation.NonNull;

import java.util.UUID;

public class BeaconDevice {

    public String address;

    public int major;

    public int minor;

    public String name;

    public int rssi;

    public long timeStamp;

    /**
     * Signed one-byte value copied from the advertisement, so a raw byte of 0xC5 is stored as -59.
     */
    public int txPower;

    public UUID uuid;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BeaconDevice)) {
            return false;
        }
        BeaconDevice target = (BeaconDevice) obj;
        return uuid.equals(target.uuid) && major == target.major && minor == target.minor;
    }

    @Override
    public int hashCode() {
        // Built from the text of uuid and minor; equal devices share both, so their hashes match.
        String tmp = uuid + ":" + minor + ":" + minor;
        return tmp.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "BeaconDevice [" +
                "uuid=" + uuid +
                ", major=" + major +
                ", minor=" + minor +
                ", rssi=" + rssi +
                ", txPower=" + txPower +
                ", timeStamp=" + timeStamp +
                ", name=" + name +
                ", address=" + address +
                ']';
    }
}
