/*
 * Wraps a WifiManager supplied by the caller to disconnect, read the highest saved-network
 * priority, and find or remove a saved network by SSID. removeExitConfig relies on isExsits for
 * the lookup, and both permission checks treat the result 0, PERMISSION_GRANTED, as allowed.
 */
package com.alibaba.ariver.commonability.device.jsapi.wifi.core;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.List;

public class WifiAdmin {
	private WifiManager mWifiManager;
    private Context mContext;
	private String TAG = "Wifi#WifiAdmin";

    public WifiAdmin(Context context, WifiManager mWifiManager) {
        try {
            this.mWifiManager = mWifiManager;
            mContext = context;
        } catch (Exception e) {
            e.printStackTrace();
            RVLogger.e(TAG, "权限异常", e);
        }
    }

    /**
	 * Function: disconnect all connections
	 *
	 */
	public void disconnectAll() {
		// Disconnects when there is no context to check against, when the device is below API 23,
		// or when the Wi-Fi state permission is granted; otherwise nothing happens.
		try {
			if (mContext == null
					|| Build.VERSION.SDK_INT < 23
					|| mContext.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == 0) {
				mWifiManager.disconnect();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Function: get highest priority
	 *
	 */
	public int getMaxPriority() {
		// The 40 is returned only if getConfiguredNetworks itself throws; once it returns, the
		// result restarts at 0, so a null list also yields 0. Example: priorities 3, 7 and 5 give
		// 7, while an empty list or all-negative priorities give 0.
		int mMax_priority = 40;
		try {
			List<WifiConfiguration> mWifiConfiguration = mWifiManager.getConfiguredNetworks();
			mMax_priority = 0;
			if (mWifiConfiguration.size() > 0) {
				for (WifiConfiguration config : mWifiConfiguration) {
					if (config.priority > mMax_priority) {
						mMax_priority = config.priority;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mMax_priority;
	}

	/**
	 * Function: Check if the configuration information already exists
	 */
	public WifiConfiguration isExsits(String SSID) {
		List<WifiConfiguration> existingConfigs = mWifiManager.getConfiguredNetworks();
		if (existingConfigs != null) {
			for (WifiConfiguration existingConfig : existingConfigs) {
				// Saved SSIDs are held in quotes, so Home is compared as "Home"; the first match
				// is returned and a null list gives null.
				if (existingConfig.SSID.equals("\"" + SSID + "\"")) {
					return existingConfig;
				}
			}
		}
		return null;
	}

	/**
	 * Function: remove already exists configuration information
	 */
	public void removeExitConfig(String SSID) {
		try {
			WifiConfiguration tempConfig = isExsits(SSID);
			if (tempConfig != null) {
				// Unlike disconnectAll, a null context here skips the removal.
				if (mContext != null
						&& (Build.VERSION.SDK_INT < 23
						|| mContext.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == 0)) {
					mWifiManager.removeNetwork(tempConfig.networkId);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
