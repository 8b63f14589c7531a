/*
 * Describes a remote characteristic to the page by its UUID, its service's UUID and four booleans
 * decoded from the platform's property bit mask.
 */
package com.alibaba.ariver.commonability.bluetooth.model;

import android.bluetooth.BluetoothGattCharacteristic;

/** What the page is told of a remote characteristic (serialised with fastjson). */
public class BleGattCharacteristic {
    public String characteristicId;
    public String serviceId;
    public Properties properties;

    /** The operations the characteristic allows. */
    public static class Properties {
        public boolean read;
        public boolean write;
        public boolean notify;
        public boolean indicate;
    }

    /**
     * Each flag is a mask test on getProperties(). write is true when either the acknowledged
     * write bit or the no-response write bit is set, so a mask of PROPERTY_READ |
     * PROPERTY_WRITE_NO_RESPONSE gives read and write true and notify and indicate false.
     */
    public static BleGattCharacteristic createCharacteristic(BluetoothGattCharacteristic characteristic) {
        BleGattCharacteristic result = new BleGattCharacteristic();
        result.characteristicId = characteristic.getUuid().toString();
        result.serviceId = characteristic.getService().getUuid().toString();
        int flags = characteristic.getProperties();
        result.properties = new Properties();
        result.properties.read = (flags & BluetoothGattCharacteristic.PROPERTY_READ) != 0;
        result.properties.write = (flags & (BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
        result.properties.notify = (flags & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
        result.properties.indicate = (flags & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
        return result;
    }
}
