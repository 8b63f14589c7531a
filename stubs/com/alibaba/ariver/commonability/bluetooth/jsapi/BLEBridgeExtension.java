// Stand-in for the container's BLE central JS API base (the BLE SDK's bridge, in no file of the tree);
// only the members its subclasses call. Adapter state, discovery and pairing run on Android's
// BluetoothAdapter through the SDK's own BluetoothLeScannerCompat and BluetoothBond; the GATT central
// (connect, services, characteristics, RSSI, MTU) is in no file, so those calls answer that no
// device is connected.
package com.alibaba.ariver.commonability.bluetooth.jsapi;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.commonability.bluetooth.model.BleDevice;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.BluetoothLeScanCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.ScannerFilter;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.scan.BluetoothLeDevice;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.scan.BluetoothLeScannerCompat;
import com.alibaba.ariver.commonability.bluetooth.sdk.bound.BluetoothBond;
import com.alibaba.ariver.commonability.bluetooth.sdk.bound.OnBondStateListener;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BLEBridgeExtension extends SimpleBridgeExtension implements NodeAware<App> {

    /** The adapter is open for this app (openBluetoothAdapter ran and was not closed). */
    protected boolean mInit;
    protected BluetoothBond mBluetoothBond;
    private WeakReference<App> node;
    private BleService bleService;
    private boolean autoClose;

    /** The BLE side of one app: open state, the running discovery and the devices it found. */
    public static class BleService {
        private final Context context;
        private boolean opened;
        private boolean discovering;
        private final Map<String, BluetoothLeDevice> devices = new LinkedHashMap<>();
        private final BluetoothLeScanCallback scanCallback = new BluetoothLeScanCallback() {
            @Override
            public void onScanFailed(int errorCode) {
                discovering = false;
            }

            @Override
            public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
                BluetoothLeDevice leDevice = BluetoothLeDevice.convert(device, rssi, scanRecord);
                if (leDevice != null) {
                    devices.put(leDevice.address, leDevice);
                }
            }
        };

        BleService(Context context) {
            this.context = context;
        }

        public boolean isOpened() {
            return opened;
        }

        public boolean isDiscovering() {
            return discovering;
        }
    }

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

    protected BleService getBleService() {
        return bleService;
    }

    /** The SDK wraps the callback to report the API's answer; no reporting here, so it passes through. */
    protected BridgeCallback createProxy(final String api, final BridgeCallback callback) {
        return callback;
    }

    protected boolean isDiscovering() {
        return bleService != null && bleService.discovering;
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
            bleService = new BleService(context != null ? context : GriverEnv.getApplicationContext());
        }
        bleService.opened = true;
        this.autoClose = autoClose;
        mInit = true;
        return BridgeResponse.SUCCESS;
    }

    protected BridgeResponse closeBluetoothAdapterInner() {
        if (bleService != null) {
            stopDiscovery();
            bleService.opened = false;
            bleService.devices.clear();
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
        if (bleService.discovering) {
            callback.sendBridgeResponse(BridgeResponse.SUCCESS);
            return;
        }
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.get();
        int code = scanner.checkPrecondition(bleService.context);
        if (code == 1) {
            callback.sendJSONResponse(error(1001, "bluetooth le not supported by this device"));
            return;
        } else if (code == 2) {
            callback.sendJSONResponse(error(12, "bluetooth is not turned on"));
            return;
        } else if (code == 3 || code == 4) {
            callback.sendJSONResponse(error(10019, "location permission is not granted"));
            return;
        }
        List<ScannerFilter> filters = new ArrayList<>();
        if (services != null && !services.isEmpty()) {
            for (String uuid : services.startsWith("[") ? JSONArray.parseArray(services, String.class) : java.util.Collections.singletonList(services)) {
                filters.add(new ScannerFilter.Builder().setServiceUUID(uuid).build());
            }
        }
        if (deviceNames != null) {
            for (String name : deviceNames) {
                filters.add(new ScannerFilter.Builder().setDeviceName(name).build());
            }
        }
        if (deviceIds != null) {
            for (String id : deviceIds) {
                filters.add(new ScannerFilter.Builder().setDeviceAddress(id).build());
            }
        }
        bleService.devices.clear();
        bleService.discovering = true;
        scanner.startScan(bleService.context, filters, bleService.scanCallback);
        callback.sendBridgeResponse(BridgeResponse.SUCCESS);
    }

    public void stopBluetoothDevicesDiscovery(boolean includeClassic, BridgeCallback callback, ApiContext apiContext) {
        stopDiscovery();
        callback.sendBridgeResponse(BridgeResponse.SUCCESS);
    }

    private void stopDiscovery() {
        if (bleService != null && bleService.discovering) {
            bleService.discovering = false;
            BluetoothLeScannerCompat.get().stopScan(bleService.scanCallback);
        }
    }

    public void getBluetoothDevices(boolean includeClassic, BridgeCallback callback, ApiContext apiContext) {
        if (!mInit || bleService == null) {
            callback.sendJSONResponse(error(10000, "bluetooth adapter is not initialized"));
            return;
        }
        List<BleDevice> devices = new ArrayList<>();
        for (BluetoothLeDevice device : bleService.devices.values()) {
            devices.add(BleDevice.convert(device));
        }
        JSONObject json = new JSONObject();
        json.put("devices", JSON.toJSON(devices));
        callback.sendJSONResponse(json);
    }

    @SuppressLint("MissingPermission")
    public void getConnectedBluetoothDevices(boolean includeClassic, BridgeCallback callback, ApiContext apiContext) {
        if (!mInit || bleService == null) {
            callback.sendJSONResponse(error(10000, "bluetooth adapter is not initialized"));
            return;
        }
        BluetoothManager manager = (BluetoothManager) bleService.context.getSystemService(Context.BLUETOOTH_SERVICE);
        List<BleDevice> devices = new ArrayList<>();
        if (manager != null) {
            for (BluetoothDevice device : manager.getConnectedDevices(BluetoothProfile.GATT)) {
                devices.add(BleDevice.createBleDevice(device));
            }
        }
        JSONObject json = new JSONObject();
        json.put("devices", JSON.toJSON(devices));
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
        noCentral(callback);
    }

    public void disconnectBLEDevice(String deviceId, JSONObject params, BridgeCallback callback, ApiContext apiContext) {
        noCentral(callback);
    }

    public void getBLEDeviceServices(BridgeCallback callback, String deviceId, ApiContext apiContext) {
        noCentral(callback);
    }

    public void getBLEDeviceCharacteristics(BridgeCallback callback, String deviceId, String serviceId, ApiContext apiContext) {
        noCentral(callback);
    }

    public void getBLEDeviceRSSI(BridgeCallback callback, String deviceId, ApiContext apiContext) {
        noCentral(callback);
    }

    public void getBLEMTU(BridgeCallback callback, String deviceId) {
        noCentral(callback);
    }

    public void setBLEMTU(BridgeCallback callback, String deviceId, int mtu) {
        noCentral(callback);
    }

    public void readBLECharacteristicValue(JSONObject params, BridgeCallback callback, ApiContext apiContext) {
        noCentral(callback);
    }

    public void writeBLECharacteristicValue(JSONObject params, ApiContext apiContext, BridgeCallback callback) {
        noCentral(callback);
    }

    public void notifyBLECharacteristicValueChange(JSONObject params, BridgeCallback callback, ApiContext apiContext) {
        noCentral(callback);
    }

    private void noCentral(BridgeCallback callback) {
        if (!mInit) {
            callback.sendJSONResponse(error(10000, "bluetooth adapter is not initialized"));
        } else {
            callback.sendJSONResponse(error(10006, "no connection"));
        }
    }

    private static JSONObject error(int code, String message) {
        JSONObject json = new JSONObject();
        json.put("error", code);
        json.put("errorMessage", message);
        return json;
    }
}
