/*
 * Runs beacon scans on top of BluetoothLeScannerCompat by wrapping each caller's
 * BeaconScanCallback in a low-level scan callback. The wrapper parses every result and forwards
 * only records that parse as beacons. callbackMap links each caller callback to its wrapper so
 * that stopScan can hand the same wrapper back to the scanner. One caller callback maps to at most
 * one running scan.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.beacon;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.collection.ArrayMap;

import com.alibaba.ariver.commonability.bluetooth.sdk.SDKContext;
import com.alibaba.ariver.commonability.bluetooth.sdk.beacon.api.BeaconScanCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.BluetoothLeScanCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.ScannerFilter;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.scan.BluetoothLeScannerCompat;

import java.util.List;
import java.util.Map;

public class BeaconScanner {

    private Context context;

    /**
     * Keyed by the caller's callback; each value is the wrapper registered with the scanner.
     */
    private Map<BeaconScanCallback, BluetoothLeScanCallback> callbackMap = new ArrayMap<>();

    public BeaconScanner(Context context) {
        this.context = context;
    }

    public int checkPrecondition() {
        return BluetoothLeScannerCompat.get().checkPrecondition(context);
    }

    private static BluetoothLeScanCallback wrapCallback(final BeaconScanCallback callback) {
        return new BluetoothLeScanCallback() {
            @Override
            public void onScanFailed(int errorCode) {
                callback.onScanFailed(errorCode);
            }

            @Override
            public void onScanResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
                BeaconDevice beaconDevice = BeaconParser.parse(device, rssi, scanRecord);
                // Records that are not beacon frames, or that fail to parse, are dropped and never
                // reach the caller.
                if (beaconDevice == null) {
                    return;
                }
                callback.onScanResult(beaconDevice, rssi, scanRecord);
            }
        };
    }

    public void startScan(List<ScannerFilter> list, boolean foregroundMode, BeaconScanCallback callback) {
        // Starting again with a callback already in use stops the old scan first. Without this,
        // the old wrapper would keep running with no map entry left to stop it.
        if (callbackMap.containsKey(callback)) {
            stopScan(callback);
        }
        BluetoothLeScanCallback callback1 = wrapCallback(callback);
        callbackMap.put(callback, callback1);
        // Results are delivered on the shared SDKContext handler.
        BluetoothLeScannerCompat.get().startScan(context, list, false, foregroundMode, SDKContext.getInstance().getHandler(), callback1);
    }

    public void stopScan(BeaconScanCallback callback) {
        BluetoothLeScanCallback callback1 = callbackMap.remove(callback);
        // Callbacks that are unknown or already stopped are ignored.
        if (callback1 == null) {
            return;
        }
        BluetoothLeScannerCompat.get().stopScan(callback1);
    }

}
