/*
 * Keeps one process-wide manager that, when an H5 mini-app is created, decides on an IO thread
 * whether the app uses a map and, if so, builds a 3D map view ahead of time and caches it by app
 * id. requestMapView later takes that cached view out, or builds a fresh one, so the map page gets
 * a ready view. The create and destroy callbacks share a per-app alive flag that also serves as
 * the lock around view creation and cleanup, so the two don't interleave for one app. Remote
 * config read through RVMapConfigUtils decides which apps qualify, the preload mode and optional
 * class preheating.
 */
package com.alibaba.ariver.commonability.map.app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapUtils;
import com.alibaba.ariver.commonability.map.app.core.controller.PerformLogController;
import com.alibaba.ariver.commonability.map.app.style.CustomMapStyle;
import com.alibaba.ariver.commonability.map.app.utils.RuntimeConstants;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.RVExceptionLogger;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapsInitializer;
import com.alibaba.ariver.commonability.map.sdk.api.RVTextureMapView;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.utils.BaseMapView;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKUtils;
import com.alibaba.ariver.commonability.map.sdk.utils.RVSDKErrorLogger;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.TaskControllService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import j$.util.concurrent.ConcurrentHashMap;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public class H5MapPreloadManager {
    private static final String TAG = "RVMap:H5MapPreloadManager";
    public static final H5MapPreloadManager INSTANCE = new H5MapPreloadManager();
    /**
     * App ids judged to be map apps, either by the preload decision or by requestMapView; in
     * preload mode 1 a later preload lets an app through on membership alone.
     */
    private final Set<String> mapAppIds = new CopyOnWriteArraySet<>();
    /**
     * One flag per live app id, set true on create and false on destroy; the same object is the
     * monitor that serializes preload creation with destroy cleanup, and the preload compares it
     * by identity, so it is reused rather than replaced while present.
     */
    private final Map<String, AtomicBoolean> appAliveFlags = new ConcurrentHashMap<>();
    /**
     * Preloaded views keyed by app id, held through SoftReference so the garbage collector may
     * clear them; requestMapView removes the entry, so each preloaded view is handed out at most
     * once.
     */
    private final Map<String, Reference<RVTextureMapView>> preloadedMapViews = new ConcurrentHashMap<>();
    private volatile JSONArray preloadAppIds = null;
    /**
     * -1 until isPreloadConfigured has read config, then 1 when ta_map_preload_mode is on and 0
     * otherwise; if that read throws before the assignment it stays -1, so the next call retries.
     */
    private volatile int preloadMode = -1;
    /**
     * Set once a preload reaches view creation, even if that creation then yields no SDK node;
     * from then on onH5ApplicationCreated ignores every app.
     */
    private volatile boolean hasPreloaded;
    private boolean downloadConvertLib;
    /**
     * Static, so the coordinate-convert download setting is pushed to the SDK only by the first
     * preload in the process that gets that far.
     */
    private static boolean coordinateLibSet;
    /**
     * Filled, together with preheatStrictApps and downloadConvertLib, only by the lazy config read
     * in isPreloadConfigured; before that they keep their field defaults.
     */
    private boolean preheatStrict;
    private JSONArray preheatStrictApps;
    private static boolean preheatDone;

    private static boolean isSdkErrorLogEnabled() {
        return RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_log_sdk_error", false);
    }

    private boolean isPreloadTaskControlEnabled() {
        return RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_preload_use_task_ctrl", true);
    }

    private boolean isWebSdkFallback(String appId) {
        return RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_web_sdk_fallback", appId, false);
    }

    private boolean isWorldVectorEnabled(String appId) {
        return RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_world_vector_cfg", appId, false);
    }

    /**
     * Answers whether appId is listed in the ta_map_preload array, and on the first call loads
     * every preload-related config value into fields; empty or null ids return false before any
     * config is read.
     */
    private boolean isPreloadConfigured(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return false;
        }
        if (preloadMode == -1) {
            try {
                preloadMode = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_preload_mode", false) ? 1 : 0;
                preloadAppIds = RVMapConfigUtils.getConfigJSONArray("ta_map_preload");
                preheatStrict = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_preheat_strict", false);
                preheatStrictApps = RVMapConfigUtils.getConfigJSONArray("ta_map_preheat_strict_apps");
                downloadConvertLib = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_download_convert_lib", true);
            } catch (Exception e) {
                RVLogger.e(TAG, e);
            }
        }
        return preloadAppIds != null && preloadAppIds.contains(appId);
    }

    /**
     * Loads and initializes a fixed list of AMap classes through Class.forName; any class that
     * fails, including one absent from the classpath, is skipped, with the error logged only in
     * debug builds.
     */
    private void preheatMapClasses() {
        String[] classes = {
                "com.amap.api.maps.UiSettings",
                "com.amap.api.maps.model.LatLng",
                "com.amap.api.maps.Projection",
                "com.amap.api.maps.CameraUpdateFactory",
                "com.amap.api.maps.CameraUpdate",
                "com.amap.api.maps.model.LatLngBounds",
                "com.amap.api.maps.model.LatLngBounds$Builder",
                "com.amap.api.maps.model.CameraPosition",
                "com.amap.api.maps.model.MarkerOptions",
                "com.amap.api.maps.model.BitmapDescriptorFactory",
                "com.amap.api.maps.model.BitmapDescriptor",
                "com.amap.api.maps.model.Marker",
                "com.amap.api.maps.model.PolylineOptions",
                "com.amap.api.maps.model.Polyline",
                "com.amap.api.maps.model.MyLocationStyle",
                "com.amap.api.maps.model.Circle",
                "com.amap.api.maps.model.CircleOptions",
                "com.amap.api.maps.model.Polygon",
                "com.amap.api.maps.model.PolygonOptions",
                "com.amap.api.maps.ExceptionLogger"
        };
        for (String clazz : classes) {
            try {
                Class.forName(clazz);
            } catch (Throwable e) {
                if (RuntimeConstants.INSTANCE.isDebug()) {
                    RVLogger.e(TAG, e);
                }
            }
        }
        if (RuntimeConstants.INSTANCE.isDebug()) {
            RVLogger.d(TAG, "preheat map classes done");
        }
    }

    /**
     * Marks the app alive, then hands off to preloadMapView, which decides and builds on an IO
     * thread.
     */
    public void onH5ApplicationCreated(final App app, final Context context, final String appId) {
        RVLogger.d(TAG, "onH5ApplicationCreated: " + appId);
        // Once one preload has reached view creation, this returns before touching the alive flag,
        // so later apps get neither a flag nor a preload.
        if (hasPreloaded) {
            RVLogger.d(TAG, "has preload once");
            return;
        }
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        AtomicBoolean isAlive = appAliveFlags.get(appId);
        if (isAlive == null) {
            isAlive = new AtomicBoolean(true);
            appAliveFlags.put(appId, isAlive);
        } else {
            isAlive.set(true);
        }
        preloadMapView(app, context, appId);
    }

    /**
     * Marks the app dead at once, then on a background thread removes and destroys its cached view
     * and drops its flag.
     */
    public void onH5ApplicationDestroyed(final App app, final Context context, final String appId) {
        RVLogger.d(TAG, "onH5ApplicationDestroyed: " + appId);
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        final AtomicBoolean isAlive = appAliveFlags.get(appId);
        if (isAlive != null) {
            // Set before the cleanup is queued so a preload already past its first alive check
            // still sees false once it takes the lock.
            isAlive.set(false);
        }
        ExecutorUtils.runNotOnMain(ExecutorType.NORMAL, new Runnable() {
            @Override
            public void run() {
                try {
                    AtomicBoolean appAliveFlag = appAliveFlags.get(appId);
                    if (appAliveFlag != null) {
                        // Same monitor the preload takes, so cleanup waits for an in-flight view
                        // creation and then finds the view it cached.
                        synchronized (appAliveFlag) {
                            Reference<RVTextureMapView> reference = preloadedMapViews.remove(appId);
                            if (reference != null) {
                                RVTextureMapView mapView = reference.get();
                                if (mapView != null) {
                                    mapView.onDestroy();
                                }
                            }
                            // Removing the flag last makes a preload that locks afterwards fail
                            // its alive or identity check; the next onH5ApplicationCreated creates
                            // a fresh flag.
                            appAliveFlags.remove(appId);
                        }
                    } else {
                        RVLogger.d(TAG, "application is not created ???");
                    }
                } catch (Exception e) {
                    RVLogger.e(TAG, e);
                }
            }
        });
    }

    public RVTextureMapView requestMapView(Context context, String appId) {
        return requestMapView(context, appId, null);
    }

    /**
     * Returns a web-map view when the web SDK fallback applies for this app; for a non-2D SDK with
     * an app id, the cached preload or a new view with zoom controls, tilt and rotate gestures
     * off; otherwise a default view.
     */
    public RVTextureMapView requestMapView(final Context context, final String appId, H5MapCamera initCameraIfRequired) {
        if (RVMapSDKUtils.isWebSdkEnabled() && isWebSdkFallback(appId)) {
            RVLogger.d(TAG, "requestMapView: fallback to web-map for " + appId);
            return new RVTextureMapView(context, new RVAMapOptions(MapSDKContext.MapSDK.WebMap));
        }

        CustomMapStyle.INSTANCE.prepareResources();

        RVAMapOptions options = new RVAMapOptions(RVMapSDKUtils.getCurrentSDK());
        PerformLogController.setMapTypeUsed(options.is2dMapSdk() ? "2D" : "3D");
        if (!options.is2dMapSdk() && !TextUtils.isEmpty(appId)) {
            // remove, not get, so the same preloaded view can't be handed to two pages.
            Reference<RVTextureMapView> reference = preloadedMapViews.remove(appId);
            RVTextureMapView mapView = null;
            if (reference != null) {
                mapView = reference.get();
            }
            // Null here means no preload finished for this app or the soft reference was cleared,
            // so a view is built with the same gesture settings the preload uses.
            if (mapView == null) {
                RVLogger.d(TAG, "requestMapView from new instance: " + (initCameraIfRequired != null));
                PerformLogController.setIsMapPreload(false);
                options.zoomControlsEnabled(false);
                options.tiltGesturesEnabled(false);
                options.rotateGesturesEnabled(false);
                if (initCameraIfRequired != null) {
                    options.camera(new RVCameraPosition(new RVLatLng(
                            options, initCameraIfRequired.latitude, initCameraIfRequired.longitude), initCameraIfRequired.zoom, 0.0F, 0.0F));
                }
                mapView = new RVTextureMapView(context, options);
            } else {
                RVLogger.d(TAG, "requestMapView from preload cache");
                PerformLogController.setIsMapPreload(true);
            }
            // Only in preload mode 1: add records the app and returns false when it was already
            // recorded, and only then is isMapApp written to this app's SharedPreferences on an IO
            // thread, where a later preload in a non-main process reads it.
            if (preloadMode == 1 && !mapAppIds.add(appId)) {
                ExecutorUtils.execute(ExecutorType.IO, new Runnable() {
                    @Override
                    public void run() {
                        markMapApplication(context, appId);
                    }
                });
            }
            return mapView;
        }
        PerformLogController.setIsMapPreload(false);
        // 2D SDK or empty app id: no cache lookup and no custom options.
        return new RVTextureMapView(context);
    }

    /**
     * True only when the app's scene params carry an AppModel whose extend infos list "map" under
     * launchParams.components; a null app falls back to the top app, and any missing level or
     * thrown error yields false.
     */
    private boolean isMapComponentInScene(App app) {
        if (app == null) {
            app = RVMapUtils.getTopApp();
        }
        if (app != null) {
            BaseBundle sceneParams = app.getSceneParams();
            if (sceneParams != null) {
                try {
                    Object modelObj = sceneParams.get("appInfo");
                    if (modelObj == null || !(modelObj instanceof AppModel)) {
                        return false;
                    }
                    AppModel appModel = (AppModel) modelObj;
                    JSONObject extendInfo = appModel.getExtendInfos();
                    if (extendInfo != null) {
                        JSONObject launchParams = extendInfo.getJSONObject("launchParams");
                        if (launchParams != null) {
                            JSONArray components = launchParams.getJSONArray("components");
                            return (components != null) && components.contains("map");
                        }
                    }
                    return false;
                } catch (Throwable e) {
                    RVLogger.e(TAG, e);
                }
            }
        }
        return false;
    }

    /**
     * When ta_map_en_preload_class is on, loads the Mapbox and AMap initializer classes ahead of
     * map creation; each failure, such as a class absent from this build, is logged and skipped.
     */
    private void preloadMapClass() {
        boolean preloadClass = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_en_preload_class", false);
        RVLogger.d(TAG, "preloadClass:" + preloadClass);
        if (preloadClass) {
            try {
                Class.forName("com.autonavi.mapboxsdk.Mapbox");
                RVLogger.d(TAG, "preloadClass CLASS_MAP_BOX: success");
            } catch (Throwable e) {
                RVLogger.e(TAG, "preloadClass CLASS_MAP_BOX:", e);
            }
            try {
                Class.forName("com.amap.api.maps.MapsInitializer");
                RVLogger.d(TAG, "preloadClass CLASS_MAP_INITIALIZER:success");
            } catch (Throwable e) {
                RVLogger.e(TAG, "preloadClass CLASS_MAP_INITIALIZER:", e);
            }
        }
    }

    // 在 IO 线程中为地图小程序预创建地图视图
    private void preloadMapView(final App app, final Context context, final String appId) {
        // Skips only once config has been read with preload mode off; on the very first call
        // preloadMode is still -1, so the task runs and loads config itself.
        if (preloadMode == 0) {
            return;
        }
        Runnable preloadMapViewRunnable = new Runnable() {
            @Override
            public void run() {
                RVLogger.d(TAG, "preloadMapView appid: " + appId);
                preloadMapClass();
                try {
                    boolean isMapComponent = isMapComponentInScene(app);
                    // Mode 1 gate: the app passes if its scene lists the map component, it's in
                    // the ta_map_preload list, or it was already recorded as a map app;
                    // preloadMode stays -1 until isPreloadConfigured below has run, so the first
                    // app skips this gate.
                    if (preloadMode == 1) {
                        if (isMapComponent) {
                            if (RuntimeConstants.INSTANCE.isDebug()) {
                                RVLogger.d(TAG, "map component tag is found in scene params: " + appId);
                            }
                        } else if ((preloadAppIds == null || !preloadAppIds.contains(appId)) && !mapAppIds.contains(appId)) {
                            return;
                        }
                    }
                    // Apps not in the config list still qualify if their scene declares the map
                    // component, or, outside the main process only, if markMapApplication earlier
                    // stored isMapApp for them; the mode check below catches mode 0 just loaded by
                    // this call.
                    if (!isPreloadConfigured(appId)) {
                        if (RuntimeConstants.INSTANCE.isDebug()) {
                            RVLogger.d(TAG, "this is not preload by config service: " + appId);
                        }
                        if (preloadMode == 0) {
                            return;
                        }
                        if (isMapComponent) {
                            if (RuntimeConstants.INSTANCE.isDebug()) {
                                RVLogger.d(TAG, "this is a map application, but not in config service: " + appId);
                            }
                        } else {
                            if (RuntimeConstants.INSTANCE.isMainProcess()) {
                                if (RuntimeConstants.INSTANCE.isDebug()) {
                                    RVLogger.d(TAG, "this is not a map application: " + appId);
                                }
                                return;
                            }
                            SharedPreferences sp = context.getSharedPreferences("h5map_sp_" + appId, Context.MODE_PRIVATE);
                            if (sp == null || !sp.getBoolean("isMapApp", false)) {
                                if (RuntimeConstants.INSTANCE.isDebug()) {
                                    RVLogger.d(TAG, "this is not a map application: " + appId);
                                }
                                return;
                            }
                        }
                    }
                    mapAppIds.add(appId);
                    RVLogger.d(TAG, "this is a map application: " + appId);

                    // With ta_map_render_saved_camera on (default true) the stored camera is
                    // loaded from the app when none is cached yet, and becomes the preloaded
                    // view's start position further down.
                    boolean renderSavedCamera = RVMapConfigUtils.getConfigBooleanOfJSONObject("ta_map_render_saved_camera", appId, true);
                    if (renderSavedCamera) {
                        StorageCache storageCache = StorageCache.INSTANCE;
                        if (storageCache.getMapCamera() == null) {
                            storageCache.initCamera(app);
                        }
                    }

                    if (RVMapSDKUtils.isWebSdkEnabled() && isWebSdkFallback(appId)) {
                        RVLogger.d(TAG, "preload is not enabled when fallback to web map");
                        return;
                    }
                    final RVMapSDKContext sdkContext = new RVMapSDKContext(RVMapSDKUtils.getCurrentSDK());
                    // An SDK that is neither 2D nor 3D stops here and the 2D one stops just below
                    // after the map type is logged, so only the 3D SDK reaches view creation.
                    if (sdkContext.is3dMapSdk() || sdkContext.is2dMapSdk()) {
                        PerformLogController.setMapTypeUsed(sdkContext.is2dMapSdk() ? "2D" : "3D");
                    } else {
                        RVLogger.d(TAG, "preload is not enabled for " + sdkContext.getMapSDK());
                        return;
                    }
                    if (sdkContext.is2dMapSdk()) {
                        if (RuntimeConstants.INSTANCE.isDebug()) {
                            RVLogger.d(TAG, "map sdk is 2d");
                        }
                        return;
                    }
                    // Installs a logger whose download-error callback does nothing, registered
                    // against the AMap 3D context rather than sdkContext.
                    RVMapsInitializer.setExceptionLogger(
                            new RVMapSDKContext(MapSDKContext.MapSDK.AMap3D), new RVExceptionLogger() {
                                @Override
                                public void onDownloaderException(int downloadError, int sdkError) {
                                }
                            });
                    if (!coordinateLibSet) {
                        coordinateLibSet = true;
                        RVMapsInitializer.setDownloadCoordinateConvertLibrary(
                                sdkContext, downloadConvertLib);
                    }
                    if (isSdkErrorLogEnabled()) {
                        RVSDKErrorLogger.setEnabled(true);
                    }
                    AtomicBoolean appAliveFlag = appAliveFlags.get(appId);
                    // The unlocked check skips the lock for an app already marked destroyed or
                    // whose flag cleanup has removed.
                    if (appAliveFlag != null && appAliveFlag.get()) {
                        //单实例
                        synchronized (appAliveFlag) {
                            // The app may have been destroyed, and its cleanup run, after the check
                            // above and before this lock was taken.
                            if (!appAliveFlag.get() || appAliveFlags.get(appId) != appAliveFlag) {
                                RVLogger.d(TAG, "application is destroyed ???");
                                return;
                            }
                            // An earlier run for the same app already cached a view; creating
                            // another would replace it.
                            if (preloadedMapViews.containsKey(appId)) {
                                return;
                            }
                            // preload once only
                            hasPreloaded = true;
                            // Same gesture settings as the new-view branch of requestMapView.
                            RVAMapOptions options = new RVAMapOptions(RVMapSDKUtils.getCurrentSDK());
                            options.zoomControlsEnabled(false);
                            options.tiltGesturesEnabled(false);
                            options.rotateGesturesEnabled(false);
                            if (renderSavedCamera) {
                                H5MapCamera storedCamera = StorageCache.INSTANCE.getMapCamera();
                                if (storedCamera != null) {
                                    RVLogger.d(TAG, "preload with saved camera " + sdkContext.getMapSDK());
                                    options.camera(new RVCameraPosition(new RVLatLng(
                                            options, storedCamera.latitude, storedCamera.longitude), storedCamera.zoom, 0.0F, 0.0F));
                                }
                            }
                            RVTextureMapView mapView = new RVTextureMapView(context, options);
                            // A view without an SDK node is dropped uncached; hasPreloaded stays
                            // true, so no further preload is tried.
                            if (mapView.getSDKNode() == null) {
                                return;
                            }
                            if (RVMapSDKUtils.isMapBoxExists()) {
                                mapView.loadWorldVectorMap(isWorldVectorEnabled(appId));
                            }
                            mapView.setCreateMapTracked(true);
                            mapView.getMap();
                            // Soft so memory pressure may reclaim an unused view;
                            // onH5ApplicationDestroyed removes and destroys it if requestMapView
                            // never took it.
                            preloadedMapViews.put(appId, new SoftReference<RVTextureMapView>(mapView));
                        }
                        // Class preheating runs outside the lock, once per process, only with
                        // ta_map_preheat_strict on and the app or "all" in
                        // ta_map_preheat_strict_apps.
                        if (!preheatDone && preheatStrict && preheatStrictApps != null &&
                                (preheatStrictApps.contains(appId) || preheatStrictApps.contains("all"))) {
                            preheatDone = true;
                            preheatMapClasses();
                            RVLogger.d(TAG, "预热小程序地图成功");
                        }
                        // 预加载完成后，触发一次自定义样式加载
                        CustomMapStyle.INSTANCE.prepareResources();
                    } else {
                        RVLogger.d(TAG, "application is destroyed ???");
                    }
                } catch (Exception e) {
                    RVLogger.e(TAG, e);
                }
            }
        };
        // start and end wrap only the execute call on this thread, and each is skipped when the
        // service is absent or ta_map_preload_use_task_ctrl is off (default on).
        TaskControllService taskControlService = RVProxy.get(TaskControllService.class);
        if (taskControlService != null && isPreloadTaskControlEnabled()) {
            taskControlService.start();
        }
        ExecutorUtils.execute(ExecutorType.IO, preloadMapViewRunnable);
        if (taskControlService != null && isPreloadTaskControlEnabled()) {
            taskControlService.end();
        }
    }

    /**
     * Persists isMapApp=true in a per-app SharedPreferences file named h5map_sp_ plus the app id,
     * which the preload reads in non-main processes; the debug log flags a call made from the main
     * process.
     */
    private void markMapApplication(Context context, String appId) {
        if (RuntimeConstants.INSTANCE.isDebug() && RuntimeConstants.INSTANCE.isMainProcess()) {
            //不应该走到这一步的
            RVLogger.d(TAG, "this is a map application, something is wrong: " + appId);
        }
        SharedPreferences sp = context.getSharedPreferences("h5map_sp_" + appId, Context.MODE_PRIVATE);
        if (sp != null && !sp.getBoolean("isMapApp", false)) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isMapApp", true);
            // commit writes synchronously; requestMapView runs this on an IO executor, off the
            // calling thread.
            editor.commit();
            if (RuntimeConstants.INSTANCE.isDebug()) {
                RVLogger.d(TAG, "store share preferences to mark map application: " + appId);
            }
        }
    }
}
