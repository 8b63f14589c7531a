/*
 * Exposes BLE central operations to a bridge layer: opening and closing the adapter, scanning,
 * connecting and disconnecting, discovering services and characteristics, reading, writing,
 * notifications, RSSI and MTU. Most device operations chain check units ahead of one processing
 * unit, which sends a request to the BluetoothLeCentral stored for the device in connectedCentrals
 * and answers the BridgeCallback from that request's GattResponse. Scan results go from the scan
 * callback into the nested ScannerHandler, which batches them on the main looper and hands them
 * back through onDeviceFound to the BetterBleListener. onCreate has to run first because it builds
 * the maps, units and handler, and openBluetoothAdapter has to run before a scan is allowed.
 * Connection state is tracked by moving centrals between connectedCentrals and
 * disconnectedCentrals, and when the foreground monitor is enabled a running scan is paused in the
 * background and restored in the foreground.
 */
package com.alibaba.ariver.commonability.bluetooth;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.bluetooth.bt.api.OnBluetoothLeDeviceFoundListener;
import com.alibaba.ariver.commonability.bluetooth.jsapi.BluetoothLeScannerHandler;
import com.alibaba.ariver.commonability.bluetooth.model.BleDevice;
import com.alibaba.ariver.commonability.bluetooth.model.BleGattCharacteristic;
import com.alibaba.ariver.commonability.bluetooth.model.BleGattService;
import com.alibaba.ariver.commonability.bluetooth.proxy.ARiverConfigCenter;
import com.alibaba.ariver.commonability.bluetooth.proxy.ARiverLogger;
import com.alibaba.ariver.commonability.bluetooth.proxy.ARiverMonitor;
import com.alibaba.ariver.commonability.bluetooth.sdk.BluetoothKit;
import com.alibaba.ariver.commonability.bluetooth.sdk.BluetoothUtils;
import com.alibaba.ariver.commonability.bluetooth.sdk.SDKContext;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.api.BluetoothStateListener;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.api.CharacteristicListener;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.BluetoothLeScanCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.ScannerFilter;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception.SystemException;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.exception.TimeoutException;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothGattProfile;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothLeCentral;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.ConnectionListener;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.GattResponse;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.ConnectGattRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.DisconnectGattRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.DiscoverServicesRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.MTURequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.NotifyCharacteristicRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.ReadCharacteristicRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.ReadRemoteRSSIRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.request.WriteCharacteristicGattRequest;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.scan.BluetoothLeDevice;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.scan.BluetoothLeScannerCompat;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.ConfigCenter;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.Logger;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.Monitor;
import com.alibaba.ariver.commonability.bluetooth.utils.BluetoothHelper;
import com.alibaba.ariver.commonability.core.ipc.RVRemoteUtils;
import com.alibaba.ariver.commonability.core.ipc.RemoteCallback;
import com.alibaba.ariver.commonability.core.util.ConfigService;
import com.alibaba.ariver.commonability.core.util.RVForegroundMonitor;
import com.alibaba.ariver.commonability.core.workflow.InterceptWorkflowUnit;
import com.alibaba.ariver.commonability.core.workflow.SimpleWorkflowUnit;
import com.alibaba.ariver.commonability.core.workflow.Workflow;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 低功耗蓝牙对外服务类.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothLeService implements OnBluetoothLeDeviceFoundListener, BluetoothStateListener,
        RVForegroundMonitor.ForegroundListener {

    private static final String TAG = "BluetoothLeService";

    /**
     * Key for the error code in JSON error replies. Some branches put the code as a string (for
     * example "10004") and others as an integer (for example 10015), so a reader of the reply can
     * get either type.
     */
    protected static final String KEY_ERROR = "error";
    protected static final String KEY_ERROR_MESSAGE = "errorMessage";

    /**
     * Check units created in onCreate and reused by every device operation's chain. deviceUnit is
     * handed the connectedCentrals map itself, so its membership check sees every later put and
     * remove done by this class.
     */
    private BluetoothLeSupportUnit supportUnit;
    private BluetoothAddressUnit addressUnit;
    private BluetoothDeviceUnit deviceUnit;
    private BluetoothManager bluetoothManager;
    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set by openBluetoothAdapter and cleared by closeBluetoothAdapter. While it is false,
     * startBluetoothDevicesDiscovery answers 10000 and does not scan.
     */
    private boolean opened;
    /**
     * True from a scan start until stopBluetoothDevicesDiscovery or a scan failure. It stays true
     * while a scan is paused in the background, which is what lets onResume restart it and stop
     * still reach it.
     */
    private boolean discovering;
    /**
     * scanCallback and scannerFilters are kept from the last start, so stopScan is given the same
     * callback that started the scan and onResume can restart it with the same filters.
     */
    private BluetoothLeScanCallback scanCallback;
    private List<ScannerFilter> scannerFilters;
    private ScannerHandler scannerHandler;
    /**
     * Centrals keyed by device id, which is the address passed to getRemoteDevice. A successful
     * connect moves a central into connectedCentrals; an explicit disconnect or a dropped
     * connection moves it into disconnectedCentrals. getConnectedBluetoothDevices uses the second
     * map to hide devices that the system still lists.
     */
    private Map<String, BluetoothLeCentral> connectedCentrals;
    private Map<String, BluetoothLeCentral> disconnectedCentrals;
    private BetterBleListener listener;
    /**
     * Raw MTU values returned by successful setBleMTU negotiations, keyed by device id. getBLEMTU
     * subtracts 3 from them when it reports a value.
     */
    private Map<String, Integer> mtus;
    private String appId;
    /**
     * cacheLoaded limits fetchRemoteDevices to one call per open and is reset by
     * closeBluetoothAdapter. pendingRestore marks a scan that was stopped, or not yet started,
     * because the app was in the background, so onResume knows to start it.
     */
    private boolean cacheLoaded;
    private boolean pendingRestore;

    //前后台监听对象
    private RVForegroundMonitor foregroundMonitor;

    /**
     * 缓存扫描到的设备, 并按间隔批量回调给监听者.
     */
    private static class ScannerHandler extends Handler {
        /**
         * Newest record seen for each address. It only grows during a scan and is emptied by clear
         * when a scan starts or the adapter is closed. getScanDevices exposes its values.
         */
        private Map<String, BluetoothLeDevice> devicesByAddress;
        /**
         * Devices waiting for the next flush. It is a CopyOnWriteArrayList, so its iterators work
         * on a snapshot and an add made while a listener iterates does not throw.
         */
        private List<BluetoothLeDevice> pendingDevices;
        private OnBluetoothLeDeviceFoundListener deviceFoundListener;
        /**
         * Milliseconds between timed flushes, read from config with a default of 30. At zero no
         * timer is posted, and each scan result is delivered at once by the unforced flush in
         * onScanResult.
         */
        private int scanDelay;
        private boolean allowDuplicates;

        ScannerHandler(Looper looper){
            super(looper);
            pendingDevices = new CopyOnWriteArrayList<>();
            devicesByAddress = new ArrayMap<>();
            scanDelay = ConfigService.getInt("ta_scan_result_delay", 30);
        }

        /**
         * Posts message 1 after scanDelay ms. handleMessage posts it again after each flush, so
         * one call starts a repeating tick that runs until cancelFlush removes the pending
         * message. With a zero delay nothing is posted, which keeps the tick from re-posting
         * itself with no pause.
         */
        private void scheduleFlush(){
            if (scanDelay == 0) {
                return;
            }
            sendEmptyMessageDelayed(1, scanDelay);
        }

        private void cancelFlush(){
            removeMessages(1);
        }

        /**
         * Queues a device the first time its address is seen. A known address is queued again only
         * when duplicates are allowed and an equal object is not already pending. Example: results
         * A, A, B with duplicates off queue only A and B. With duplicates on and no flush between
         * them, the second A is queued unless it equals the first.
         */
        void addBluetoothLeDevice(BluetoothLeDevice device){
            if (device == null) {
                return;
            }
            String address = device.address;
            if (!devicesByAddress.containsKey(address)) {
                pendingDevices.add(device);
            } else {
                if (allowDuplicates) {
                    if (!pendingDevices.contains(device)) {
                        pendingDevices.add(device);
                    }
                }
            }
            // The map is updated in every case, so it always holds the latest record for an
            // address, even when that record was not queued for delivery.
            devicesByAddress.put(address, device);
        }

        /**
         * Empties both the address map and the pending queue. It is called when a scan starts and
         * when the adapter is closed, so each new scan starts with no known addresses and every
         * device is treated as new again.
         */
        public void clear() {
            if (!devicesByAddress.isEmpty()) {
                devicesByAddress.clear();
            }
            if (!pendingDevices.isEmpty()) {
                pendingDevices.clear();
            }
        }

        /**
         * Delivers the pending queue and then empties it. Forced calls (true) come from the timer
         * and the remote cache; unforced calls (false) come from each scan result and only deliver
         * when scanDelay is 0. The listener is given the live list, which is cleared as soon as
         * the call returns, so the listener must copy what it needs before returning, as
         * onDeviceFound does.
         */
        void flush(boolean isFlush) {
            if ((scanDelay == 0 || isFlush) &&
                    deviceFoundListener != null &&
                    !pendingDevices.isEmpty()) {
                RVLogger.d(TAG, "flush data:" + JSON.toJSONString(pendingDevices));
                deviceFoundListener.onDeviceFound(pendingDevices);
                pendingDevices.clear();
            }
        }

        /**
         * Returns the map's live values view, not a copy. getBluetoothDevices copies it into a new
         * list before handing it out.
         */
        public Collection<BluetoothLeDevice> getScanDevices() {
            return devicesByAddress.values();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the only message this handler acts on. It flushes what is pending and
            // then schedules the next tick, which keeps the timer running.
            if(msg.what == 1){
                flush(true);
                scheduleFlush();
            }
        }

        public void setAllowDuplicatesKey(boolean allowDuplicates) {
            this.allowDuplicates = allowDuplicates;
        }

        /**
         * An interval of 0 leaves the current delay unchanged, so a scan started with 0 keeps the
         * configured default or whatever the previous scan set. Example: a scan with interval 100
         * followed by a scan with 0 still flushes every 100 ms.
         */
        public void setInterval(int interval) {
            if (interval != 0) {
                this.scanDelay = interval;
            }
        }

        /**
         * startBluetoothDevicesDiscovery points delivery at this service, which routes each batch
         * into onDeviceFound.
         */
        void setOnDeviceFoundListener(OnBluetoothLeDeviceFoundListener listener){
            this.deviceFoundListener = listener;
        }
    }

    /**
     * Asks the BluetoothLeScannerHandler bridge, through RVRemoteUtils, for its cached devices.
     * They come back as a JSON array string under "devices". Null or empty data, or an empty
     * array, adds nothing and flushes nothing.
     */
    private void fetchRemoteDevices(App app, final List<ScannerFilter> filters) {
        RVLogger.d(TAG, "fetch remote devices");
        RVRemoteUtils.call(app, null, BluetoothLeScannerHandler.class, new RemoteCallback() {
            @Override
            public void callback(Bundle result) {
                String data = result.getString("devices");
                if (!TextUtils.isEmpty(data)) {
                    List<BluetoothLeDevice> devices = JSON.parseArray(data, BluetoothLeDevice.class);
                    RVLogger.d(TAG, "size:" + devices.size() + ",remote devices:" + data);
                    if (!devices.isEmpty()) {
                        for (BluetoothLeDevice device : devices) {
                            // A device that matches a name or address filter is always added. A
                            // non-matching device is added only when its timeStamp is below 30000
                            // and no filters were given. Example: with no filters, timeStamps 1000
                            // and 40000 add one device; with any filter, only matches are added.
                            if (matchesFilter(filters, device)) {
                                scannerHandler.addBluetoothLeDevice(device);
                            } else {
                                if (device.timeStamp >= 30000) {
                                    continue;
                                }
                                if (filters != null && !filters.isEmpty()) {
                                    continue;
                                }
                                scannerHandler.addBluetoothLeDevice(device);
                            }
                        }
                        // Forced flush, so cached devices reach the listener at once whatever
                        // scanDelay is, instead of waiting for the next timer tick.
                        scannerHandler.flush(true);
                    }
                }
            }
        });
    }

    /**
     * Returns true when any filter's address equals the device address, or when its non-null name
     * equals the device name. A service UUID set on a filter is not compared here. Null or empty
     * filters always give false.
     */
    private boolean matchesFilter(List<ScannerFilter> filters, BluetoothLeDevice device){
        if (filters != null && !filters.isEmpty()) {
            for (ScannerFilter filter : filters) {
                String address = filter.getAddress();
                if (TextUtils.equals(address, device.address)) {
                    return true;
                }
                String name = filter.getName();
                if (name != null && TextUtils.equals(name, device.name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The three filter builders each make one single-criterion filter per array entry and return
     * an empty list for null input. This lets startBluetoothDevicesDiscovery concatenate their
     * results without null checks.
     */
    private List<ScannerFilter> buildServiceUuidFilters(String[] serviceUuids){
        List<ScannerFilter> filters = new ArrayList<>();
        if (serviceUuids != null) {
            for (String serviceUUID : serviceUuids) {
                ScannerFilter filter = new ScannerFilter.Builder()
                        .setServiceUUID(serviceUUID)
                        .build();
                filters.add(filter);
            }
        }
        return filters;
    }

    private List<ScannerFilter> buildNameFilters(String[] filterNames) {
        List<ScannerFilter> filters = new ArrayList<>();
        if (filterNames != null) {
            for (String filterName : filterNames) {
                ScannerFilter filter = new ScannerFilter.Builder()
                        .setDeviceName(filterName)
                        .build();
                filters.add(filter);
            }
        }
        return filters;
    }

    private List<ScannerFilter> buildAddressFilters(String[] filterAddresses){
        List<ScannerFilter> filters = new ArrayList<>();
        if (filterAddresses != null) {
            for (String filterAddress : filterAddresses) {
                ScannerFilter filter = new ScannerFilter.Builder()
                        .setDeviceAddress(filterAddress)
                        .build();
                filters.add(filter);
            }
        }
        return filters;
    }

    /**
     * 释放蓝牙资源.
     */
    public void closeBluetoothAdapter(){
        // Clearing opened makes later scans answer 10000 until openBluetoothAdapter runs again.
        // Clearing cacheLoaded lets the first scan after a reopen fetch the remote cache again.
        opened = false;
        cacheLoaded = false;
        stopBluetoothDevicesDiscovery();
        BluetoothKit.unregisterBluetoothState(this);
        // Scanning is stopped and state updates unregistered before any GATT is closed. When
        // nothing is connected, disconnectedCentrals and the scan cache are cleared before the
        // method returns.
        Collection<BluetoothLeCentral> centrals = connectedCentrals.values();
        if (centrals.isEmpty()) {
            disconnectedCentrals.clear();
            scannerHandler.clear();
            return;
        }
        // Each connected central gets a disconnect request whose response only logs. The maps are
        // cleared as soon as the requests are issued, without waiting for results. A connection
        // listener that fires after the clear finds the id missing from connectedCentrals and does
        // not notify BetterBleListener.
        for (final BluetoothLeCentral central : centrals) {
            DisconnectGattRequest request = new DisconnectGattRequest();
            request.setResponse(new GattResponse<BluetoothDevice>() {
                @Override
                public void onSuccess(BluetoothDevice device) {
                    RVLogger.d(TAG, "disconnect " + device.getAddress());
                }

                @Override
                public void onFailed(Exception exception) {

                }
            });
            central.disconnectGatt(request);
        }
        connectedCentrals.clear();
        disconnectedCentrals.clear();
        scannerHandler.clear();
    }

    /**
     * 连接低功耗蓝牙设备
     * @param deviceId  设备id
     * @param timeout   连接超时时间
     * @param callback  回调
     */
    public void connectBluetoothDevice(final String deviceId, final long timeout, final BridgeCallback callback){
        // Pattern shared by the device operations below: the callback is handed to create, check
        // units are added ahead of the SimpleWorkflowUnit that does the work, and onTrigger starts
        // the chain. Here an extra intercept unit answers 10002 "device not found" when the
        // adapter gives no BluetoothDevice for the id.
        Workflow.create(callback)
                .addUnit(supportUnit)
                .addUnit(addressUnit.checkAddress(deviceId))
                .addUnit(new InterceptWorkflowUnit() {
                    @Override
                    protected boolean onIntercept() {
                        return bluetoothAdapter.getRemoteDevice(deviceId) == null;
                    }

                    @Override
                    public void onError(BridgeCallback callback) {
                        JSONObject result = new JSONObject();
                        result.put(KEY_ERROR, String.valueOf(10002));
                        result.put(KEY_ERROR_MESSAGE, "device not found");
                        callback.sendJSONResponse(result);
                    }
                })
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final BridgeCallback callback) {
                        // Any running scan is stopped before connecting. A new central is built
                        // only when the id is not tracked or the system no longer reports it as
                        // GATT-connected. Otherwise success is returned and the existing
                        // connection is left alone.
                        stopBluetoothDevicesDiscovery();
                        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceId);
                        if (!connectedCentrals.containsKey(deviceId) || bluetoothManager.getConnectionState(device, BluetoothProfile.GATT) != BluetoothProfile.STATE_CONNECTED) {
                            // The connect timeout comes from the caller. Service discovery after
                            // connecting has a fixed limit of 5000 ms.
                            final BluetoothLeCentral bluetoothLeCentral = BluetoothKit.build(context, deviceId);
                            final ConnectGattRequest request = ConnectGattRequest.Builder.create()
                                    .setConnectTimeout(timeout)
                                    .setDiscoveryTimeout(5000L)
                                    .build();
                            request.setResponse(new GattResponse<BluetoothGattProfile>() {

                                @Override
                                public void onSuccess(BluetoothGattProfile result) {
                                    // On success the central moves from the disconnected map to
                                    // the connected one before the reply is sent, so later
                                    // operations that pass deviceUnit find it. Example: connect,
                                    // disconnect, connect again. The id leaves
                                    // disconnectedCentrals here, so getConnectedBluetoothDevices
                                    // lists it again.
                                    connectedCentrals.put(deviceId, bluetoothLeCentral);
                                    disconnectedCentrals.remove(deviceId);
                                    callback.sendBridgeResponse(BridgeResponse.SUCCESS);
                                    if (listener != null) {
                                        listener.onBLEConnectionStateChange(deviceId, true);
                                    }
                                    // Attached only after a successful connect. Changes are
                                    // reported only while the id is still in connectedCentrals, so
                                    // a drop after an explicit disconnect or a close does not
                                    // reach the listener. A drop moves the central to
                                    // disconnectedCentrals and destroys it through the main-looper
                                    // handler, not inside this callback.
                                    bluetoothLeCentral.setOnConnectionListener(new ConnectionListener() {
                                        @Override
                                        public void onConnectionChanged(boolean connected) {
                                            if (connectedCentrals.containsKey(deviceId) && listener != null) {
                                                listener.onBLEConnectionStateChange(deviceId, connected);
                                            }
                                            if (!connected) {
                                                connectedCentrals.remove(deviceId);
                                                disconnectedCentrals.put(deviceId, bluetoothLeCentral);
                                                if (scannerHandler != null) {
                                                    scannerHandler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            bluetoothLeCentral.destroy();
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(Exception exception) {
                                    JSONObject result = new JSONObject();
                                    // Only TimeoutException gets its own code, 10015. Any other
                                    // failure is mapped to the generic unknown-error response.
                                    if (exception instanceof TimeoutException) {
                                        result.put(KEY_ERROR, 10015);
                                        result.put(KEY_ERROR_MESSAGE, "timeout");
                                        callback.sendJSONResponse(result);
                                    } else {
                                        callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                                    }
                                }
                            });
                            bluetoothLeCentral.connectGatt(request);
                        } else {
                            // Already tracked and still reported connected by the system, so
                            // success is returned without a new GATT connection.
                            callback.sendBridgeResponse(BridgeResponse.SUCCESS);
                        }
                    }
                })
                .onTrigger();
    }

    /**
     * 断开低功耗蓝牙设备
     * @param deviceId  设备id
     * @param bridgeCallback  回调
     */
    public void disconnectBluetoothDevice(final String deviceId, final BridgeCallback bridgeCallback){
        Workflow.create(bridgeCallback)
                .addUnit(supportUnit)
                .addUnit(addressUnit.checkAddress(deviceId))
                .addUnit(deviceUnit.containDevice(deviceId))
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final BridgeCallback callback) {
                        // deviceUnit has already confirmed that the id is in connectedCentrals. On
                        // success the central moves to disconnectedCentrals, which hides it from
                        // getConnectedBluetoothDevices even if the system still lists it. This
                        // method does not call BetterBleListener itself.
                        final BluetoothLeCentral master = connectedCentrals.get(deviceId);
                        DisconnectGattRequest request = new DisconnectGattRequest();
                        request.setResponse(new GattResponse<BluetoothDevice>() {

                            @Override
                            public void onSuccess(BluetoothDevice data) {
                                connectedCentrals.remove(deviceId);
                                disconnectedCentrals.put(deviceId, master);
                                bridgeCallback.sendBridgeResponse(BridgeResponse.SUCCESS);
                            }

                            @Override
                            public void onFailed(Exception exception) {
                                JSONObject result = new JSONObject();
                                if (exception instanceof TimeoutException) {
                                    result.put(KEY_ERROR, 10015);
                                    result.put(KEY_ERROR_MESSAGE, "timeout");
                                    callback.sendJSONResponse(result);
                                } else {
                                    callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                                }
                            }
                        });
                        master.disconnectGatt(request);
                    }
                })
                .onTrigger();
    }

    /**
     * 读取低功耗蓝牙设备的信号强度
     * @param deviceId  设备id
     * @param callback  回调
     */
    public void getBLEDeviceRSSI(final String deviceId, final BridgeCallback callback) {
        Workflow.create(callback)
                .addUnit(supportUnit)
                .addUnit(addressUnit.checkAddress(deviceId))
                .addUnit(deviceUnit.containDevice(deviceId))
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final BridgeCallback callback) {
                        // RSSI is read fresh through the central and returned under "RSSI".
                        // Failures follow the same timeout and unknown-error split used for
                        // connecting.
                        BluetoothLeCentral master = connectedCentrals.get(deviceId);
                        ReadRemoteRSSIRequest request = ReadRemoteRSSIRequest.Builder
                                .create()
                                .build();
                        request.setResponse(new GattResponse<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                JSONObject result = new JSONObject();
                                result.put("RSSI", data);
                                callback.sendJSONResponse(result);
                            }

                            @Override
                            public void onFailed(Exception exception) {
                                if (exception instanceof TimeoutException) {
                                    JSONObject result = new JSONObject();
                                    result.put(KEY_ERROR, 10015);
                                    result.put(KEY_ERROR_MESSAGE, "timeout");
                                    callback.sendJSONResponse(result);
                                } else {
                                    callback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
                                }
                            }
                        });
                        master.readRemoteRSSI(request);
                    }
                })
                .onTrigger();
    }

    /**
     * 获取协商后的mtu值
     * @param deviceId  设备id
     * @param bridgeCallback  回调
     */
    public void getBLEMTU(final String deviceId, final BridgeCallback bridgeCallback) {
        Workflow.create(bridgeCallback)
                .addUnit(supportUnit)
                .addUnit(addressUnit.checkAddress(deviceId))
                .addUnit(deviceUnit.containDevice(deviceId))
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final BridgeCallback callback) {
                        // Reports the usable payload size: the stored negotiated MTU minus 3, or
                        // 20 when no negotiation has succeeded for the id. Example: a negotiated
                        // 185 is reported as 182. The default of 20 is what 23, the smallest value
                        // setBleMTU accepts, gives after the same subtraction.
                        int mtu;
                        if (mtus.get(deviceId) == null) {
                            mtu = 20;
                        } else {
                            mtu = mtus.get(deviceId) - 3;
                        }
                        JSONObject result = new JSONObject();
                        result.put("mtu", mtu);
                        bridgeCallback.sendJSONResponse(result);
                    }
                })
                .onTrigger();
    }

    /**
     * 获取特征值.
     * @param deviceId  设备id
     * @param serviceId 服务id
     * @param callback  回调
     */
    public void getBluetoothCharacteristics(final String deviceId, final String serviceId, final BridgeCallback callback){
        Workflow
                .create(callback)
                .addUnit(supportUnit)
                .addUnit(addressUnit.checkAddress(deviceId))
                .addUnit(deviceUnit.containDevice(deviceId))
                .addUnit(new BluetoothUUIDUnit(serviceId) {
                    @Override
                    public void onError(BridgeCallback callback) {
                        JSONObject result = new JSONObject();
                        result.put(KEY_ERROR, String.valueOf(10012));
                        result.put(KEY_ERROR_MESSAGE, "invalid service id");
                        callback.sendJSONResponse(result);
                    }
                })
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final BridgeCallback callback) {
                        BluetoothLeCentral master = connectedCentrals.get(deviceId);
                        // Characteristics come from the central's cached GATT profile. Discovery
                        // runs only when that profile is missing or empty, with a 10000 ms timeout
                        // and a retry setting of 2. A timeout gives 10015 and a SystemException
                        // gives 10008.
                        BluetoothGattProfile profile = master.getBluetoothLeDevice().getGattProfile();
                        if (profile == null || profile.isEmpty()) {
                            DiscoverServicesRequest request = DiscoverServicesRequest
                                    .Builder
                                    .create()
                                    .setDiscoveryTimeout(10000L)
                                    .setRetryDiscoveryServices(2)
                                    .build();
                            request.setResponse(new GattResponse<BluetoothGattProfile>() {

                                @Override
                                public void onSuccess(BluetoothGattProfile data) {
                                    sendCharacteristics(data, serviceId, callback);
                                }

                                @Override
                                public void onFailed(Exception exception) {
                                    JSONObject result = new JSONObject();
                                    if (exception instanceof TimeoutException) {
                                        result.put(KEY_ERROR, 10015);
                                        result.put(KEY_ERROR_MESSAGE, "timeout");
                                        callback.sendJSONResponse(result);
                                    } else if (exception instanceof SystemException) {
                                        result.put(KEY_ERROR, 10008);
                                        result.put(KEY_ERROR_MESSAGE, "system error");
                                        callback.sendJSONResponse(result);
                                    }
                                }
                            });
                            master.discoverServices(request);
                        } else {
                            // A non-empty cached profile is answered directly, with no GATT
                            // traffic.
                            sendCharacteristics(profile, serviceId, callback);
                        }
                    }
                })
                .onTrigger();
    }

    /**
     * Looks up one service's characteristics in the profile and converts each into a
     * BleGattCharacteristic. When the profile returns null or an empty list, the reply is an empty
     * "characteristics" array, not an error.
     */
    private void sendCharacteristics(BluetoothGattProfile profile, String serviceId, BridgeCallback callback){
        JSONObject result = new JSONObject();
        List<BleGattCharacteristic> characteristics = new ArrayList<>();
        UUID serviceUUID = BluetoothHelper.getUUIDFromString(serviceId);
        List<BluetoothGattCharacteristic> cs = profile.getCharacteristics(serviceUUID);
        if (cs == null || cs.isEmpty()) {
            result.put("characteristics", characteristics);
            callback.sendJSONResponse(result);
        } else {
            for (BluetoothGattCharacteristic c : cs) {
                characteristics.add(BleGattCharacteristic.createCharacteristic(c));
            }
            result.put("characteristics", characteristics);
            callback.sendJSONResponse(result);
        }
    }

    /**
     * 获取已经发现的低功耗蓝牙设备.
     * @return 已经发现的低功耗蓝牙设备列表.
     */
    public List<BluetoothLeDevice> getBluetoothDevices(){
        // Copies the handler's map values, so the list has one entry per address seen since the
        // last scan start or close, each the newest record. Later scans do not change the returned
        // list.
        Collection<BluetoothLeDevice> devices = scannerHandler.getScanDevices();
        return new ArrayList<>(devices);
    }

    /**
     * 获取已连接的低功耗蓝牙设备.
     * @return 已连接的低功耗蓝牙设备列表.
     */
    public List<BleDevice> getConnectedBluetoothDevices(){
        // Starts from the system's list of GATT-connected devices. With the config flag on
        // (default true), an address found in disconnectedCentrals is skipped, so a device this
        // service disconnected stays hidden even if the system still lists it. A null or empty
        // system list gives an empty list.
        List<BluetoothDevice> underlying = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        boolean filter_disconnect_device = ConfigService.getBoolean("ta_ble_enable_filter_disconnect", true);
        if (underlying != null && !underlying.isEmpty()) {
            List<BleDevice> devices = new ArrayList<>(underlying.size());
            for (BluetoothDevice device : underlying) {
                if(!filter_disconnect_device || !disconnectedCentrals.containsKey(device.getAddress())){
                    devices.add(BleDevice.createBleDevice(device));
                }
            }
            return devices;
        }
        return new ArrayList<>();
    }

    /**
     * @return SDK是否正在扫描.
     */
    public boolean isDiscovering() {
        return discovering;
    }

    /**
     * @return 蓝牙适配器是否已经打开.
     */
    public boolean isOpened() {
        return opened;
    }

    /**
     * @return 设备是否支持低功耗蓝牙.
     */
    public boolean isSupportBLE() {
        return BluetoothHelper.isSupportBLE(context);
    }

    /**
     * 注册特征值读监听.
     * @param deviceId          设备id
     * @param serviceId         服务id
     * @param characteristicId  特征id
     * @param descriptorId      描述符id
     * @param state             监听设置
     * @param callback          回调
     */
    public void notifyCharacteristicValueChange(final String deviceId, final String serviceId, final String characteristicId, final String descriptorId, final boolean state, final BridgeCallback callback) {
        Workflow.create(callback)
                .addUnit(supportUnit)
                .addUnit(addressUnit.checkAddress(deviceId))
                .addUnit(deviceUnit.containDevice(deviceId))
                .addUnit(new BluetoothUUIDUnit(serviceId) {
                    @Override
                    public void onError(BridgeCallback callback) {
                        JSONObject result = new JSONObject();
                        result.put(KEY_ERROR, String.valueOf(10012));
                        result.put(KEY_ERROR_MESSAGE, "invalid service id");
                        callback.sendJSONResponse(result);
                    }
                })
                .addUnit(new BluetoothUUIDUnit(characteristicId) {
                    @Override
                    public void onError(BridgeCallback callback) {
                        JSONObject result = new JSONObject();
                        result.put(KEY_ERROR, String.valueOf(10013));
                        result.put(KEY_ERROR_MESSAGE, "invalid characteristic id");
                        callback.sendJSONResponse(result);
                    }
                })
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final BridgeCallback callback) {
                        // Uses the same lookups as readData, but the characteristic must allow
                        // notify or indicate. descriptorId has no UUID check unit ahead of this
                        // step and is converted directly.
                        UUID serviceUUID = BluetoothHelper.getUUIDFromString(serviceId);
                        UUID characteristicUUID = BluetoothHelper.getUUIDFromString(characteristicId);
                        UUID descriptorUUID = BluetoothHelper.getUUIDFromString(descriptorId);
                        BluetoothLeCentral master = connectedCentrals.get(deviceId);
                        BluetoothGattProfile gattProfile = master.getBluetoothLeDevice().getGattProfile();
                        BluetoothGattService service = gattProfile.getService(serviceUUID);
                        if (service == null) {
                            JSONObject result = new JSONObject();
                            result.put(KEY_ERROR, "10004");
                            result.put(KEY_ERROR_MESSAGE, "service not found");
                            callback.sendJSONResponse(result);
                            return;
                        }
                        BluetoothGattCharacteristic characteristic = gattProfile.getCharacteristic(serviceUUID, characteristicUUID);
                        if (characteristic == null) {
                            JSONObject result = new JSONObject();
                            result.put(KEY_ERROR, "10005");
                            result.put(KEY_ERROR_MESSAGE, "characteristic not found");
                            callback.sendJSONResponse(result);
                            return;
                        }
                        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0 && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0) {
                            JSONObject result = new JSONObject();
                            result.put(KEY_ERROR, "10007");
                            result.put(KEY_ERROR_MESSAGE, "characteristic operation not support");
                            callback.sendJSONResponse(result);
                            return;
                        }
                        // state is passed to enableNotify, so this one request path turns
                        // notifications on or off. The characteristic listener is attached in both
                        // cases.
                        NotifyCharacteristicRequest.Builder requestBuilder = NotifyCharacteristicRequest
                                .Builder
                                .create()
                                .setCharacteristicUUID(characteristicUUID)
                                .setServiceUUID(serviceUUID)
                                .setDescriptorUUID(descriptorUUID)
                                .enableNotify(state);
                        requestBuilder.setCharacteristicListener(new CharacteristicListener() {
                            @Override
                            public void onCharacteristicChanged(BluetoothGattCharacteristic data) {
                                if (listener != null) {
                                    // Changed values are forwarded as hex strings labelled with
                                    // the caller's own serviceId and characteristicId strings.
                                    // readData instead uses the toString forms of the returned
                                    // UUIDs.
                                    String value = BluetoothHelper.bytesToHexString(data.getValue());
                                    listener.onBLECharacteristicValueChange(deviceId,
                                            serviceId,
                                            characteristicId,
                                            value);
                                }
                            }
                        });
                        NotifyCharacteristicRequest request = requestBuilder.build();
                        request.setResponse(new GattResponse<Boolean>() {
                            @Override
                            public void onSuccess(Boolean data) {
                                callback.sendBridgeResponse(BridgeResponse.SUCCESS);
                            }

                            @Override
                            public void onFailed(Exception exception) {
                                JSONObject result = new JSONObject();
                                if (exception instanceof TimeoutException) {
                                    result.put(KEY_ERROR, 10015);
                                    result.put(KEY_ERROR_MESSAGE, "timeout");
                                    callback.sendJSONResponse(result);
                                    return;
                                }
                                // Any failure other than a timeout is reported as 10007, the same
                                // code as the property check above.
                                result.put(KEY_ERROR, 10007);
                                result.put(KEY_ERROR_MESSAGE, "characteristic operation not support");
                                callback.sendJSONResponse(result);
                            }
                        });
                        master.notifyCharacteristic(request);
                    }
                })
                .onTrigger();
    }

    @Override
    public void onBluetoothStateChanged(boolean state){
        // The listener is read into a local once, so the null check and the call use the same
        // reference. The current discovering flag is passed along with the adapter state.
        BetterBleListener listener = this.listener;
        if(listener == null)
            return;
        listener.onBluetoothAdapterStateChange(state, discovering);
    }

    public void onCreate(Context context){
        // set proxy
        SDKContext.getInstance().setProxy(Logger.class, new ARiverLogger());
        SDKContext.getInstance().setProxy(Monitor.class, new ARiverMonitor());
        SDKContext.getInstance().setProxy(ConfigCenter.class, new ARiverConfigCenter());

        BluetoothKit.init(context.getApplicationContext());

        this.context = context;
        // Timed scan flushes and the deferred destruction of dropped centrals both post to this
        // handler, so both run on the main thread.
        this.scannerHandler = new ScannerHandler(Looper.getMainLooper());
        this.connectedCentrals = new ArrayMap<>();
        this.supportUnit = new BluetoothLeSupportUnit(context);
        this.addressUnit = new BluetoothAddressUnit();
        // deviceUnit is given the connectedCentrals instance created just above, which is why that
        // map is created first. Assigning a new map to the field later would leave the unit
        // checking the old one.
        this.deviceUnit = new BluetoothDeviceUnit(connectedCentrals);
        this.bluetoothManager = (BluetoothManager)context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.disconnectedCentrals = new ArrayMap<>();
        this.mtus = new ArrayMap<>();

        //是否开启前后台监听
        if(ConfigService.getBoolean("ta_enable_ble_foreground_monitor", false)) {
            this.foregroundMonitor = RVProxy.get(RVForegroundMonitor.class, true);
        }
        if (null == this.foregroundMonitor) {
            return;
        }

        //前后台监听
        this.foregroundMonitor.registerListener(this);
    }

    public void onDestroy(){
        // BluetoothKit is torn down first. The foreground listener is unregistered only when
        // onCreate registered one.
        BluetoothKit.destroy();

        if (null == this.foregroundMonitor) {
            return;
        }

        //注销前后台监听
        this.foregroundMonitor.unregisterListener(this);
    }

    @Override
    public void onDeviceFound(Collection<BluetoothLeDevice> devices) {
        // Receives batches from ScannerHandler.flush and converts them into a new BleDevice list
        // before returning. This matters because the handler clears its queue right after this
        // call. Null or empty batches are ignored.
        if(devices == null || devices.isEmpty())
            return;
        List<BleDevice> transformed = new ArrayList<>();
        for(BluetoothLeDevice device : devices)
            transformed.add(BleDevice.convert(device));
        BetterBleListener listener = this.listener;
        if(listener != null) {
            listener.onBluetoothDeviceFound(transformed);
        }
    }

    @Override
    public void onForegroundStateChanged(boolean isForeground) {
        // Only arrives when onCreate registered the monitor. Foreground maps to onResume and
        // background to onPause.
        if (isForeground) {
            onResume();
        } else {
            onPause();
        }
    }

    public void onPause(){
        // Acts only while a scan is running and the monitor exists. The scan is stopped, but
        // discovering stays true and pendingRestore is set, so callers still see a running scan
        // and onResume can restart it.
        if (null != foregroundMonitor && discovering) {
            if (null != scanCallback && null != context) {
                BluetoothLeScannerCompat.get().stopScan(scanCallback);
                pendingRestore = true;
                RVLogger.d(TAG, "pendingRestore scanner");
            }
        }
    }

    public void onResume(){
        if (null != foregroundMonitor && discovering) {
            // Restarts with the filters and callback kept from the last start, and only when a
            // pause or a background start left pendingRestore set. A scan stopped in the meantime
            // has discovering false and is not restarted.
            if (null != scanCallback && null != context && pendingRestore) {
                RVLogger.d(TAG, "restore scanner");
                BluetoothLeScannerCompat.get().startScan(context, scannerFilters, scanCallback);
                pendingRestore = false;
            }
        }
    }

    /**
     * 打开蓝牙适配器.
     */
    public void openBluetoothAdapter(){
        // Only sets the flag that startBluetoothDevicesDiscovery checks. No system adapter call is
        // made.
        opened = true;
    }

    /**
     * 读指定特征值的值.
     * @param deviceId      设备id.
     * @param serviceId     服务id.
     * @param characteristicId 特征id.
     * @param callback      回调.
     */
    public void readData(final String deviceId, final String serviceId, final String characteristicId, final BridgeCallback callback){
        Workflow.create(callback)
                .addUnit(supportUnit)
                .addUnit(addressUnit.checkAddress(deviceId))
                .addUnit(deviceUnit.containDevice(deviceId))
                .addUnit(new BluetoothUUIDUnit(serviceId) {
                    @Override
                    public void onError(BridgeCallback callback) {
                        JSONObject result = new JSONObject();
                        result.put(KEY_ERROR, String.valueOf(10012));
                        result.put(KEY_ERROR_MESSAGE, "invalid service id");
                        callback.sendJSONResponse(result);
                    }
                })
                .addUnit(new BluetoothUUIDUnit(characteristicId) {
                    @Override
                    public void onError(BridgeCallback callback) {
                        JSONObject result = new JSONObject();
                        result.put(KEY_ERROR, String.valueOf(10013));
                        result.put(KEY_ERROR_MESSAGE, "invalid characteristic id");
                        callback.sendJSONResponse(result);
                    }
                })
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final BridgeCallback callback) {
                        // Service and characteristic are looked up in the central's cached GATT
                        // profile, not by a new discovery. The service, characteristic and
                        // READ-property checks each answer with their own code and stop.
                        UUID serviceUUID = BluetoothHelper.getUUIDFromString(serviceId);
                        UUID characteristicUUID = BluetoothHelper.getUUIDFromString(characteristicId);
                        BluetoothLeCentral master = connectedCentrals.get(deviceId);
                        BluetoothGattProfile gattProfile = master.getBluetoothLeDevice().getGattProfile();
                        BluetoothGattService service = gattProfile.getService(serviceUUID);
                        if (service == null) {
                            JSONObject result = new JSONObject();
                            result.put(KEY_ERROR, "10004");
                            result.put(KEY_ERROR_MESSAGE, "service not found");
                            callback.sendJSONResponse(result);
                            return;
                        }
                        BluetoothGattCharacteristic characteristic = gattProfile.getCharacteristic(serviceUUID, characteristicUUID);
                        if (characteristic == null) {
                            JSONObject result = new JSONObject();
                            result.put(KEY_ERROR, "10005");
                            result.put(KEY_ERROR_MESSAGE, "characteristic not found");
                            callback.sendJSONResponse(result);
                            return;
                        }
                        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0) {
                            JSONObject result = new JSONObject();
                            result.put(KEY_ERROR, "10007");
                            result.put(KEY_ERROR_MESSAGE, "characteristic operation not support");
                            callback.sendJSONResponse(result);
                            return;
                        }

                        ReadCharacteristicRequest request = ReadCharacteristicRequest
                                .Builder
                                .create()
                                .setCharacteristicUUID(characteristicUUID)
                                .setServiceUUID(serviceUUID)
                                .build();
                        request.setResponse(new GattResponse<BluetoothGattCharacteristic>() {
                            @Override
                            public void onSuccess(BluetoothGattCharacteristic data) {
                                // A successful read is sent both to BetterBleListener, as if it
                                // were a value change, and to the caller under "characteristic".
                                // The ids come from the returned characteristic's UUIDs and the
                                // value is a hex string.
                                String value = BluetoothHelper.bytesToHexString(data.getValue());
                                if (listener != null) {
                                    listener.onBLECharacteristicValueChange(deviceId,
                                            data.getService().getUuid().toString(),
                                            data.getUuid().toString(),
                                            value);
                                }
                                JSONObject result = new JSONObject();
                                result.put("characteristicId", data.getUuid().toString());
                                result.put("serviceId", data.getService().getUuid().toString());
                                result.put("value", value);
                                callback.sendBridgeResponse(BridgeResponse.newValue("characteristic", result));
                            }

                            @Override
                            public void onFailed(Exception exception) {
                                JSONObject result = new JSONObject();
                                if (exception instanceof TimeoutException) {
                                    result.put(KEY_ERROR, 10015);
                                    result.put(KEY_ERROR_MESSAGE, "timeout");
                                    callback.sendJSONResponse(result);
                                    return;
                                }
                                // Read failures other than timeouts use 10018.
                                result.put(KEY_ERROR, "10018");
                                result.put(KEY_ERROR_MESSAGE, "read characteristic failed");
                                callback.sendJSONResponse(result);
                            }
                        });
                        master.readCharacteristic(request);
                    }
                })
                .onTrigger();
    }

    public void registerBLEState() {
        // Unregisters and then registers this service for adapter state changes, so the method can
        // be called repeatedly. closeBluetoothAdapter does the matching unregister.
        BluetoothKit.unregisterBluetoothState(this);
        BluetoothKit.registerBluetoothState(context, this);
    }

    /**
     * 写指定特征值的值.
     * @param deviceId      设备id.
     * @param serviceId     服务id.
     * @param characteristicId    特征id.
     * @param data          写入的数据.
     * @param writeType     写入方式.
     * @param callback      回调.
     */
    public void sendData(final String deviceId, final String serviceId, final String characteristicId, final Object data, final String writeType, final BridgeCallback callback){
        Workflow.create(callback)
                .addUnit(supportUnit)
                .addUnit(addressUnit.checkAddress(deviceId))
                .addUnit(deviceUnit.containDevice(deviceId))
                .addUnit(new BluetoothUUIDUnit(serviceId) {
                    @Override
                    public void onError(BridgeCallback callback) {
                        JSONObject result = new JSONObject();
                        result.put(KEY_ERROR, String.valueOf(10012));
                        result.put(KEY_ERROR_MESSAGE, "invalid service id");
                        callback.sendJSONResponse(result);
                    }
                })
                .addUnit(new BluetoothUUIDUnit(characteristicId) {
                    @Override
                    public void onError(BridgeCallback callback) {
                        JSONObject result = new JSONObject();
                        result.put(KEY_ERROR, String.valueOf(10013));
                        result.put(KEY_ERROR_MESSAGE, "invalid characteristic id");
                        callback.sendJSONResponse(result);
                    }
                })
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final BridgeCallback callback) {
                        UUID serviceUUID = BluetoothHelper.getUUIDFromString(serviceId);
                        UUID characteristicUUID = BluetoothHelper.getUUIDFromString(characteristicId);
                        BluetoothLeCentral master = connectedCentrals.get(deviceId);
                        BluetoothGattProfile gattProfile = master.getBluetoothLeDevice().getGattProfile();
                        BluetoothGattService service = gattProfile.getService(serviceUUID);
                        if (service == null) {
                            JSONObject result = new JSONObject();
                            result.put(KEY_ERROR, "10004");
                            result.put(KEY_ERROR_MESSAGE, "service not found");
                            callback.sendJSONResponse(result);
                            return;
                        }
                        BluetoothGattCharacteristic characteristic = gattProfile.getCharacteristic(serviceUUID, characteristicUUID);
                        if (characteristic == null) {
                            JSONObject result = new JSONObject();
                            result.put(KEY_ERROR, "10005");
                            result.put(KEY_ERROR_MESSAGE, "characteristic not found");
                            callback.sendJSONResponse(result);
                            return;
                        }
                        // A write is allowed when the characteristic has either the write or the
                        // write-without-response property. Which of the two is used is decided by
                        // writeType below, not by these properties.
                        if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0 && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == 0) {
                            JSONObject result = new JSONObject();
                            result.put(KEY_ERROR, "10007");
                            result.put(KEY_ERROR_MESSAGE, "characteristic operation not support");
                            callback.sendJSONResponse(result);
                            return;
                        }
                        WriteCharacteristicGattRequest.Builder requestBuilder = WriteCharacteristicGattRequest
                                .Builder
                                .create()
                                .setCharacteristicUUID(characteristicUUID)
                                .setServiceUUID(serviceUUID);
                        // The write type is applied only when writeType is non-empty and the
                        // config switch (default "Y") is "Y". "write" and "writeDefault" map to
                        // the default write type and "writeNoResponse" to no-response. Any other
                        // non-empty value fails with 10017. With no writeType, or the switch off,
                        // the builder's own default applies.
                        String ble_writeCharacteristic_writeType_enable = ConfigService.getString("ble_writeCharacteristic_writeType_enable", "Y");
                        RVLogger.d(TAG, "sendData, writeType is:" + writeType);
                        if (!TextUtils.isEmpty(writeType) && TextUtils.equals(ble_writeCharacteristic_writeType_enable, "Y")) {
                            if (TextUtils.equals(writeType, "write") || TextUtils.equals(writeType, "writeDefault")) {
                                requestBuilder.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                            } else if (TextUtils.equals(writeType, "writeNoResponse")) {
                                requestBuilder.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                            } else {
                                JSONObject result = new JSONObject();
                                result.put(KEY_ERROR, "10017");
                                result.put(KEY_ERROR_MESSAGE, "write characteristic failed");
                                RVLogger.d(TAG, "sendData new error, pass writeType param but not support:" + writeType);
                                callback.sendJSONResponse(result);
                                return;
                            }
                        }

                        // A String is treated as hex text and converted to bytes, and a byte array
                        // is written as given. Any other type, null included, fails with 10017
                        // before a request is built.
                        byte[] value = null;
                        if (data instanceof String) {
                            value = BluetoothUtils.hexStringToBytes((String) data);
                        } else if (data instanceof byte[]) {
                            value = (byte[]) data;
                        } else {
                            RVLogger.d(TAG, "sendData error, pass data error not string not byte");
                            JSONObject result = new JSONObject();
                            result.put(KEY_ERROR, "10017");
                            result.put(KEY_ERROR_MESSAGE, "write characteristic failed");

                            callback.sendJSONResponse(result);
                            return;
                        }
                        WriteCharacteristicGattRequest request = requestBuilder
                                .setValue(value)
                                .build();
                        request.setResponse(new GattResponse<BluetoothGattCharacteristic>() {
                            @Override
                            public void onSuccess(BluetoothGattCharacteristic data) {
                                callback.sendBridgeResponse(BridgeResponse.SUCCESS);
                            }

                            @Override
                            public void onFailed(Exception exception) {
                                JSONObject result = new JSONObject();
                                if (exception instanceof TimeoutException) {
                                    result.put(KEY_ERROR, 10015);
                                    result.put(KEY_ERROR_MESSAGE, "timeout");
                                    callback.sendJSONResponse(result);
                                    return;
                                }
                                // Write failures other than timeouts reuse 10017, the same code as
                                // the bad-input replies above.
                                result.put(KEY_ERROR, 10017);
                                result.put(KEY_ERROR_MESSAGE, "write characteristic failed");
                                callback.sendJSONResponse(result);
                            }
                        });
                        master.writeCharacteristic(request);
                    }
                })
                .onTrigger();
    }

    public void setAppId(String appId) {
        // appId also scopes the cache config flag read in startBluetoothDevicesDiscovery.
        this.appId = appId;
        SDKContext.getInstance().setAppId(this.appId);
    }

    public void setBetterBleListener(BetterBleListener listener){
        // May be null. Every use reads the field and checks it before calling.
        this.listener = listener;
    }

    /**
     * 设置mtu值
     * @param deviceId  设备id
     * @param mtu       mtu值
     * @param callback  回调
     */
    public void setBleMTU(final String deviceId, final int mtu, final BridgeCallback callback) {
        // Values below 23 are rejected with INVALID_PARAM before any check unit or request runs.
        if (mtu < 23) {
            callback.sendBridgeResponse(BridgeResponse.INVALID_PARAM);
            return;
        }
        Workflow.create(callback)
                .addUnit(supportUnit)
                .addUnit(addressUnit.checkAddress(deviceId))
                .addUnit(deviceUnit.containDevice(deviceId))
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final BridgeCallback callback) {
                        BluetoothLeCentral master = connectedCentrals.get(deviceId);
                        MTURequest request = MTURequest.Builder
                                .create()
                                .setMTU(mtu)
                                .build();
                        request.setResponse(new GattResponse<Integer>() {
                            @Override
                            public void onSuccess(Integer data) {
                                // The value stored and returned is the one the request reports,
                                // which can differ from the mtu asked for. getBLEMTU later reports
                                // it minus 3.
                                mtus.put(deviceId, data);

                                JSONObject result = new JSONObject();
                                result.put("success", true);
                                result.put("mtu", data);
                                callback.sendJSONResponse(result);
                            }

                            @Override
                            public void onFailed(Exception exception) {
                                JSONObject result = new JSONObject();
                                if (exception instanceof TimeoutException) {
                                    result.put(KEY_ERROR, 10015);
                                    result.put(KEY_ERROR_MESSAGE, "timeout");
                                    callback.sendJSONResponse(result);
                                } else {
                                    // Other failures give 10024 with the text under both
                                    // errorMessage and message.
                                    result.put(KEY_ERROR, 10024);
                                    result.put(KEY_ERROR_MESSAGE, "negotiation failed");
                                    result.put("message", "negotiation failed");
                                    callback.sendJSONResponse(result);
                                }
                            }
                        });
                        master.requestMTU(request);
                    }
                })
                .onTrigger();
    }

    /**
     * 扫描周边低功耗蓝牙设备.
     * @param filterServices    按服务过滤扫描到的低功耗蓝牙.
     * @param filterNames       按名称过滤.
     * @param filterAddresses   按地址过滤.
     * @param allowDuplicatesKey    允许重复扫描.
     * @param interval  事件间隔
     * @param callback  回调
     */
    public void startBluetoothDevicesDiscovery(
            final App app,
            final String[] filterServices,
            @Nullable final String[] filterNames,
            @Nullable final String[] filterAddresses,
            final boolean allowDuplicatesKey,
            final int interval,
            final BridgeCallback callback
    ){
        if (!opened) {
            JSONObject result = new JSONObject();
            result.put(KEY_ERROR, 10000);
            result.put(KEY_ERROR_MESSAGE, "bluetooth adapter is not initialized");
            callback.sendJSONResponse(result);
            return;
        }

        // A second start while scanning reports success without applying the new filters, interval
        // or duplicate setting. Stop the scan first to change them.
        if(discovering){
            callback.sendBridgeResponse(BridgeResponse.SUCCESS);
            return;
        }

        discovering = true;
        // The handler is reset in this order: drop a pending tick, forget earlier devices, apply
        // interval and duplicate settings, route delivery to this service, then start the tick.
        // Cancelling first prevents two tick chains from running at once.
        this.scannerHandler.cancelFlush();
        scannerHandler.clear();
        scannerHandler.setInterval(interval);
        scannerHandler.setAllowDuplicatesKey(allowDuplicatesKey);
        scannerHandler.setOnDeviceFoundListener(this);
        scannerHandler.scheduleFlush();

        // Service, name and address filters are joined into one list and kept in the field, so
        // onResume can reuse them.
        scannerFilters = new ArrayList<>();
        scannerFilters.addAll(buildServiceUuidFilters(filterServices));
        scannerFilters.addAll(buildNameFilters(filterNames));
        scannerFilters.addAll(buildAddressFilters(filterAddresses));

        scanCallback = new BluetoothLeScanCallback() {
            @Override
            public void onScanFailed(int errorCode) {
                // Failure codes 3, 2 and 1 map to the location-permission, adapter-off and
                // no-LE-support replies; any other code gives 10008. Each failure also clears
                // discovering, so a later start is not refused by the already-discovering check.
                if (errorCode == 3) {
                    JSONObject result = new JSONObject();
                    result.put(KEY_ERROR, 10019);
                    result.put(KEY_ERROR_MESSAGE, "location permission is not granted");
                    callback.sendJSONResponse(result);
                }else if(errorCode == 2){
                    JSONObject result = new JSONObject();
                    result.put(KEY_ERROR, 12);
                    result.put(KEY_ERROR_MESSAGE, "bluetooth is not turned on");
                    callback.sendJSONResponse(result);
                }else if(errorCode == 1){
                    JSONObject result = new JSONObject();
                    result.put(KEY_ERROR, 1001);
                    result.put(KEY_ERROR_MESSAGE, "bluetooth le not supported by this device");
                    callback.sendJSONResponse(result);
                }else{
                    JSONObject result = new JSONObject();
                    result.put(KEY_ERROR, 10008);
                    result.put(KEY_ERROR_MESSAGE, "system error");
                    callback.sendJSONResponse(result);
                }
                discovering = false;
            }

            @Override
            public void onScanResult(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
                // Each result is converted, added to the handler and given an unforced flush. That
                // flush only delivers when scanDelay is 0; otherwise the timer delivers the
                // result.
                BluetoothLeDevice bluetoothLeDevice = BluetoothLeDevice.convert(bluetoothDevice, rssi, scanRecord);
                scannerHandler.addBluetoothLeDevice(bluetoothLeDevice);
                scannerHandler.flush(false);
            }
        };
        //处于后台时暂不扫描, 回到前台后再开始
        if(null != this.foregroundMonitor && !this.foregroundMonitor.isForeground(context)){
            RVLogger.d(TAG, "pending  scanner");
            // Marked so that onResume starts the scan. discovering is already true, so stop and
            // restart behave as if the scan were running.
            pendingRestore = true;
        } else {
            BluetoothLeScannerCompat.get().startScan(context, scannerFilters, scanCallback);
        }
        // Success is sent once the scan is started or deferred, before any result. Devices arrive
        // later through the listener.
        callback.sendBridgeResponse(BridgeResponse.SUCCESS);
        // The remote cache is fetched only when the flag is on for this appId and no fetch has
        // happened since the last open. Its matches go into the same handler as live results, so
        // duplicate handling applies to them too.
        if  (ConfigService.getBoolean(appId, "ta_enable_get_devices_cache", false) && !cacheLoaded) {
            cacheLoaded = true;
            fetchRemoteDevices(app, scannerFilters);
        }
    }

    /**
     * 停止扫描周边低功耗设备.
     */
    public void stopBluetoothDevicesDiscovery(){
        // Does nothing when no scan is running. Otherwise it stops the scan using the callback
        // from the last start and cancels the tick. Pending devices are not flushed and the
        // address map is kept, so getBluetoothDevices still returns them.
        if(!discovering){
            return;
        }
        discovering = false;
        BluetoothLeScannerCompat.get().stopScan(scanCallback);
        scannerHandler.cancelFlush();
    }

    /**
     * 返回所有远端 BLE 服务
     *
     * @param deviceId 连接设备id
     */
    public void getBluetoothServices(final String deviceId, final BridgeCallback callback){
        Workflow.create(callback)
                .addUnit(supportUnit)
                .addUnit(addressUnit.checkAddress(deviceId))
                .addUnit(deviceUnit.containDevice(deviceId))
                .addUnit(new SimpleWorkflowUnit() {
                    @Override
                    public void onProcess(final BridgeCallback callback) {
                        // Unlike getBluetoothCharacteristics, services are always rediscovered
                        // here, with the same 10000 ms timeout and retry setting of 2.
                        DiscoverServicesRequest request = DiscoverServicesRequest
                                .Builder
                                .create()
                                .setDiscoveryTimeout(10000L)
                                .setRetryDiscoveryServices(2)
                                .build();
                        request.setResponse(new GattResponse<BluetoothGattProfile>() {

                            @Override
                            public void onSuccess(BluetoothGattProfile data) {
                                List<BluetoothGattService> services = data.getServices();
                                List<BleGattService> gattServices = new ArrayList<>();
                                JSONObject result = new JSONObject();
                                if (services == null || services.isEmpty()) {
                                    result.put("services", gattServices);
                                    callback.sendJSONResponse(result);
                                } else {
                                    for (BluetoothGattService s : services) {
                                        BleGattService gattService = new BleGattService();
                                        gattService.serviceId = s.getUuid().toString();
                                        // Type 0 is BluetoothGattService.SERVICE_TYPE_PRIMARY. Any
                                        // other type is reported as not primary.
                                        gattService.isPrimary = s.getType() == 0;
                                        gattServices.add(gattService);
                                    }
                                    result.put("services", gattServices);
                                    callback.sendJSONResponse(result);
                                }
                            }

                            @Override
                            public void onFailed(Exception exception) {
                                JSONObject result = new JSONObject();
                                if (exception instanceof TimeoutException) {
                                    result.put(KEY_ERROR, 10015);
                                    result.put(KEY_ERROR_MESSAGE, "timeout");
                                    callback.sendJSONResponse(result);
                                } else if (exception instanceof SystemException) {
                                    result.put(KEY_ERROR, 10008);
                                    result.put(KEY_ERROR_MESSAGE, "system error");
                                    callback.sendJSONResponse(result);
                                }
                            }
                        });
                        // The central is fetched after the request is built. deviceUnit has
                        // already confirmed that the id is in connectedCentrals.
                        BluetoothLeCentral master = connectedCentrals.get(deviceId);
                        master.discoverServices(request);
                    }
                })
                .onTrigger();
    }
}
