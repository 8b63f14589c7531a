package com.alibaba.ariver.commonability.bluetooth.sdk.ble.central.compat.scanner;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.alibaba.ariver.commonability.bluetooth.sdk.ble.Constant;
import com.alibaba.ariver.commonability.bluetooth.sdk.proxy.impl.ConfigService;

/**
 * ScannerCompatDelegate implementation for SDK 23+, with limited capability.
 * <p>
 * Adds CALLBACK_TYPE_ALL_MATCHES to scan settings in {@link #createDefaultScanSettings()}.
 *
 */
@RequiresApi(api = 23)
public class ScannerDelegateImplV23 extends ScannerDelegateImplV21 {

    ScannerDelegateImplV23(BluetoothAdapter adapter) {
        super(adapter);
    }

    /**
     * Grant state is checked at runtime; a manifest declaration alone is not enough from API 23.
     */
    protected static boolean checkPermission(Context context, String permission) {
        /*
         * On devices with SDK 23+, requires ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission declared
         * in AndroidManifest.xml and granted in runtime to support peripheral scanning.
         * <p />
         * Consult ActivityCompat#requestPermissions(Activity, String[], int) for runtime permission grants.
         */
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    protected static boolean isGpsEnabled(Context context) {
        // A missing setting is treated as off.
        int locationMode = Settings.Secure.getInt(
                context.getContentResolver(),
                Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_OFF);
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }

    @Override
    public int checkPrecondition(Context context) {
        int rst = super.checkPrecondition(context);
        if (rst != 0) {
            return rst;
        }

        // Either location permission is enough; lacking both returns 3.
        if (!(
                checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ||
                        checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        )) {
            // Requires ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission
            return 3;
        }
        // Location off is an error (4) only when CHECK_GPS config is true, which defaults to
        // false.
        if (!isGpsEnabled(context)) {
            // The GPS switch is only enforced when enabled by config
            if (ConfigService.getBoolean(Constant.Config.CHECK_GPS, false)) {
                // GPS is disabled
                return 4;
            }
            return 0;
        }

        return 0;
    }

    @Override
    protected ScanSettings createDefaultScanSettings() {
        // ALL_MATCHES delivers every advertisement instead of only first-match or lost events.
        return new ScanSettings.Builder()
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
    }

}
