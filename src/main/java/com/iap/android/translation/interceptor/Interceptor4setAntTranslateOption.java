/*
 * Bridge interceptor extending BaseInterceptor whose handle method writes one debug line when the
 * host dispatches the call to it.
 */
package com.iap.android.translation.interceptor;

import androidx.annotation.NonNull;

import com.iap.ac.android.acs.plugin.core.IAPConnectPluginCallback;
import com.iap.ac.android.acs.plugin.core.IAPConnectPluginContext;
import com.iap.ac.android.acs.plugin.interceptor.BaseInterceptor;
import com.iap.ac.android.common.log.ACLog;

public class Interceptor4setAntTranslateOption extends BaseInterceptor {
    private static final String TAG = "IAPConnectPlugin";

    @Override
    public void handle(@NonNull IAPConnectPluginContext acPluginContext, @NonNull final IAPConnectPluginCallback callback) {

        // To find this handler in the logs, match on "start to set", because the message prefix is
        // the same one Interceptor4antTranslate uses.
        ACLog.d(TAG, "Interceptor4antTranslate#handle, start to set");
    }
}
