// Stand-in for the TNG kit's AMCS bootstrap (not in the tree): starts the AMCS config center stand-in for the app.
package com.alipay.plus.android.tngkit.sdk.amcs;

import android.app.Application;

import com.alipay.plus.android.config.sdk.ConfigCenter;
import com.alipay.plus.android.tngkit.sdk.rpc.TNGEnvironment;

public final class AmcsManager {

    private static final AmcsManager INSTANCE = new AmcsManager();

    private AmcsManager() {
    }

    public static AmcsManager getInstance() {
        return INSTANCE;
    }

    /** Gives the config center the app (it reads its cached configs); one backend serves every environment. */
    public void init(Application application, TNGEnvironment environment) {
        ConfigCenter.getInstance().setApplicationContext(application);
    }
}
