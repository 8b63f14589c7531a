/*
 * Bridges install-session updates from the dynamic-feature proxy to the manager.
 * PelnevanDynamicFeatureManager.createInstallProxy builds one listener per proxy, passing itself,
 * the host extension and a context, and onUpdate forwards each state change to
 * manager.onStateUpdated.
 */
package com.alibaba.griver.core.dynamicfeature;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.plus.dynamicfeature.base.InstallModuleType;
import com.alibaba.plus.dynamicfeature.extension.DynamicFeatureManagerProxy;

import java.util.List;

public final class DynamicFeatureStateListener implements DynamicFeatureManagerProxy.InstallStateUpdateListener {

    public final PelnevanDynamicFeatureManager manager;
    public final PelnevanDynamicFeatureExtension extension;
    public final Context context;

    public DynamicFeatureStateListener(PelnevanDynamicFeatureManager manager,
            PelnevanDynamicFeatureExtension extension,
            Context context) {
        this.manager = manager;
        this.extension = extension;
        this.context = context;
    }

    @Override
    public void onUpdate(@NonNull DynamicFeatureManagerProxy.InstallSessionState state,
            @Nullable List<? extends InstallModuleType> installModules) {
        // Unpacks the session id, status and error from the state object so that the manager's
        // handler stays independent of the proxy's state type; the module list may be null here.
        manager.onStateUpdated(extension, context, state.getSessionId(), state.getStatus(), state.getError(), installModules);
    }
}
