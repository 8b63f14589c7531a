/*
 * Advertises over the default adapter's BLE advertiser. Every start first stops any previous
 * advertising, then wraps the caller's callback in a fresh one kept in currentCallback, which stop
 * later hands to the platform. Readiness requires a present, enabled adapter. If no advertiser was
 * obtained at construction, readiness fetches it again.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.advertise;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.os.Build;

import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BluetoothAdvertiserImpl implements BluetoothAdvertiser {
    private BluetoothAdapter adapter;
    private BluetoothLeAdvertiser advertiser;
    /**
     * The wrapper passed to startAdvertising, kept so stopAdvertising can name the same
     * advertising set; it is not cleared after a stop.
     */
    private AdvertiseCallback currentCallback;

    public BluetoothAdvertiserImpl() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, in which case no
        // advertiser is fetched.
        advertiser = adapter == null ? null : adapter.getBluetoothLeAdvertiser();
    }

    private boolean isReady() {
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        // getBluetoothLeAdvertiser returns null while Bluetooth is off, so it is fetched again
        // once the adapter is enabled.
        if (advertiser == null) {
            advertiser = adapter.getBluetoothLeAdvertiser();
        }
        return advertiser != null;
    }

    @Override
    public void startBLEAdvertising(AdvertiseSettings advertiseSettings, AdvertiseData data, final AdvertiseCallback callback) {
        // When not ready, the caller is told of the failure through the callback.
        if (!isReady()) {
            if (callback != null) {
                callback.onStartFailure(AdvertiseCallback.ADVERTISE_FAILED_INTERNAL_ERROR);
            }
            return;
        }
        // Only one advertising set is kept. Any earlier set started here is stopped before
        // currentCallback is replaced, or its callback could no longer be used to stop it.
        stopBLEAdvertising();
        currentCallback = new AdvertiseCallback() {
            @Override
            public void onStartFailure(int errorCode) {
                BluetoothLogger.d("ContentValues", "advertise failure" + errorCode);
                // A null caller callback is allowed; the outcome is then only logged.
                if (callback == null) {
                    return;
                }
                callback.onStartFailure(errorCode);
            }

            @Override
            public void onStartSuccess(AdvertiseSettings settingsInEffect) {
                BluetoothLogger.d("ContentValues", "advertise success" + settingsInEffect.toString());
                if (callback == null) {
                    return;
                }
                callback.onStartSuccess(settingsInEffect);
            }
        };
        // No scan response data is sent; the start result arrives asynchronously on
        // currentCallback.
        advertiser.startAdvertising(advertiseSettings, data, null, currentCallback);
    }

    @Override
    public void stopBLEAdvertising() {
        if (!isReady()) {
            return;
        }
        // Nothing has been started yet, so there is no set to stop.
        if (currentCallback == null) {
            return;
        }

        advertiser.stopAdvertising(currentCallback);
    }
}
