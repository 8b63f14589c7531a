/*
 * Scans with the BluetoothLeScanner API. Each caller callback gets a wrapping platform
 * ScanCallback, kept in leScanClients so that stopScan and destroy can stop exactly that callback.
 * Filters become ScanFilter objects for the system scan and, unless the short-code flag is on, are
 * checked again in the wrapper. Scan settings are built lazily from createDefaultScanSettings,
 * which subclasses may override, or replaced through setScanSettings.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.ParcelUuid;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;

import com.alibaba.ariver.commonability.bluetooth.sdk.BluetoothUtils;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.BluetoothLeScanCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.ScannerFilter;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ScannerCompatDelegate implementation for SDK 21+, with limited capability.
 *
 */
@RequiresApi(api = 21)
public class ScannerDelegateImplV21 extends ScannerDelegateImpl {

    /**
     * Keyed by the caller's callback, so stopping a scan needs the same callback instance that
     * started it.
     */
    private Map<BluetoothLeScanCallback, android.bluetooth.le.ScanCallback> leScanClients = new ArrayMap<>();
    private ScanSettings scanSettings;

    ScannerDelegateImplV21(BluetoothAdapter adapter) {
        super(adapter);
    }

    protected Map<BluetoothLeScanCallback, android.bluetooth.le.ScanCallback> getLeScanClients() {
        return leScanClients;
    }

    /**
     * Built on first use and cached; setScanSettings(null) makes the next call rebuild the
     * defaults, while scans already running keep the settings they started with.
     */
    protected ScanSettings getScanSettings() {
        if (scanSettings == null) {
            scanSettings = createDefaultScanSettings();
        }
        return scanSettings;
    }

    private List<ScanFilter> createScanFilters(List<ScannerFilter> filters) {
        // Returns null rather than an empty list, which the scanner treats as no filtering.
        if (filters == null || filters.isEmpty()) {
            return null;
        }
        List<ScanFilter> scanFilters = new ArrayList<>();
        for (ScannerFilter filter : filters) {
            // Each ScannerFilter becomes one ScanFilter with only its non-empty fields set, so a
            // filter holding only a name matches by name alone.
            ScanFilter.Builder builder = new ScanFilter.Builder();
            if (!TextUtils.isEmpty(filter.getAddress())) {
                builder.setDeviceAddress(filter.getAddress());
            }
            if (!TextUtils.isEmpty(filter.getName())) {
                builder.setDeviceName(filter.getName());
            }
            if (!TextUtils.isEmpty(filter.getServiceUUID())) {
                ParcelUuid parcelUuid = BluetoothUtils.getParcelUuidFromString(filter.getServiceUUID());
                if (parcelUuid == null) {
                    // A filter whose UUID cannot be parsed is dropped entirely rather than applied
                    // without the UUID; if every filter is dropped, the result is an empty list.
                    continue;
                }
                builder.setServiceUuid(parcelUuid);
            }
            scanFilters.add(builder.build());
        }

        return scanFilters;
    }

    protected ScanSettings createDefaultScanSettings() {
        // Low-latency mode trades power for scan speed, and this default applies until
        // setScanSettings supplies other settings.
        return new ScanSettings
                .Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
    }

