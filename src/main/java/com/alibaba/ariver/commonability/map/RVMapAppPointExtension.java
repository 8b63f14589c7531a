/*
 * Connects app lifecycle events to H5MapPreloadManager. On app start it reports the app as
 * created, and on app destroy as destroyed, each with the app id and a Context. Both reports
 * happen only when isRVEmbedMapViewEnabled returns true. onAppCreate only logs.
 */
package com.alibaba.ariver.commonability.map;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.AppContext;
import com.alibaba.ariver.app.api.point.app.AppCreatePoint;
import com.alibaba.ariver.app.api.point.app.AppDestroyPoint;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.ariver.commonability.map.app.core.H5MapPreloadManager;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.extension.registry.EmbedViewMetaInfo;
import com.alibaba.ariver.kernel.common.utils.ProcessUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.Map;

public class RVMapAppPointExtension implements AppCreatePoint, AppDestroyPoint, AppStartPoint {
    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    //配置是否开启RVEmbedMapView这个组件
    protected boolean isRVEmbedMapViewEnabled(Context context) {
        // There are two independent ways to enable the view. One is the manifest registering
        // RVEmbedMapView under the "map" embed view key; the other is the process running in one
        // specific host package. A missing manifest, map entry or context falls through to false.
        RVManifest rvManifest = RVInitializer.getProjectManifest();
        if (rvManifest != null) {
            Map<String, EmbedViewMetaInfo> rvEmbedViewMetaInfoMap = rvManifest.getEmbedViews();
            EmbedViewMetaInfo map = rvEmbedViewMetaInfoMap != null ? rvEmbedViewMetaInfoMap.get("map") : null;
            if (map != null && TextUtils.equals(map.clazzName, "com.alibaba.ariver.commonability.map.app.RVEmbedMapView")) {
                return true;
            }
        }
        // Checked even when the manifest maps "map" to another class, so this host package enables
        // the view regardless of the manifest.
        if (context != null &&
                TextUtils.equals(context.getPackageName(), "com.eg.android.AlipayGphone")) {
            return true;
        }

        return false;
    }


    @Override
    public void onAppCreate(App app) {
        RVLogger.d("RVMap:AppPointExtension", "onAppCreate: " + app.getAppId());

    }

    @Override
    public void onAppDestroy(App app) {
        Context context = null;
        AppContext appContext = app.getAppContext();
        if (appContext != null) {
            context = appContext.getContext();
        }
        // The app's own context is preferred. ProcessUtils.getContext() is the fallback when the
        // app has no AppContext or its context is null, so the enable check receives a context
        // whenever one can be found.
        if (context == null) {
            context = ProcessUtils.getContext();
        }
        // Destroy is reported under the same enable check as start, so the preload manager only
        // hears about destroyed apps that it could have been told were created.
        if (isRVEmbedMapViewEnabled(context)) {
            String appId = app.getAppId();
            RVLogger.d("RVMap:AppPointExtension", "onAppDestroy: " + appId);
            H5MapPreloadManager.INSTANCE.onH5ApplicationDestroyed(app, context, appId);
        }
    }


    @Override
    public void onAppStart(App app) {
        Context context = null;
        AppContext appContext = app.getAppContext();
        if (appContext != null) {
            context = appContext.getContext();
        }
        if (context == null) {
            context = ProcessUtils.getContext();
        }
        // App start, not onAppCreate, is what maps to onH5ApplicationCreated; the create hook
        // above does no preload work.
        if (isRVEmbedMapViewEnabled(context)) {
            String appId = app.getAppId();
            RVLogger.d("RVMap:AppPointExtension", "onAppStart: " + appId);
            H5MapPreloadManager.INSTANCE.onH5ApplicationCreated(app, context, appId);
        }
    }
}
