/*
 * Scans with the legacy BluetoothAdapter.startLeScan API. Each caller callback is wrapped in a
 * LeScanCallback and stored in a map keyed by the caller's callback, which is how stopScan and
 * destroy find the platform callback to stop. Service UUIDs from the filters can narrow the system
 * scan, and each result is then checked again against the filters in Java unless the short-code
 * flag is on.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;

import com.alibaba.ariver.commonability.bluetooth.sdk.BluetoothUtils;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.Constant;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.BluetoothLeScanCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.ScanCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.ScannerFilter;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.ConfigService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * ScannerCompatDelegate implementation for SDK 18+, with limited capability.
 *
 */
@RequiresApi(api = 18)
public class ScannerDelegateImpl extends ScannerCompatDelegate {

    /**
     * Keyed by the caller's callback through equals and hashCode, so stopScan needs the same
     * callback object that was given to startScan.
     */
    private Map<ScanCallback, BluetoothAdapter.LeScanCallback> scanCallbacks = new ArrayMap<>();
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Read once from config in the constructor, and only the exact string "yes" turns it on. When
     * it is on, the wrappers here and in subclasses deliver every device without running the
     * ScannerFilter checks.
     */
    protected volatile boolean enableBleShortCode = false;

    ScannerDelegateImpl(BluetoothAdapter adapter) {
        bluetoothAdapter = adapter;
        // 从online参数获取
        String enableString = ConfigService.getStringWithoutAppId("enable_ble_new_impl_short_code", "");
        enableBleShortCode = "yes".equals(enableString);
        BluetoothLogger.d("ScannerDelegateImpl", "enable_ble_new_impl_short_code:" + enableBleShortCode);
    }

    private BluetoothAdapter.LeScanCallback createLeScanCallback(final List<ScannerFilter> filters,
                                                                 final BluetoothLeScanCallback callback) {
        return new BluetoothAdapter.LeScanCallback() {

            @Override
            public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
                // A result with no device is dropped, and a null callback makes the wrapper do
                // nothing.
                if (device == null || callback == null) {
                    return;
                }

                if (enableBleShortCode) {
                    callback.onScanResult(device, rssi, scanRecord);
                    return;
                }

                // An unfiltered scan delivers every device; otherwise a device matching two
                // filters is still reported only once because of the break.
                if (filters == null || filters.isEmpty()) {
                    callback.onScanResult(device, rssi, scanRecord);
                } else {
                    // One device is reported once when any filter matches it.
                    for (ScannerFilter filter : filters) {
                        if (filter.matches(device)) {
                            callback.onScanResult(device, rssi, scanRecord);
                            break;
                        }
                    }
                }
            }
        };
    }

    @Override
    public int checkPrecondition(Context context) {
        // Checked in order, so a device without LE support reports 1 even when Bluetooth is also
        // off; subclasses call this first and then add their own codes.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Device does not support Bluetooth Low Energy
            return 1;
        }
        if (getBluetoothAdapter().getState() != BluetoothAdapter.STATE_ON) {
            // Bluetooth is disabled
            return 2;
        }

        return 0;
    }

    @Override
    public void destroy() {
        // Stops each platform callback still registered and empties the map; after matching
        // stopScan calls the map is already empty.
        if (getScanCallbacks().isEmpty()) {
            return;
        }


        for (BluetoothAdapter.LeScanCallback scanCallback : getScanCallbacks().values()) {
            getBluetoothAdapter().stopLeScan(scanCallback);
        }

        getScanCallbacks().clear();

    }

    protected boolean enableSystemFilter() {
        // Defaults to true when the key is absent; false starts scans with no system filter,
        // leaving only the Java-side filtering.
        boolean boolConfig = ConfigService.getBoolean(Constant.Config.ENABLE_SYSTEM_FILTER, true);
        BluetoothLogger.d("ScannerDelegateImpl", "enableSystemFilter:" + boolConfig);
        return boolConfig;
    }

    protected BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    @Override
    public void startScan(Context context, @Nullable List<ScannerFilter> filters, @NonNull BluetoothLeScanCallback callback) {
        if (getBluetoothAdapter() == null) {
            return;
        }
        // A failed check is reported through the callback with its code, and nothing is
        // registered.
        int code = checkPrecondition(context);
        if (code != 0) {
            callback.onScanFailed(code);
            return;
        }

        BluetoothAdapter.LeScanCallback newCallback = createLeScanCallback(filters, callback);
        // Registered before the platform call so that stopScan can find it; the entry is stored
        // even if the start below fails.
        getScanCallbacks().put(callback, newCallback);
        if (filters == null || filters.isEmpty()) {
            // With no filters, the scan runs unfiltered and skips the log line below.
            getBluetoothAdapter().startLeScan(null, newCallback);
            return;
        }
        BluetoothLogger.d("ScannerDelegateImpl", "Scanner startScan "+Integer.toHexString(callback.hashCode())+",current size:"+getScanCallbacks().size());
        if (!enableSystemFilter()) {
            getBluetoothAdapter().startLeScan(null, newCallback);
            return;
        }

        // Only the service UUID of each filter can go to the system scan, and blank or unparseable
        // UUIDs are skipped; name and address matching is left to ScannerFilter.matches in the
        // wrapper.
        List<UUID> services = new ArrayList<>();

        for (ScannerFilter filter : filters) {
            if (TextUtils.isEmpty(filter.getServiceUUID())) {
                continue;
            }
            UUID serviceUUID = BluetoothUtils.getUUIDFromString(filter.getServiceUUID());
            if (serviceUUID == null) {
                continue;
            }
            services.add(serviceUUID);
        }

        // When no filter yields a usable UUID, for example filters holding only names, the scan
        // runs unfiltered, and a false return is reported as code 5.
        if (services.size() == 0) {
            boolean result = getBluetoothAdapter().startLeScan(null, newCallback);
            if (!result) {
                callback.onScanFailed(5);
            }
            return;
        }

        UUID[] uuids = new UUID[services.size()];
        for (int i = 0; i < services.size(); i++) {
            uuids[i] = services.get(i);
        }

        // Narrows the reported devices to those advertising the listed services, and the wrapper
        // then checks each one again.
        boolean result = getBluetoothAdapter().startLeScan(uuids, newCallback);
        if (!result) {
            callback.onScanFailed(5);
        }

    }

    @Override
    public void stopScan(BluetoothLeScanCallback callback) {
        if (getBluetoothAdapter() == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        // A callback that is unknown or already stopped is ignored without any report.
        if (!getScanCallbacks().containsKey(callback)) {
            return;
        }
        BluetoothAdapter.LeScanCallback scanCallback = getScanCallbacks().get(callback);
        if (scanCallback != null) {
            BluetoothLogger.d("ScannerDelegateImpl", "startScan:" + callback.toString());
            getBluetoothAdapter().stopLeScan(scanCallback);
            // Removed only after stopLeScan, so a second stopScan for the same callback returns at
            // the containsKey check.
            getScanCallbacks().remove(callback);
        }
    }


    private Map<ScanCallback, BluetoothAdapter.LeScanCallback> getScanCallbacks() {
        return scanCallbacks;
    }
}
