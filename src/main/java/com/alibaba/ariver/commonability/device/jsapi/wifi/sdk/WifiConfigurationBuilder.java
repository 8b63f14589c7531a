/*
 * Collects an SSID, an optional BSSID and a password, then builds a WifiConfiguration from them.
 * With no password the network is set up as open and no scan results are read; with a password the
 * security type comes from the current scan results through getWifiType, and the matching WPA or
 * WEP fields are filled in. The setters return the builder for chaining, and build leaves the
 * stored fields unchanged, so it can be called more than once.
 */
package com.alibaba.ariver.commonability.device.jsapi.wifi.sdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.List;

public class WifiConfigurationBuilder {
    private static final String TAG = "WifiConfigurationBuilder";
    private String mSSID;
    private String mBSSID;
    private String mPassword;

    public WifiConfigurationBuilder setBSSID(String BSSID) {
        this.mBSSID = BSSID;
        return this;
    }

    public WifiConfigurationBuilder setPassword(String password) {
        this.mPassword = password;
        return this;
    }

    public WifiConfigurationBuilder setSSID(String SSID) {
        this.mSSID = SSID;
        return this;
    }

    public WifiConfiguration build(Context context) {
        // A non-empty password is masked in this log line; only whether one is present shows.
        RVLogger.d(TAG, "build wifi configuration,SSID:" + mSSID + ",BSSID:" + mBSSID + ",password" + (TextUtils.isEmpty(mPassword) ? "" : "******"));
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.allowedAuthAlgorithms.clear();
        wifiConfiguration.allowedGroupCiphers.clear();
        wifiConfiguration.allowedKeyManagement.clear();
        wifiConfiguration.allowedPairwiseCiphers.clear();
        wifiConfiguration.allowedProtocols.clear();
        // Android expects a plain-text SSID in double quotes, so Home becomes "Home"; getWifiType
        // compares scan results against this quoted form.
        wifiConfiguration.SSID = "\"" + mSSID + "\"";
        // An empty BSSID becomes null, so the configuration is not bound to one access point and
        // getWifiType accepts any BSSID for the SSID.
        wifiConfiguration.BSSID = TextUtils.isEmpty(mBSSID) ? null : mBSSID;
        wifiConfiguration.hiddenSSID = false;
        wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        // An empty or null password means an open network: no key, key management NONE, and a
        // return before any scan lookup.
        if (TextUtils.isEmpty(mPassword)) {
            wifiConfiguration.preSharedKey = null;
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            RVLogger.d(TAG, "wifiConfiguration:," + "password:" + mPassword + ",BSSID:" + mBSSID + ",SSID:" + mSSID);

            return wifiConfiguration;
        }
        String capabilities = getWifiType(wifiConfiguration, wifiManager);
        wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        if (TextUtils.equals(capabilities, "WPA")) {
            // The passphrase is quoted as Android expects for an ASCII key, and both CCMP and TKIP
            // are allowed as group and pairwise ciphers.
            wifiConfiguration.preSharedKey = "\"" + mPassword + "\"";
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);


        } else if (TextUtils.equals(capabilities, "WEP")) {
            // The key goes in slot 0 and wepTxKeyIndex points at that same slot; shared-key
            // authentication is used with key management NONE.
            wifiConfiguration.wepKeys[0] = "\"" + mPassword + "\"";
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);

            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfiguration.wepTxKeyIndex = 0;
        }
        RVLogger.d(TAG, "wifiConfiguration:" + "capabilities:" + capabilities + ",password:" + "******" + ",BSSID:" + mBSSID + ",SSID:" + mSSID);
        return wifiConfiguration;
    }

    /**
     * The first matching result whose capabilities name WPA, in upper or lower case, gives WPA, so
     * a string like [WPA2-PSK-CCMP][ESS] counts as WPA, and WPA is tested before WEP. A matching
     * result with neither keeps the search going, and no match or an empty scan list falls back to
     * WPA.
     */
    private static String getWifiType(WifiConfiguration wifiConfiguration, WifiManager wifiManager) {
        // Determine the security type from the scan result matching the configured network
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults != null && !scanResults.isEmpty()) {
            for (ScanResult result : scanResults) {
                if (TextUtils.equals(wifiConfiguration.SSID, "\"" + result.SSID + "\"") && (TextUtils.isEmpty(wifiConfiguration.BSSID) || TextUtils.equals(wifiConfiguration.BSSID, result.BSSID))) {
                    String capabilities = result.capabilities;
                    if (capabilities.contains("WPA") || capabilities.contains("wpa")) {
                        return "WPA";
                    } else if (capabilities.contains("WEP") || capabilities.contains("wep")) {
                        return "WEP";
                    }
                }
            }
        }
        // 默认返回WPA
        return "WPA";
    }
}
