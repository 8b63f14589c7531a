/*
 * Scans for BLE devices through BluetoothAdapter.startLeScan and wraps each caller's callback in
 * one that drops devices outside the requested names and addresses. A map from caller callback to
 * wrapper lets stopScan and destroy give the adapter the same object it started with. Service
 * UUIDs go to the adapter, while name and address matching happens in the wrapper.
 */
package com.alibaba.ariver.commonability.bluetooth.compat.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RequiresApi(18)
public class ScannerDelegateImpl extends ScannerCompatDelegate {

    /**
     * Keyed by the caller's callback; the value is the filtering wrapper registered with the
     * adapter.
     */
    private Map<BluetoothAdapter.LeScanCallback, BluetoothAdapter.LeScanCallback> callbackMap
            = new ArrayMap<>();

    private BluetoothAdapter bluetoothAdapter;

    ScannerDelegateImpl(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    /**
     * The lists are captured as they are, not copied; startScan builds fresh ones on each call.
     */
    private BluetoothAdapter.LeScanCallback wrapCallbackWithFilter(final List<String> names,
                                                                   final List<String> addresses,
                                                                   final BluetoothAdapter.LeScanCallback callback) {
        return new BluetoothAdapter.LeScanCallback() {
            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanResult) {

                // if any device info does not exist, just ignore it
                if (null == device || null == callback) {
                    return;
                }

                // Empty name and address lists mean no filtering, so every non-null device is
                // forwarded.
                if (names.isEmpty() && addresses.isEmpty()) {
                    RVLogger.d("CommonAbility#ScannerDelegateImpl", "onLeScan#"
                            + "device:" + device.getAddress() +
                            ",rssi:" + rssi +
                            ",scanRecord" + scanResult);
                    callback.onLeScan(device, rssi, scanResult);
                } else {
                    // A device passes if its address or its name matches any entry. For example,
                    // names [A] and addresses [X] forward a device named A at address Y.
                    if (addresses.contains(device.getAddress()) ||
                            names.contains(device.getName())) {
                        RVLogger.d("CommonAbility#ScannerDelegateImpl", "onLeScan#"
                                + "device:" + device.getAddress() +
                                ",rssi:" + rssi +
                                ",scanRecord" + scanResult);
                        callback.onLeScan(device, rssi, scanResult);
                    }
                }
            }
        };
    }

    @Override
    public int checkConditions(Context context) {
        // Reports both condition bits as set without looking at the context.
        return CONDITION_LOCATION_PERMISSION | CONDITION_GPS_STATE;
    }

    @Override
    public void destroy() {
        // Stops every wrapper still registered, then forgets them all.
        if (getCallbackMap().isEmpty()) {
            return;
        }
        for (BluetoothAdapter.LeScanCallback callback : getCallbackMap().values()) {
            getBluetoothAdapter().stopLeScan(callback);
        }
        getCallbackMap().clear();
    }

    protected BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    /**
     * for 4.3, we use deprecated api instead
     */
    @Override
    public boolean startScan(@Nullable List<ScannerFilter> deviceFilters,
                             @NonNull BluetoothAdapter.LeScanCallback callback) {
        if (getBluetoothAdapter() == null) {
            return false;
        }

        // if previous callback exists, stop old one as quickly as possible
        if (getCallbackMap().containsKey(callback)) {
            // Stopping first replaces the old wrapper, so one callback never has two scans
            // running.
            stopScan(callback);
        }

        // Null or empty strings in a filter are skipped, so a filter with only a name adds nothing
        // to addresses or UUIDs.
        List<String> names = new ArrayList<>();
        List<String> addresses = new ArrayList<>();
        List<String> serviceUUIDs = new ArrayList<>();

        if (null != deviceFilters && !deviceFilters.isEmpty()) {
            for (ScannerFilter deviceFilter : deviceFilters) {
                if (!TextUtils.isEmpty(deviceFilter.deviceName)) {
                    names.add(deviceFilter.deviceName);
                }
                if (!TextUtils.isEmpty(deviceFilter.deviceAddress)) {
                    addresses.add(deviceFilter.deviceAddress);
                }
                if (!TextUtils.isEmpty(deviceFilter.serviceUUID)) {
                    serviceUUIDs.add(deviceFilter.serviceUUID);
                }
            }
        }

        // UUID.fromString throws IllegalArgumentException on a malformed string, so a bad
        // serviceUUID aborts the start after any earlier stop has already run.
        UUID[] uuids = new UUID[serviceUUIDs.size()];
        for (int i = 0; i < uuids.length; i++) {
            uuids[i] = UUID.fromString(serviceUUIDs.get(i));
        }

        BluetoothAdapter.LeScanCallback callbackWrapper = wrapCallbackWithFilter(names, addresses, callback);
        // Registered before the adapter call, so the entry stays even if startLeScan returns
        // false.
        getCallbackMap().put(callback, callbackWrapper);
        return getBluetoothAdapter().startLeScan(uuids, callbackWrapper);
    }


    @Override
    public void stopScan(BluetoothAdapter.LeScanCallback callback) {
        if (getBluetoothAdapter() == null) {
            return;
        }
        if (null == callback || !getCallbackMap().containsKey(callback)) {
            return;
        }

        // The entry is removed only after the adapter has stopped the wrapper.
        BluetoothAdapter.LeScanCallback wrapperCallback = getCallbackMap().get(callback);
        if (wrapperCallback != null) {
            getBluetoothAdapter().stopLeScan(wrapperCallback);
            getCallbackMap().remove(callback);
        }
    }

    private Map<BluetoothAdapter.LeScanCallback, BluetoothAdapter.LeScanCallback> getCallbackMap() {
        return callbackMap;
    }
}
