// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception.SystemException;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothLeDeviceProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.GattRequest;

import java.util.UUID;

/** Reads one characteristic; answers it with the value read. */
public class ReadCharacteristicRequest extends GattRequest<BluetoothGattCharacteristic> {
    private final Builder builder;

    private ReadCharacteristicRequest(Builder builder) {
        this.builder = builder;
    }

    @Override
    protected String method() {
        return "readCharacteristic";
    }

    @Override
    public void onProcess(Context context, BluetoothLeDeviceProxy device) {
        if (!device.readCharacteristic(builder.serviceUUID, builder.characteristicUUID)) {
            onDeliverResponse(new SystemException("readCharacteristic failed"));
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Only a read of this request's pair completes it.
        if (!builder.serviceUUID.equals(characteristic.getService().getUuid())
                || !builder.characteristicUUID.equals(characteristic.getUuid())) {
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS) {
            onDeliverResponse(characteristic);
        } else {
            onDeliverResponse(new SystemException("readCharacteristic failed#status=" + status));
        }
    }

    public static class Builder {
        private UUID serviceUUID;
        private UUID characteristicUUID;

        public static Builder create() {
            return new Builder();
        }

        public Builder setServiceUUID(UUID uuid) {
            this.serviceUUID = uuid;
            return this;
        }

        public Builder setCharacteristicUUID(UUID uuid) {
            this.characteristicUUID = uuid;
            return this;
        }

        public ReadCharacteristicRequest build() {
            return new ReadCharacteristicRequest(this);
        }
    }
}
