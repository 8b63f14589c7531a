// Stand-in for the mPaaS transport SDK (proprietary, not in the tree); only the members the app calls.
package com.alipay.mobile.common.transport.utils;

import android.content.Context;

import com.alipay.imobile.network.quake.Quake;

/** The gateway settings of the RPC client: the URL the app configured at start. */
public final class ReadSettingServerUrl {
    private static final ReadSettingServerUrl INSTANCE = new ReadSettingServerUrl();

    private ReadSettingServerUrl() {
    }

    public static ReadSettingServerUrl getInstance() {
        return INSTANCE;
    }

    public String getGWFURL(Context context) {
        return Quake.instance().getConfig().getGatewayUrl();
    }
}
