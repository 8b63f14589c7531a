// Stand-in for the dynamic-feature (Play feature delivery) SDK of the container (not served); only the members the app calls.
package com.alibaba.plus.dynamicfeature.extension;

import android.content.Context;

import com.alibaba.plus.dynamicfeature.base.InstallErrorEnumCode;
import com.alibaba.plus.dynamicfeature.base.InstallModuleType;
import com.alibaba.plus.dynamicfeature.base.InstallSessionEnumStatus;

import java.util.List;

/** Installs feature modules and tells how far an install got. */
public interface DynamicFeatureManagerProxy {
    interface InstallSessionState {
        int getSessionId();

        InstallSessionEnumStatus getStatus();

        InstallErrorEnumCode getError();
    }

    interface InstallStateUpdateListener {
        void onUpdate(InstallSessionState state, List<? extends InstallModuleType> installModules);
    }

    interface InstallConfirmListener {
        void onConfirm();
    }

    interface DynamicFeatureInstallListener {
        void onAlreadyInstalled(InstallModuleType module);

        void onPreStart(InstallConfirmListener installConfirmListener, List<? extends InstallModuleType> modules);

        void onSuccess(int sessionId);

        void onFailure(InstallErrorEnumCode e);

        void onCanceled();
    }

    void setInstallStateUpdateListener(InstallStateUpdateListener listener);

    void startInstall(Context context, List<String> moduleNames, DynamicFeatureInstallListener listener);

    boolean hasInstalledModulesByName(Context context, String moduleName);

    List<String> getInstalledModules(Context context);

    void cancelInstall(Context context, int sessionId);
}
