/*
 * Wraps one of three WifiConnector implementations and forwards connect and cancel to it. The
 * constructor picks the delegate once, by API level and, on API 29 and above, by whether overlay
 * permission is granted at that moment. connect checks that Wi-Fi is on before delegating and
 * relays the delegate's callbacks to the caller's listener.
 */
package com.alibaba.ariver.commonability.device.jsapi.wifi.sdk;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.alibaba.ariver.commonability.device.jsapi.wifi.sdk.compat.WifiConnector;
import com.alibaba.ariver.commonability.device.jsapi.wifi.sdk.compat.WifiConnectorImplHideApi;
import com.alibaba.ariver.commonability.device.jsapi.wifi.sdk.compat.WifiConnectorImplV16;
import com.alibaba.ariver.commonability.device.jsapi.wifi.sdk.compat.WifiConnectorImplV29;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class WifiConnectorCompat extends WifiConnector {

    private static final String TAG = "WifiConnectorCompat";
    private final WifiManager mWifiManager;
    private final WifiConnector mConnectorDelegate;


    /**
     * The delegate is fixed when the object is made, so granting or revoking overlay permission
     * afterwards has no effect on an existing instance.
     */
    public WifiConnectorCompat(Context context) {
        super(context);
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Pick the connector implementation by API level and overlay permission
        if (Build.VERSION.SDK_INT < 29) {
            mConnectorDelegate = new WifiConnectorImplHideApi(context);
        } else {
            if (Settings.canDrawOverlays(context)) {
                mConnectorDelegate = new WifiConnectorImplV16(context);
            } else {
                mConnectorDelegate = new WifiConnectorImplV29(context);
            }
        }
    }

    @Override
    public void connect(Context context, WifiConfiguration wifiConfiguration, final OnWifiConnectListener listener) {
        // With Wi-Fi off the listener gets reason 1 at once and the delegate is never called.
        if (!mWifiManager.isWifiEnabled()) {
            listener.onConnectFailed(1);
            return;
        }
        try {
            mConnectorDelegate
                    .connect(context, wifiConfiguration, new OnWifiConnectListener() {
                        @Override
                        public void onConnectFailed(int reason) {
                            listener.onConnectFailed(reason);
                        }

                        @Override
                        public void onConnectSuccess() {
                            listener.onConnectSuccess();
                        }
                    });
        } catch (Exception e) {
            RVLogger.e(TAG, "connect", e);
        }
    }

    /**
     * disconnect the wifi
     *
     */
    @Override
    public void cancel(Context context) {
        // Errors from the delegate's cancel are logged and swallowed, so the caller never sees
        // them.
        try {
            mConnectorDelegate.cancel(context);
        } catch (Exception e) {
            RVLogger.e(TAG, "disconnect", e);
        }
    }
}
