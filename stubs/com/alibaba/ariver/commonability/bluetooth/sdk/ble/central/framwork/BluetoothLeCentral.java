// Stand-in for a type of the container's BLE SDK that is in no file of the tree; only the members its callers use.
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.ConnectGattRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.DisconnectGattRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.DiscoverServicesRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.MTURequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.NotifyCharacteristicRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.ReadCharacteristicRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.ReadRemoteRSSIRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.WriteCharacteristicGattRequest;

/** The central side of one remote device: each call queues its request on the device's dispatcher. */
public interface BluetoothLeCentral {
    void connectGatt(ConnectGattRequest request);

    void disconnectGatt(DisconnectGattRequest request);

    void discoverServices(DiscoverServicesRequest request);

    void readCharacteristic(ReadCharacteristicRequest request);

    void writeCharacteristic(WriteCharacteristicGattRequest request);

    void notifyCharacteristic(NotifyCharacteristicRequest request);

    void readRemoteRSSI(ReadRemoteRSSIRequest request);

    void requestMTU(MTURequest request);

    void setOnConnectionListener(ConnectionListener listener);

    BluetoothLeDeviceProxyImpl getBluetoothLeDevice();

    void destroy();
}
