// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request;

import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception.SystemException;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothLeDeviceProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.GattRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.api.CharacteristicListener;

import java.util.UUID;

/** Turns a characteristic's notifications on or off; answers true once the descriptor is written. */
public class NotifyCharacteristicRequest extends GattRequest<Boolean> {
    private final Builder builder;

    private NotifyCharacteristicRequest(Builder builder) {
        this.builder = builder;
    }

    @Override
    protected String method() {
        return "notifyCharacteristic";
    }

    @Override
    public void onProcess(Context context, BluetoothLeDeviceProxy device) {
        if (!device.setNotification(builder.serviceUUID, builder.characteristicUUID, builder.descriptorUUID,
                builder.enable, builder.listener)) {
            onDeliverResponse(new SystemException("notifyCharacteristic failed"));
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        onDeliverResponse(status == BluetoothGatt.GATT_SUCCESS ? (Object) Boolean.TRUE
                : new SystemException("notifyCharacteristic failed#status=" + status));
    }

    public static class Builder {
        private UUID serviceUUID;
        private UUID characteristicUUID;
        private UUID descriptorUUID;
        private boolean enable;
        private CharacteristicListener listener;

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

        public Builder setDescriptorUUID(UUID uuid) {
            this.descriptorUUID = uuid;
            return this;
        }

        public Builder enableNotify(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder setCharacteristicListener(CharacteristicListener listener) {
            this.listener = listener;
            return this;
        }

        public NotifyCharacteristicRequest build() {
            return new NotifyCharacteristicRequest(this);
        }
    }
}
