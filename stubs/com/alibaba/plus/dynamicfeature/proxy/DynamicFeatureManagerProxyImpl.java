// Stand-in for the dynamic-feature (Play feature delivery) SDK of the container (not served); only the members the app calls.
package com.alibaba.plus.dynamicfeature.proxy;

import android.content.Context;

import com.alibaba.plus.dynamicfeature.base.InstallErrorEnumCode;
import com.alibaba.plus.dynamicfeature.extension.DynamicFeatureManagerProxy;

import java.util.Collections;
import java.util.List;

/**
 * No split-install service is here: every module ships in the app itself, so none is missing,
 * none is installed as a split, and an install request fails.
 */
public class DynamicFeatureManagerProxyImpl implements DynamicFeatureManagerProxy {
    @Override
    public void setInstallStateUpdateListener(InstallStateUpdateListener listener) {
    }

    @Override
    public void startInstall(Context context, List<String> moduleNames, DynamicFeatureInstallListener listener) {
        if (listener != null) {
            listener.onFailure(InstallErrorEnumCode.UNKNOWN_ERROR);
        }
    }

    @Override
    public boolean hasInstalledModulesByName(Context context, String moduleName) {
        return true;
    }

    @Override
    public List<String> getInstalledModules(Context context) {
        return Collections.emptyList();
    }

    @Override
    public void cancelInstall(Context context, int sessionId) {
    }
}
