/*
 * Scans with BluetoothLeScanner, the API added in SDK 21, in place of the parent's startLeScan
 * path. Each caller callback is adapted into a ScanCallback that turns a ScanResult into the
 * LeScanCallback arguments. The pair is kept in leScanClients so stopScan and destroy can pass the
 * same ScanCallback back to the scanner. Filters become platform ScanFilter objects, settings are
 * created once and reused, and subclasses change the settings and the wrapper through the two
 * protected factory methods.
 */
package com.alibaba.ariver.commonability.bluetooth.compat.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;

import com.alibaba.ariver.commonability.bluetooth.sdk.BluetoothUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RequiresApi(21)
public class ScannerDelegateImplV21 extends ScannerDelegateImpl {

    /**
     * Separate from the parent's map; the overridden startScan, stopScan and destroy use only this
     * one.
     */
    private Map<BluetoothAdapter.LeScanCallback, ScanCallback> leScanClients =
            new ArrayMap<>();

    ScannerDelegateImplV21(BluetoothAdapter bluetoothAdapter) {
        super(bluetoothAdapter);
    }

    /**
     * Each ScannerFilter becomes one ScanFilter whose set fields must all match, and a result is
     * reported when it matches any filter in the list. A null or empty input returns null, which
     * the scanner treats as no filtering.
     */
    private List<ScanFilter> buildScanFilters(List<ScannerFilter> deviceFilters) {
        List<ScanFilter> res = null;

        if (null != deviceFilters && !deviceFilters.isEmpty()) {
            res = new ArrayList<>();
            ScanFilter.Builder builder;
            for (ScannerFilter deviceFilter : deviceFilters) {
                builder = new ScanFilter.Builder()
                        .setDeviceAddress(deviceFilter.deviceAddress)
                        .setDeviceName(deviceFilter.deviceName)
                        .setServiceUuid(BluetoothUtils.getParcelUuidFromString(deviceFilter.serviceUUID));
                res.add(builder.build());
            }
        }
        return res;
    }

    /**
     * Low-latency mode; the SDK 23 subclass overrides this.
     */
    protected ScanSettings createDefaultScanSettings() {
        return new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
    }

    /**
     * Failures are only logged and batch results are dropped, so only single results reach the
     * caller.
     */
    protected ScanCallback createScanCallbackWrapper(final BluetoothAdapter.LeScanCallback callback) {
        return new ScanCallback() {

            @Override
            public void onScanFailed(int errorCode) {
                RVLogger.d("CommonAbility#ScannerDelegateImplV21", "onScanFailed#"
                        + "errorCode:" + errorCode);
            }


            @Override
            public void onScanResult(int callbackType, final ScanResult result) {

                if (null == callback) {
                    return;
                }

                if (null == result.getDevice()) {
                    return;
                }

                // A result with no scan record still reaches the caller, with a null byte array.
                byte[] scanRecord = null;
                if (null != result.getScanRecord() && null != result.getScanRecord().getBytes()) {
                    scanRecord = result.getScanRecord().getBytes();
                }

                RVLogger.d("CommonAbility#ScannerDelegateImplV21", "onLeScan#"
                        + "device:" + result.getDevice().getAddress() +
                        ",rssi:" + result.getRssi() +
                        ",scanRecord" + Arrays.toString(scanRecord));
                callback.onLeScan(result.getDevice(), result.getRssi(), scanRecord);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {

            }
        };
    }

    @Override
    public void destroy() {

        // Nothing registered means nothing to stop.
        if (getLeScanClients().isEmpty()) {
            return;
        }

        // be careful of NPE here.
        if (getBluetoothAdapter() != null) {
            BluetoothLeScanner bluetoothLeScanner = getBluetoothAdapter().getBluetoothLeScanner();
            if (null != bluetoothLeScanner) {
                for (ScanCallback callback : getLeScanClients().values()) {
                    bluetoothLeScanner.stopScan(callback);
                }
                // Cleared only when the scanner was available; otherwise the entries remain.
                getLeScanClients().clear();
            }
        }
    }

    Map<BluetoothAdapter.LeScanCallback, ScanCallback> getLeScanClients() {
        return leScanClients;
    }

    /**
     * Created on first use by getScanSettings and then shared by every later scan.
     */
    private ScanSettings scanSettings;

    protected ScanSettings getScanSettings() {
        if (scanSettings == null) {
            scanSettings = createDefaultScanSettings();
        }
        return scanSettings;
    }

    /**
     * Affects only scans started after the call; passing null brings back the default on the next
     * start.
     */
    public void setScanSettings(ScanSettings scanSettings) {
        this.scanSettings = scanSettings;
    }

    @Override
    public boolean startScan(@Nullable List<ScannerFilter> deviceFilters,
                             @NonNull BluetoothAdapter.LeScanCallback callback) {

        // in case of that bluetooth gets deactivated
        // because we can not get ble scanner
        if (getBluetoothAdapter() == null) {
            return false;
        }

        // be careful of NPE
        BluetoothLeScanner bluetoothLeScanner = getBluetoothAdapter().getBluetoothLeScanner();
        if (null == bluetoothLeScanner) {
            return false;
        }

        // if previous callback exists, stop old one as quickly as possible
        if (getLeScanClients().containsKey(callback)) {
            // Stops and unregisters the old ScanCallback so the new one replaces it.
            stopScan(callback);
        }

        List<ScanFilter> scanFilters = buildScanFilters(deviceFilters);
        ScanCallback scanCallback = createScanCallbackWrapper(callback);
        getLeScanClients().put(callback, scanCallback);
        // Returns true once the request is issued; the scanner reports a failed start later
        // through onScanFailed, which only logs it.
        bluetoothLeScanner.startScan(scanFilters, getScanSettings(), scanCallback);

        return true;
    }


    @Override
    public void stopScan(@NonNull BluetoothAdapter.LeScanCallback callback) {

        // in case of that bluetooth gets deactivated
        // because we can not get ble scanner
        if (getBluetoothAdapter() == null) {
            return;
        }

        // only stop scan for existing callback
        if (null != callback && getLeScanClients().containsKey(callback)) {
            // Removed from the map even when the scanner is unavailable, so a stop while Bluetooth
            // is off drops the entry without stopping the platform scan.
            ScanCallback scanCallback = getLeScanClients().remove(callback);
            if (null != scanCallback) {
                BluetoothLeScanner bluetoothLeScanner = getBluetoothAdapter().getBluetoothLeScanner();
                // be careful of NPE, if bluetooth gets deactivated, when stop scan,
                // you will get a null object here.
                if (null != bluetoothLeScanner) {
                    bluetoothLeScanner.stopScan(scanCallback);
                }
            }
        }
    }
}
