// Stand-in for the container's older ("Pelnevan") BLE bridge, in no file of the tree; only the
// members PelnevanBLEBridgeExtension calls. It runs the same adapter, discovery, pairing and GATT
// calls as the newer bridge.
package com.alibaba.griver.bluetooth.jsapi;

import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.fastjson.JSONObject;

/** The older bridge's calls take no ApiContext and read the device and ids from the request. */
public class BLEBridgeExtension extends com.alibaba.ariver.commonability.bluetooth.jsapi.BLEBridgeExtension {

    public void openBluetoothAdapter(boolean autoClose, BridgeCallback callback) {
        openBluetoothAdapter(autoClose, null, callback);
    }

    public void closeBluetoothAdapter(BridgeCallback callback) {
        closeBluetoothAdapter(null, callback);
    }

    public void enableBluetooth(BridgeCallback callback) {
        callback.sendBridgeResponse(enableBluetooth());
    }

    public void disableBluetooth(BridgeCallback callback) {
        callback.sendBridgeResponse(disableBluetooth());
    }

    public void startBluetoothDevicesDiscovery(ApiContext apiContext, BridgeCallback callback, String services,
                                               boolean allowDuplicatesKey, int interval) {
        startBluetoothDevicesDiscovery(callback, false, services, allowDuplicatesKey, interval, null, null, apiContext);
    }

    public void stopBluetoothDevicesDiscovery(BridgeCallback callback) {
        stopBluetoothDevicesDiscovery(false, callback, null);
    }

    public void getBluetoothDevices(BridgeCallback callback) {
        getBluetoothDevices(false, callback, null);
    }

    public void getConnectedBluetoothDevices(BridgeCallback callback) {
        getConnectedBluetoothDevices(false, callback, null);
    }

    public void connectBLEDevice(JSONObject params, BridgeCallback callback) {
        connectBLEDevice(params.getString("deviceId"), params.getLongValue("timeout"), params, callback, null);
    }

    public void disconnectBLEDevice(JSONObject params, BridgeCallback callback) {
        disconnectBLEDevice(params.getString("deviceId"), params, callback, null);
    }

    public void getBLEDeviceServices(BridgeCallback callback, String deviceId) {
        getBLEDeviceServices(callback, deviceId, null);
    }

    public void getBLEDeviceCharacteristics(BridgeCallback callback, String deviceId, String serviceId) {
        getBLEDeviceCharacteristics(callback, deviceId, serviceId, null);
    }

    public void readBLECharacteristicValue(JSONObject params, BridgeCallback callback) {
        readBLECharacteristicValue(params, callback, null);
    }

    public void writeBLECharacteristicValue(JSONObject params, BridgeCallback callback) {
        writeBLECharacteristicValue(params, null, callback);
    }

    public void notifyBLECharacteristicValueChange(JSONObject params, BridgeCallback callback) {
        notifyBLECharacteristicValueChange(params, callback, null);
    }
}
