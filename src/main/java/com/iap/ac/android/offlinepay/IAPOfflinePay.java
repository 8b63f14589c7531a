/*
 * Sets up offline payment by initialising the BLE manager singleton with the context, then
 * installing network, encryption and server-time services on the OfflinePaySDK instance.
 */
package com.iap.ac.android.offlinepay;

import android.content.Context;

import com.iap.ac.android.aptrip.biz.SHMetroBleManager;

public class IAPOfflinePay {

    public static void initialize(Context context) {
        SHMetroBleManager.getInstance().init(context);

        OfflinePaySDK instance = OfflinePaySDK.Companion.getInstance(context, null);
        instance.setNetworkService(new NetworkServiceImpl());
        instance.setEncryptionService(new EncryptionServiceImpl(context));
        instance.setServerTimeService(new ServerTimeServiceImpl(context));
    }
}
