// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.ConnectGattRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.DisconnectGattRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.DiscoverServicesRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.MTURequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.NotifyCharacteristicRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.ReadCharacteristicRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.ReadRemoteRSSIRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.WriteCharacteristicGattRequest;

/** One remote device and the RequestDispatcher that runs its GATT requests one at a time. */
public class BluetoothLeCentralImpl implements BluetoothLeCentral {
    private final RequestDispatcher dispatcher;
    private final BluetoothLeDeviceProxyImpl device;

    public BluetoothLeCentralImpl(Context context, String address) {
        this(context, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
    }

    public BluetoothLeCentralImpl(Context context, BluetoothDevice device) {
        this.dispatcher = new RequestDispatcher(context);
        this.device = new BluetoothLeDeviceProxyImpl(context, device, dispatcher);
        dispatcher.setBluetoothLeDevice(this.device);
    }

    @Override
    public void connectGatt(ConnectGattRequest request) {
        dispatcher.addNewRequest(request);
    }

    @Override
    public void disconnectGatt(DisconnectGattRequest request) {
        dispatcher.addNewRequest(request);
    }

    @Override
    public void discoverServices(DiscoverServicesRequest request) {
        dispatcher.addNewRequest(request);
    }

    @Override
    public void readCharacteristic(ReadCharacteristicRequest request) {
        dispatcher.addNewRequest(request);
    }

    @Override
    public void writeCharacteristic(WriteCharacteristicGattRequest request) {
        dispatcher.addNewRequest(request);
    }

    @Override
    public void notifyCharacteristic(NotifyCharacteristicRequest request) {
        dispatcher.addNewRequest(request);
    }

    @Override
    public void readRemoteRSSI(ReadRemoteRSSIRequest request) {
        dispatcher.addNewRequest(request);
    }

    @Override
    public void requestMTU(MTURequest request) {
        dispatcher.addNewRequest(request);
    }

    @Override
    public void setOnConnectionListener(ConnectionListener listener) {
        device.setConnectionListener(listener);
    }

    @Override
    public BluetoothLeDeviceProxyImpl getBluetoothLeDevice() {
        return device;
    }

    @Override
    public void destroy() {
        device.close();
        dispatcher.destroy();
    }
}
