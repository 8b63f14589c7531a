/*
 * Keeps a platform scan running for at least six seconds after it starts, even when the caller
 * stops sooner. startScan records a start time for each callback. stopScan detaches the caller
 * from its ScanCallbackWrapper at once, then either stops the platform scan right away or posts
 * the stop to the main looper for the rest of the interval. Result conversion lives in the static
 * nested wrapper instead of an anonymous class.
 */
package com.alibaba.ariver.commonability.bluetooth.compat.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.collection.ArrayMap;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.List;
import java.util.Map;

@RequiresApi(24)
public class ScannerDelegateImplV24 extends ScannerDelegateImplV23 {

    /**
     * Bound to the main looper, so delayed stops run on the main thread whatever thread called
     * stopScan.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private static class ScanCallbackWrapper extends ScanCallback {

        /**
         * Volatile, so a clear from stopScan is seen by the thread that delivers results.
         */
        private volatile BluetoothAdapter.LeScanCallback callback;
        private ScanCallbackWrapper(BluetoothAdapter.LeScanCallback callback) {
            this.callback = callback;
        }

        private void clearCallback() {
            this.callback = null;
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            RVLogger.d("ScannerDelegateImplV24", "onScanFailed#"
                    + "errorCode:" + errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Read once, so the null check and the call use the same value even if it is cleared
            // in between.
            BluetoothAdapter.LeScanCallback callback = this.callback;
            if (null == callback) {
                return;
            }
            if (null == result.getDevice()) {
                return;
            }
            byte[] scanRecord = null;
            if (null != result.getScanRecord() && null != result.getScanRecord().getBytes()) {
                scanRecord = result.getScanRecord().getBytes();
            }
            callback.onLeScan(result.getDevice(), result.getRssi(), scanRecord);
        }
    }

    ScannerDelegateImplV24(BluetoothAdapter bluetoothAdapter) {
        super(bluetoothAdapter);
    }

    @Override
    protected ScanCallback createScanCallbackWrapper(final BluetoothAdapter.LeScanCallback callback) {
            // The wrapper can be detached from the caller, which the delayed stop relies on.
            return new ScanCallbackWrapper(callback);
    }

    /**
     * Start time for each caller callback, in wall-clock milliseconds; stopScan removes the entry.
     */
    private Map<BluetoothAdapter.LeScanCallback, Long> startTimes = new ArrayMap<>();
    @Override
    public boolean startScan(List<ScannerFilter> deviceFilters, final BluetoothAdapter.LeScanCallback callback) {
        // Recorded before the parent's checks, so a start that returns false still leaves a time;
        // the next start overwrites it.
        startTimes.put(callback, System.currentTimeMillis());
        return super.startScan(deviceFilters, callback);
    }

    @Override
    public void stopScan(@NonNull final BluetoothAdapter.LeScanCallback callback) {

        // in case of that bluetooth gets deactivated
        // because we can not get ble scanner
        if (getBluetoothAdapter() == null) {
            return;
        }

        // only stop scan for existing callback
        if (null != callback && getLeScanClients().containsKey(callback)) {
            final ScanCallback scanCallback = getLeScanClients().remove(callback);
            if (null != scanCallback) {
                // With no entry, startTime is null and the stop happens at once.
                Long startTime = startTimes.remove(callback);
                final BluetoothLeScanner bluetoothLeScanner = getBluetoothAdapter().getBluetoothLeScanner();
                // be careful of NPE, if bluetooth gets deactivated, when stop scan,
                // you will get a null object here.
                if (null != bluetoothLeScanner) {

                    // keep the scan running for at least 6000 ms after it was started
                    long delay = startTime == null ? 0 :
                            6000L - (System.currentTimeMillis() - startTime);
                    if (scanCallback instanceof ScanCallbackWrapper) {
                        // 1. release callback, avoid that callback is run, other than scanCallback
                        ((ScanCallbackWrapper)scanCallback).clearCallback();
                    }

                    // For example, a scan started at 1000 and stopped at 2500 gets 6000 - 1500 =
                    // 4500 ms of delay; stopped at 8000 it gets -1000 and stops now.
                    if (delay <= 0) {
                        // 2. start to call native scanCallback to stop scan
                        bluetoothLeScanner.stopScan(scanCallback);
                    } else {
                        // 2. delay to call native callback stopCallback to stop scan
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The entry is already gone from leScanClients, so a new startScan
                                // with the same callback during this wait starts a separate scan,
                                // and destroy no longer sees this one.
                                bluetoothLeScanner.stopScan(scanCallback);
                            }
                        }, delay);
                    }
                }
            }
        }
    }
}
