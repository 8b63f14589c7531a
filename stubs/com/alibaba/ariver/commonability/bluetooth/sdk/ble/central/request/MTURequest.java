// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception.SystemException;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothLeDeviceProxy;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.GattRequest;

/** Asks for an ATT MTU; answers the one the device settled on. */
public class MTURequest extends GattRequest<Integer> {
    private final int mtu;

    private MTURequest(int mtu) {
        this.mtu = mtu;
    }

    @Override
    protected String method() {
        return "requestMtu";
    }

    @Override
    public void onProcess(Context context, BluetoothLeDeviceProxy device) {
        if (!device.requestMtu(mtu)) {
            onDeliverResponse(new SystemException("requestMtu failed"));
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        onDeliverResponse(status == BluetoothGatt.GATT_SUCCESS ? (Object) mtu
                : new SystemException("requestMtu failed#status=" + status));
    }

    public static class Builder {
        private int mtu;

        public static Builder create() {
            return new Builder();
        }

        public Builder setMTU(int mtu) {
            this.mtu = mtu;
            return this;
        }

        public MTURequest build() {
            return new MTURequest(mtu);
        }
    }
}
