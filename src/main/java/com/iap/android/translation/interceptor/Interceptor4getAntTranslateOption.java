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

public class Interceptor4getAntTranslateOption extends BaseInterceptor {

    private static final String TAG = "IAPConnectPlugin";


    @Override
    public void handle(@NonNull IAPConnectPluginContext acPluginContext, @NonNull final IAPConnectPluginCallback callback) {

        // Logged under the IAPConnectPlugin tag, the same tag the other translation interceptors
        // use.
        ACLog.d(TAG, "Interceptor4getAntTranslateOption#handle, start to get");
    }



}
