// Stand-in for the container's BLE central JS API base (the BLE SDK's bridge, in no file of the tree);
// only the members its subclasses call. Adapter state, discovery and the GATT central (connect,
// services, characteristics, RSSI, MTU) run through the module's BluetoothLeService over Android's
// BluetoothAdapter; pairing through the SDK's BluetoothBond.
package com.alibaba.ariver.commonability.bluetooth.jsapi;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.bluetooth.BetterBleListener;
import com.alibaba.ariver.commonability.bluetooth.BluetoothLeService;
import com.alibaba.ariver.commonability.bluetooth.model.BleDevice;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.scan.BluetoothLeDevice;
import com.alibaba.ariver.commonability.bluetooth.sdk.bound.BluetoothBond;
import com.alibaba.ariver.commonability.bluetooth.sdk.bound.OnBondStateListener;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.env.GriverEnv;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BLEBridgeExtension extends SimpleBridgeExtension implements NodeAware<App>, BetterBleListener {

    /** The adapter is open for this app (openBluetoothAdapter ran and was not closed). */
    protected boolean mInit;
    protected BluetoothBond mBluetoothBond;
    private WeakReference<App> node;
    private BluetoothLeService bleService;
    private boolean autoClose;

    @Override
    public void onInitialized() {
        super.onInitialized();
        mBluetoothBond = new BluetoothBond(GriverEnv.getApplicationContext());
    }

    public Permission permit() {
        return null;
    }

    @Override
    public void setNode(WeakReference<App> reference) {
        node = reference;
    }

    @Override
    public Class<App> getNodeType() {
        return App.class;
    }

    public App getApp() {
        return node != null ? node.get() : null;
    }

    public void onPageDestroy(Page page) {
        if (autoClose) {
            closeBluetoothAdapterInner();
        }
    }

    @Override
    public void onFinalized() {
        closeBluetoothAdapterInner();
        super.onFinalized();
    }

    protected BluetoothLeService getBleService() {
        return bleService;
    }

    /** The SDK wraps the callback to report the API's answer; no reporting here, so it passes through. */
    protected BridgeCallback createProxy(final String api, final BridgeCallback callback) {
        return callback;
    }

    protected boolean isDiscovering() {
        return bleService != null && bleService.isDiscovering();
    }

    protected BridgeResponse openBluetoothAdapterInner(boolean autoClose, ApiContext apiContext) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return BridgeResponse.newError(10009, "bluetooth le not supported by this device");
        }
        if (!adapter.isEnabled()) {
            return BridgeResponse.newError(10001, "bluetooth adapter is not available");
        }
        if (bleService == null) {
            Context context = apiContext != null ? apiContext.getAppContext() : null;
            bleService = new BluetoothLeService();
            bleService.onCreate(context != null ? context : GriverEnv.getApplicationContext());
            bleService.setBetterBleListener(this);
        }
        bleService.openBluetoothAdapter();
        this.autoClose = autoClose;
        mInit = true;
        return BridgeResponse.SUCCESS;
    }

    protected BridgeResponse closeBluetoothAdapterInner() {
        if (bleService != null) {
            bleService.closeBluetoothAdapter();
        }
        mInit = false;
        return BridgeResponse.SUCCESS;
    }

    public void openBluetoothAdapter(boolean autoClose, ApiContext apiContext, BridgeCallback callback) {
        callback.sendBridgeResponse(openBluetoothAdapterInner(autoClose, apiContext));
    }

    public void closeBluetoothAdapter(ApiContext apiContext, BridgeCallback callback) {
        callback.sendBridgeResponse(closeBluetoothAdapterInner());
    }

    @SuppressLint("MissingPermission")
    public BridgeResponse enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.enable() ? BridgeResponse.SUCCESS : BridgeResponse.UNKNOWN_ERROR;
    }

    @SuppressLint("MissingPermission")
    public BridgeResponse disableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.disable() ? BridgeResponse.SUCCESS : BridgeResponse.UNKNOWN_ERROR;
    }

    public void getBluetoothAdapterState(BridgeCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        JSONObject json = new JSONObject();
        json.put("available", adapter != null && adapter.isEnabled());
        json.put("discovering", isDiscovering());
        callback.sendJSONResponse(json);
    }

    public void startBluetoothDevicesDiscovery(BridgeCallback callback, boolean includeClassic, String services,
                                               boolean allowDuplicatesKey, int interval, String[] deviceNames,
                                               String[] deviceIds, ApiContext apiContext) {
        if (!mInit || bleService == null) {
            callback.sendJSONResponse(error(10000, "bluetooth adapter is not initialized"));
            return;
        }
        String[] serviceIds = null;
        if (services != null && !services.isEmpty()) {
            serviceIds = services.startsWith("[") ? JSONArray.parseArray(services, String.class).toArray(new String[0])
                    : new String[]{services};
        }
        bleService.startBluetoothDevicesDiscovery(getApp(), serviceIds, deviceNames, deviceIds, allowDuplicatesKey,
                interval, callback);
    }

    public void stopBluetoothDevicesDiscovery(boolean includeClassic, BridgeCallback callback, ApiContext apiContext) {
        if (bleService != null) {
            bleService.stopBluetoothDevicesDiscovery();
        }
        callback.sendBridgeResponse(BridgeResponse.SUCCESS);
    }

    public void getBluetoothDevices(boolean includeClassic, BridgeCallback callback, ApiContext apiContext) {
        if (!mInit || bleService == null) {
            callback.sendJSONResponse(error(10000, "bluetooth adapter is not initialized"));
            return;
        }
        List<BleDevice> devices = new ArrayList<>();
        for (BluetoothLeDevice device : bleService.getBluetoothDevices()) {
            devices.add(BleDevice.convert(device));
        }
        JSONObject json = new JSONObject();
        json.put("devices", JSON.toJSON(devices));
        callback.sendJSONResponse(json);
    }

    public void getConnectedBluetoothDevices(boolean includeClassic, BridgeCallback callback, ApiContext apiContext) {
        if (!mInit || bleService == null) {
            callback.sendJSONResponse(error(10000, "bluetooth adapter is not initialized"));
            return;
        }
        JSONObject json = new JSONObject();
        json.put("devices", JSON.toJSON(bleService.getConnectedBluetoothDevices()));
        callback.sendJSONResponse(json);
    }

    public void getBluetoothPairs(ApiContext apiContext, BridgeCallback callback) {
        if (!mInit) {
            callback.sendJSONResponse(error(10000, "bluetooth adapter is not initialized"));
            return;
        }
        List<BleDevice> devices = new ArrayList<>();
        for (BluetoothDevice device : mBluetoothBond.getBondedDevices()) {
            devices.add(BleDevice.createBleDevice(device));
        }
        JSONObject json = new JSONObject();
        json.put("devices", JSON.toJSON(devices));
        callback.sendJSONResponse(json);
    }

    public void makeBluetoothPair(ApiContext apiContext, JSONObject params, String deviceId, byte[] pin, float timeout,
                                  final BridgeCallback callback) {
        if (!BluetoothAdapter.checkBluetoothAddress(deviceId)) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        if (!mInit) {
            callback.sendJSONResponse(error(10000, "bluetooth adapter is not initialized"));
            return;
        }
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceId);
        mBluetoothBond.createBond(device, pin, (int) (timeout * 1000), new OnBondStateListener() {
            @Override
            public void onBondStateChanged(int code) {
                callback.sendBridgeResponse(code == BluetoothBond.SUCCESS ? BridgeResponse.SUCCESS
                        : BridgeResponse.newError(code == BluetoothBond.TIME_OUT ? 60005 : 3, "pair failed"));
            }
        });
    }

    public void cancelBluetoothPair(ApiContext apiContext, JSONObject params, String deviceId, final BridgeCallback callback) {
        if (!BluetoothAdapter.checkBluetoothAddress(deviceId)) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        if (!mInit) {
            callback.sendJSONResponse(error(10000, "bluetooth adapter is not initialized"));
            return;
        }
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceId);
        mBluetoothBond.removeBond(device, new OnBondStateListener() {
            @Override
            public void onBondStateChanged(int code) {
                callback.sendBridgeResponse(code == BluetoothBond.SUCCESS ? BridgeResponse.SUCCESS : BridgeResponse.UNKNOWN_ERROR);
            }
        });
    }

    public void connectBLEDevice(String deviceId, long timeout, JSONObject params, BridgeCallback callback, ApiContext apiContext) {
        if (checkInit(callback)) {
            bleService.connectBluetoothDevice(deviceId, timeout, callback);
        }
    }

    public void disconnectBLEDevice(String deviceId, JSONObject params, BridgeCallback callback, ApiContext apiContext) {
        if (checkInit(callback)) {
            bleService.disconnectBluetoothDevice(deviceId, callback);
        }
    }

    public void getBLEDeviceServices(BridgeCallback callback, String deviceId, ApiContext apiContext) {
        if (checkInit(callback)) {
            bleService.getBluetoothServices(deviceId, callback);
        }
    }

    public void getBLEDeviceCharacteristics(BridgeCallback callback, String deviceId, String serviceId, ApiContext apiContext) {
        if (checkInit(callback)) {
            bleService.getBluetoothCharacteristics(deviceId, serviceId, callback);
        }
    }

    public void getBLEDeviceRSSI(BridgeCallback callback, String deviceId, ApiContext apiContext) {
        if (checkInit(callback)) {
            bleService.getBLEDeviceRSSI(deviceId, callback);
        }
    }

    public void getBLEMTU(BridgeCallback callback, String deviceId) {
        if (checkInit(callback)) {
            bleService.getBLEMTU(deviceId, callback);
        }
    }

    public void setBLEMTU(BridgeCallback callback, String deviceId, int mtu) {
        if (checkInit(callback)) {
            bleService.setBleMTU(deviceId, mtu, callback);
        }
    }

    public void readBLECharacteristicValue(JSONObject params, BridgeCallback callback, ApiContext apiContext) {
        if (checkInit(callback)) {
            bleService.readData(params.getString("deviceId"), params.getString("serviceId"),
                    params.getString("characteristicId"), callback);
        }
    }

    public void writeBLECharacteristicValue(JSONObject params, ApiContext apiContext, BridgeCallback callback) {
        if (checkInit(callback)) {
            bleService.sendData(params.getString("deviceId"), params.getString("serviceId"),
                    params.getString("characteristicId"), params.get("value"), params.getString("writeType"), callback);
        }
    }

    public void notifyBLECharacteristicValueChange(JSONObject params, BridgeCallback callback, ApiContext apiContext) {
        if (checkInit(callback)) {
            bleService.notifyCharacteristicValueChange(params.getString("deviceId"), params.getString("serviceId"),
                    params.getString("characteristicId"), params.getString("descriptorId"),
                    params.getBooleanValue("state"), callback);
        }
    }

    @Override
    public void onBluetoothAdapterStateChange(boolean available, boolean discovering) {
        sendToPage("bluetoothAdapterStateChange", new JSONObject().fluentPut("available", available)
                .fluentPut("discovering", discovering));
    }

    @Override
    public void onBluetoothDeviceFound(List<BleDevice> devices) {
        sendToPage("bluetoothDeviceFound", new JSONObject().fluentPut("devices", JSON.toJSON(devices)));
    }

    @Override
    public void onBLEConnectionStateChange(String deviceId, boolean connected) {
        sendToPage("BLEConnectionStateChanged", new JSONObject().fluentPut("deviceId", deviceId)
                .fluentPut("connected", connected));
    }

    @Override
    public void onBLECharacteristicValueChange(String deviceId, String serviceId, String characteristicId, String value) {
        sendToPage("BLECharacteristicValueChange", new JSONObject().fluentPut("deviceId", deviceId)
                .fluentPut("serviceId", serviceId).fluentPut("characteristicId", characteristicId).fluentPut("value", value));
    }

    /** As BluetoothExtension sends its events: under "data", to the app's active page. */
    private void sendToPage(String event, JSONObject data) {
        App app = getApp();
        if (app != null && app.getActivePage() != null) {
            EngineUtils.sendToRender(app.getActivePage().getRender(), event, new JSONObject().fluentPut("data", data), null);
        }
    }

    /** The central's calls need the adapter open for this app. */
    private boolean checkInit(BridgeCallback callback) {
        if (!mInit || bleService == null) {
            callback.sendJSONResponse(error(10000, "bluetooth adapter is not initialized"));
            return false;
        }
        return true;
    }

    private static JSONObject error(int code, String message) {
        JSONObject json = new JSONObject();
        json.put("error", code);
        json.put("errorMessage", message);
        return json;
    }
}
