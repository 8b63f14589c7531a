// Stand-in for the TNG kit's AMCS-lite bootstrap (not in the tree): the config-lite stand-in reads the AMCS config center, which it starts for the app.
package com.alipay.plus.android.tngkit.sdk.amcs_lite;

import android.app.Application;

import com.alipay.plus.android.config.sdk.ConfigCenter;
import com.alipay.plus.android.tngkit.sdk.rpc.TNGEnvironment;

public final class AmcsLiteManager {

    private static final AmcsLiteManager INSTANCE = new AmcsLiteManager();

    private AmcsLiteManager() {
    }

    public static AmcsLiteManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, TNGEnvironment environment) {
        ConfigCenter.getInstance().setApplicationContext(application);
    }
}
