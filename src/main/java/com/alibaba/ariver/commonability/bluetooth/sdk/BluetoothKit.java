/*
 * Static entry point for the BLE layer. init creates the shared scanner delegate and listener list
 * once; after that, startScan and stopScan route through the delegate, and registerBluetoothState
 * passes adapter on/off broadcasts to every registered listener. build hands out a new central per
 * device or uuid without touching that shared state. The permission helpers decide, from the app's
 * target SDK and the device's SDK level, whether the three Android 12 bluetooth runtime
 * permissions must be held. destroy releases the delegate and clears the flag so that a later init
 * recreates it.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.api.BluetoothStateListener;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.ScannerCompatDelegate;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.BluetoothLeScanCallback;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner.api.ScannerFilter;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothLeCentral;
import com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.framwork.BluetoothLeCentralImpl;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.BluetoothLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 蓝牙通信框架工具类
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothKit {
    /**
     * Copy-on-write so the broadcast receiver can iterate while listeners are added or removed
     * from other threads; it is created by init, so init must run before registering or
     * unregistering.
     */
    private static List<BluetoothStateListener> stateListeners;

    /**
     * Guards init so repeated calls keep the first delegate and listener list; destroy resets it
     * so the next init builds fresh ones.
     */
    private static volatile AtomicBoolean initialized = new AtomicBoolean(false);

    private static ScannerCompatDelegate scannerDelegate;

    /**
     * Created on the first registerBluetoothState call and never replaced, so only one receiver is
     * ever registered by this class.
     */
    private static BroadcastReceiver stateReceiver;
    /**
     * All three must be granted for hasBluetoothPermission to return true when the check applies.
     */
    public static final String BLUETOOTH_PERMISSION[] = new String[]{
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT",
            "android.permission.BLUETOOTH_ADVERTISE"
    };

    public static BluetoothLeCentral build(Context context, String uuid) {
        return new BluetoothLeCentralImpl(context, uuid);
    }

    public static BluetoothLeCentral build(Context context, BluetoothDevice device) {
        return new BluetoothLeCentralImpl(context, device);
    }

    /**
     * Requires a prior init; only the scanner delegate is released, while the state receiver and
     * listener list are left as they are.
     */
    public static void destroy() {
        scannerDelegate.destroy();
        initialized.set(false);
    }

    public static boolean enableBluetoothPermissionCheck(Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo == null) {
            return false;
        }
        int targetSdkVersion = applicationInfo.targetSdkVersion;
        // Only apps targeting API 31 or later fall under the runtime bluetooth permission model,
        // e.g. targetSdkVersion 30 returns false and skips the permission check entirely.
        return targetSdkVersion >= 31;
    }

    public static boolean hasBluetoothPermission(Context context) {
        if (!enableBluetoothPermissionCheck(context)) {
            BluetoothLogger.d("BluetoothKit", "enableBluetoothPermissionCheck true");
            return true;
        }
        boolean result = true;
        // On a device below S the loop is skipped and result stays true even when the target SDK
        // is 31 or higher; any exception while checking counts as not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                for (String permission : BLUETOOTH_PERMISSION) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        result = false;
                        break;
                    }
                }
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    public static void init(Context context) {
        if (initialized.get()) {
            return;
        }
        scannerDelegate = ScannerCompatDelegate.create();
        stateListeners = new CopyOnWriteArrayList<>();

        initialized.set(true);
    }

    public static void registerBluetoothState(Context context, BluetoothStateListener bluetoothStateListener) {
        // Duplicate listeners are ignored, so each one is notified once per state change.
        if (!stateListeners.contains(bluetoothStateListener)) {
            stateListeners.add(bluetoothStateListener);
        }
        if (stateReceiver != null) {
            return;
        }
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra yields ERROR, which matches neither case; intermediate states
                // such as turning on or turning off are also ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        for (BluetoothStateListener listener : stateListeners) {
                            listener.onBluetoothStateChanged(true);
                        }
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        for (BluetoothStateListener listener : stateListeners) {
                            listener.onBluetoothStateChanged(false);
                        }
                        break;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the application context of the context passed in the first call; later calls
        // with other contexts only add listeners.
        context.getApplicationContext().registerReceiver(stateReceiver, intentFilter);
    }

    public static void startScan(Context context, List<ScannerFilter> filters, BluetoothLeScanCallback callback) {
        if (scannerDelegate != null) {
            scannerDelegate.startScan(context, filters, callback);
        } else {
            // Without init there is no delegate, so the callback receives failure code 5 instead
            // of a scan starting; stopScan reports the same way.
            callback.onScanFailed(5);
        }
    }

    public static void stopScan(BluetoothLeScanCallback callback) {
        if (scannerDelegate != null) {
            scannerDelegate.stopScan(callback);
        } else {
            callback.onScanFailed(5);
        }
    }

    public static void unregisterBluetoothState(BluetoothStateListener bluetoothStateListener) {
        stateListeners.remove(bluetoothStateListener);
    }
}
