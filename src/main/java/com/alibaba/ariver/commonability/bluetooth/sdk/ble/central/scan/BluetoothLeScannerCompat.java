/*
 * Process-wide singleton that starts and stops BLE scans through a ScannerCompatDelegate, wrapping
 * each caller's callback in its own wrapper. The map keeps one wrapper per caller callback from
 * startScan until stopScan, and starting again with the same callback stops the earlier scan
 * first. Each wrapper forwards results, posting them to a Handler if one was given. It can also
 * copy devices into a bounded list of 20 shared by all scans. When monitoring is on, it reports a
 * failure event and, on stop, the scan duration and any matched filter.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.ScannerCompatDelegate;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.BluetoothLeScanCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.ScannerFilter;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.ConfigService;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.MonitorService;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

@TargetApi(18)
public class BluetoothLeScannerCompat {

    private ScannerCompatDelegate scannerDelegate = ScannerCompatDelegate.create();
    /**
     * Keyed by the caller's own callback, so stopScan must be given the same callback object that
     * was passed to startScan.
     */
    private Map<BluetoothLeScanCallback, BluetoothLeScanCallbackWrapper> callbackWrappers = new ArrayMap<>();
    /**
     * Shared by every scan that enables caching; once full, the weakest-signal entry is dropped.
     */
    private FixSizeLinkedList<BluetoothLeDevice> scanDevices = new FixSizeLinkedList<>(20);


    private BluetoothLeScannerCompat() {
    }

    /**
     * The nested holder class creates the instance when get() is first called.
     */
    public static BluetoothLeScannerCompat get() {
        return SingletonHandler.instance;
    }

    private BluetoothLeScanCallbackWrapper createWrapper(List<ScannerFilter> scannerFilters
            , boolean useMonitor, boolean enableCache, Handler handler, BluetoothLeScanCallback callback) {
        return new BluetoothLeScanCallbackWrapper(scannerFilters, useMonitor, enableCache, handler, callback);
    }

    public int checkPrecondition(Context context) {
        return scannerDelegate.checkPrecondition(context);
    }

    /**
     * Returns the live cached list itself, so later scan results keep changing it.
     */
    public List<BluetoothLeDevice> getScanDevices() {
        return scanDevices;
    }

    /**
     * 开始搜索蓝牙设备
     *
     * @param context
     * @param callback
     */
    public void startScan(Context context, List<ScannerFilter> filters, BluetoothLeScanCallback callback) {
        // Defaults: monitoring on, caching off, and no Handler, so results are delivered on
        // whatever thread the delegate calls back on.
        startScan(context, filters, true, false, null, callback);
    }


    /**
     * 停止搜索蓝牙设备
     *
     * @param callback
     */
    public void stopScan(BluetoothLeScanCallback callback) {
        // Removing the entry first means a second stop with the same callback is only logged.
        BluetoothLeScanCallbackWrapper callbackWrapper = callbackWrappers.remove(callback);
        if (callbackWrapper == null) {
            BluetoothLogger.d("BluetoothLeScannerCompat", "unknown callback");
            return;
        }
        scannerDelegate.stopScan(callbackWrapper);
        // Reports the duration event after the delegate has stopped scanning.
        callbackWrapper.destroy();
    }


    /**
     * 开始搜索蓝牙设备
     *
     * @param context
     * @param callback
     */
    public void startScan(Context context, List<ScannerFilter> filters, boolean useMonitor, boolean enableCache, Handler handler,
                          BluetoothLeScanCallback callback) {
        // Restarting with a callback that is already scanning stops the old scan and reports its
        // event before a fresh wrapper replaces it.
        if (callbackWrappers.containsKey(callback)) {
            stopScan(callback);
        }
        BluetoothLeScanCallbackWrapper callbackWrapper = createWrapper(filters, useMonitor, enableCache, handler, callback);
        // The wrapper is registered before the delegate starts, so stopScan can find it as soon as
        // startScan returns.
        callbackWrappers.put(callback, callbackWrapper);
        scannerDelegate.startScan(context, filters, callbackWrapper);
    }

    private class BluetoothLeScanCallbackWrapper implements BluetoothLeScanCallback {

        private BluetoothLeScanCallback callback;
        private List<ScannerFilter> filters;
        private long startTime;
        // set this to true if use ble monitor
        private boolean monitorEnabled;
        boolean enableCache;
        private Handler handler;
        /**
         * Text form of the last filter that matched in the first scan result that matched any
         * filter; empty until then.
         */
        private String matchedFilter;
        private boolean newImplEnabled;

        BluetoothLeScanCallbackWrapper(List<ScannerFilter> filters, boolean useMonitor, boolean enableCache, Handler handler, BluetoothLeScanCallback callback) {
            this.filters = filters;
            this.callback = callback;

            this.monitorEnabled = useMonitor;
            this.enableCache = enableCache;

            this.startTime = System.currentTimeMillis();

            this.handler = handler;

            // Read once per wrapper. Only the exact value "yes" turns it on, and when it is on,
            // filter matching is skipped.
            newImplEnabled = "yes".equals(ConfigService.getStringWithoutAppId("enable_ble_new_impl_short_code", ""));
            BluetoothLogger.d("BluetoothLeScannerCompat", "enable_ble_new_impl_short_code:" + newImplEnabled);
        }

        void destroy() {
            JSONObject params = new JSONObject();
            if (!TextUtils.isEmpty(matchedFilter)) {
                params.put("filter", matchedFilter);
            }

            // Milliseconds since the wrapper was made; for example, created at 1000 and destroyed
            // at 4500 gives "3500".
            params.put("duration", String.valueOf(System.currentTimeMillis() - startTime));
            reportEvent(params);
        }

        @Override
        public void onScanFailed(int errorCode) {
            callback.onScanFailed(errorCode);

            JSONObject params = new JSONObject();
            params.put("sensor_error", String.valueOf(errorCode));
            reportEvent(params);
        }

        @Override
        public void onScanResult(final BluetoothDevice bluetoothDevice, final int rssi, final byte[] scanRecord) {
            // Without a Handler the result is handled on the thread that delivered it; with one,
            // the result is queued to that Handler's looper.
            if (handler == null) {
                dispatchResult(bluetoothDevice, rssi, scanRecord);
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchResult(bluetoothDevice, rssi, scanRecord);
                    }
                });
            }
        }

        private void dispatchResult(final BluetoothDevice bluetoothDevice, final int rssi, final byte[] scanRecord) {
            cacheDevice(bluetoothDevice, rssi, scanRecord);

            if (newImplEnabled) {
                callback.onScanResult(bluetoothDevice, rssi, scanRecord);
                return;
            }

            // Every result is forwarded to the caller either way. Filters are only checked while
            // none has matched yet. In that loop the last matching filter wins, and later results
            // skip the loop.
            if (filters == null || filters.isEmpty() || !TextUtils.isEmpty(matchedFilter)) {
                callback.onScanResult(bluetoothDevice, rssi, scanRecord);
            } else {
                callback.onScanResult(bluetoothDevice, rssi, scanRecord);
                for (ScannerFilter filter : filters) {
                    if (filter.matches(bluetoothDevice)) {
                        matchedFilter = filter.toString();
                    }
                }
            }
        }

        private void cacheDevice(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            if (!enableCache) {
                return;
            }
            BluetoothLeDevice bluetoothLeDevice = BluetoothLeDevice.convert(bluetoothDevice, rssi, scanRecord);
            // Removing the equal entry (same address) first means a repeated sighting replaces the
            // old one instead of taking a second slot.
            scanDevices.remove(bluetoothLeDevice);
            scanDevices.add(bluetoothLeDevice);
        }

        private void reportEvent(JSONObject params) {
            // With monitoring off, neither the failure nor the stop event is reported.
            if (!monitorEnabled) {
                return;
            }
            MonitorService.onEvent("scan", params);
        }

    }

    private static class SingletonHandler {
        private static final BluetoothLeScannerCompat instance = new BluetoothLeScannerCompat();
    }
}
