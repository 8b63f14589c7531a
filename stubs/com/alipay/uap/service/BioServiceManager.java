// Stand-in for the UAP (verify-identity) SDK's service registry (not in the tree).
package com.alipay.uap.service;

import android.content.Context;

import com.alipay.uap.service.local.apsecurity.ApSecurityService;

/** Gives the SDK's local services by class; the device-risk service is the one it holds. */
public final class BioServiceManager {

    private BioServiceManager() {
    }

    public static Object getLocalService(Context context, Class<?> serviceClass) {
        if (serviceClass == ApSecurityService.class) {
            return new ApSecurityService(context);
        }
        return null;
    }
}