    protected android.bluetooth.le.ScanCallback createScanCallbackWrapper(final List<ScannerFilter> filters,
                                                                          final BluetoothLeScanCallback callback) {
        return new android.bluetooth.le.ScanCallback() {

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
            }

            @Override
            public void onScanFailed(int errorCode) {
                if (callback == null) {
                    return;
                }
                // Platform error codes pass through unchanged, on the same method that carries
                // this class's own codes such as 5.
                callback.onScanFailed(errorCode);
            }

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (callback == null || result.getDevice() == null) {
                    return;
                }

                byte[] scanRecord = null;
                // The raw advertisement bytes are passed on when present; otherwise the callback
                // receives null.
                if (result.getScanRecord() != null && result.getScanRecord().getBytes() != null) {
                    scanRecord = result.getScanRecord().getBytes();
                }

                /**
                 * 短码改造前兼容老的逻辑
                 */
                if (enableBleShortCode) {
                    callback.onScanResult(result.getDevice(), result.getRssi(), scanRecord);
                    return;
                }


                // Same rule as the legacy wrapper: no filters delivers everything, and otherwise
                // each result is delivered once, on the first filter that matches.
                if (filters == null || filters.isEmpty()) {
                    callback.onScanResult(result.getDevice(), result.getRssi(), scanRecord);
                } else {
                    // One result is delivered once when any filter matches it.
                    for (ScannerFilter filter : filters) {
                        if (filter.matches(result.getDevice())) {
                            callback.onScanResult(result.getDevice(), result.getRssi(), scanRecord);
                            break;
                        }
                    }
                }
            }
        };
    }

    @Override
    public void destroy() {
        // If the adapter or its scanner is null, nothing is stopped and the map is kept, so a
        // later destroy call can try again.
        if (getLeScanClients().isEmpty()) {
            return;
        }

        if (getBluetoothAdapter() != null) {
            BluetoothLeScanner scanner = getBluetoothAdapter().getBluetoothLeScanner();
            if (scanner != null) {
                // Stop every client scan that is still registered.
                for (android.bluetooth.le.ScanCallback scanCallback : getLeScanClients().values()) {
                    scanner.stopScan(scanCallback);
                }
                getLeScanClients().clear();
            }
        }

    }

    /**
     * Sets customized scan settings. Use null to apply default settings.
     *
     * @see #createDefaultScanSettings()
     */
    public void setScanSettings(ScanSettings scanSettings) {
        // Takes effect on the next startScan; null makes getScanSettings fall back to the
        // defaults.
        this.scanSettings = scanSettings;
    }

    @Override
    public void startScan(Context context, @Nullable List<ScannerFilter> filters, @NonNull BluetoothLeScanCallback callback) {
        if (getBluetoothAdapter() == null) {
            return;
        }

        int code = checkPrecondition(context);
        if (code != 0) {
            callback.onScanFailed(code);
            return;
        }

        BluetoothLeScanner scanner = getBluetoothAdapter().getBluetoothLeScanner();

        if (scanner == null) {
            // Code 5 here means no scanner is available; the legacy path uses the same code for a
            // failed start.
            callback.onScanFailed(5);
            return;
        }
        // Restarting with a callback that is already registered stops the old platform scan first,
        // so one caller never holds two live scans.
        if (getLeScanClients().containsKey(callback)) {
            this.stopScan(callback);
        }
        android.bluetooth.le.ScanCallback leScanCallback = createScanCallbackWrapper(filters, callback);

        getLeScanClients().put(callback, leScanCallback);

        BluetoothLogger.d("ScannerDelegateImplV21", "Scanner startScan @" + Integer.toHexString(callback.hashCode()) + ",current size:" + getLeScanClients().size());
        // With system filtering off, the scanner reports everything, and the wrapper's filter
        // checks are the only filtering.
        if (!enableSystemFilter()) {
            scanner.startScan(null, getScanSettings(), leScanCallback);
            return;
        }
        // createScanFilters returns null for an empty filter list, which gives an unfiltered scan
        // with the same settings.
        scanner.startScan(createScanFilters(filters), getScanSettings(), leScanCallback);
    }

    @Override
    public void stopScan(@NonNull BluetoothLeScanCallback callback) {
        if (getBluetoothAdapter() == null) {
            return;
        }

        if (callback == null) {
            return;
        }

        if (!getLeScanClients().containsKey(callback)) {
            return;
        }

        // The entry is removed before the adapter and scanner checks, so even when those checks
        // fail with code 5, the callback is forgotten and a later stopScan does nothing.
        android.bluetooth.le.ScanCallback scanCallback = getLeScanClients().remove(callback);

        if (scanCallback == null) {
            callback.onScanFailed(5);
            return;
        }

        // Stopping while Bluetooth is off is reported as failure 5 instead of being attempted.
        if (!getBluetoothAdapter().isEnabled()) {
            callback.onScanFailed(5);
            return;
        }
        BluetoothLeScanner scanner = getBluetoothAdapter().getBluetoothLeScanner();

        if (scanner == null) {
            callback.onScanFailed(5);
            return;
        }

        BluetoothLogger.d("ScannerDelegateImplV21", "Scanner stopScan @" + callback.toString());
        scanner.stopScan(scanCallback);
    }

}
