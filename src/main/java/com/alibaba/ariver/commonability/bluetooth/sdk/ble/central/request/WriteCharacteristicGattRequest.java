/*
 * Writes one value to a GATT characteristic through a device proxy and delivers either the
 * characteristic or a SystemException as this request's response. onProcess records the
 * hex-encoded value and both UUIDs as tracking parameters, then asks the proxy to start the write.
 * If the proxy returns false, the request fails at once. Otherwise the outcome arrives later
 * through onCharacteristicWrite, which answers only when both the service and characteristic UUIDs
 * match the ones held by the Builder. The request reads the Builder's private fields directly, so
 * the Builder is its only source of parameters.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.alibaba.ariver.commonability.bluetooth.sdk.BluetoothUtils;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.Tracker;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception.SystemException;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothLeDeviceProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.GattRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class WriteCharacteristicGattRequest extends GattRequest<BluetoothGattCharacteristic> {
    private Builder builder;

    public WriteCharacteristicGattRequest(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // Both builder UUIDs must be set before the request runs, because equals is called on
        // them.
        boolean sameService = builder.serviceUUID.equals(characteristic.getService().getUuid());
        boolean sameCharacteristic = builder.characteristicUUID.equals(characteristic.getUuid());
        if (sameService && sameCharacteristic) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                onDeliverResponse(characteristic);
            } else {
                // A matching characteristic with a non-success status still ends the request, with
                // the status code included in the message.
                onDeliverResponse(new SystemException("writeCharacteristic failed#status=" + status));
            }
        } else {
            // Write callbacks for other characteristics are only logged, and this request keeps
            // waiting for its own.
            BluetoothLogger.d("WriteCharacteristicGattRequest", "unknown serviceUUID:" + characteristic.getService().getUuid() +
                    ",characteristicUUID:" + characteristic.getUuid());
        }
    }

    @Override
    public void onProcess(Context context, BluetoothLeDeviceProxy bleDeviceProxy) {
        JSONObject param = new JSONObject();
        param.put("data", BluetoothUtils.bytesToHexString(builder.value));
        param.put("characteristicUUID", builder.characteristicUUID.toString());
        param.put("serviceUUID", builder.serviceUUID.toString());
        Tracker.get().addParam("param", param);
        // A false return means the write was not started. In that case the failure is delivered
        // here; on success the response comes from onCharacteristicWrite.
        boolean result = bleDeviceProxy.writeCharacteristic(
                builder.writeType
                , builder.serviceUUID
                , builder.characteristicUUID
                , builder.value
        );
        if (!result) {
            onDeliverResponse(new SystemException("writeCharacteristic failed"));
        }
    }

    @Override
    protected String method() {
        // Operation name that the GattRequest base class uses for this request.
        return "writeCharacteristic";
    }

    /**
     * The constructor is private, so instances start from create(). The setters chain, and build()
     * passes this Builder itself to the request.
     */
    public static class Builder {
        private UUID serviceUUID;
        private UUID characteristicUUID;
        private byte[] value;
        /**
         * Left at 0 if setWriteType is never called, and passed to the proxy unchanged.
         */
        private int writeType;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public WriteCharacteristicGattRequest build() {
            return new WriteCharacteristicGattRequest(this);
        }

        public Builder setCharacteristicUUID(UUID uuid) {
            this.characteristicUUID = uuid;
            return this;
        }

        public Builder setServiceUUID(UUID uuid) {
            this.serviceUUID = uuid;
            return this;
        }

        public Builder setValue(byte[] value) {
            this.value = value;
            return this;
        }

        public Builder setWriteType(int writeType) {
            this.writeType = writeType;
            return this;
        }
    }
}
