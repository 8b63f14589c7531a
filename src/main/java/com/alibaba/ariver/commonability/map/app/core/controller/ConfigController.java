/*
 * Supplies the map container's feature switches and a few numeric settings, each read through
 * RVMapConfigUtils and memoized in a field of this controller. Three read paths feed the getters:
 * getBooleanConfig (key plus the container's app id plus a default),
 * RVMapConfigUtils.getConfigBooleanOfIntString (key plus default, no app id) and
 * getBooleanListConfig (JSON-array config plus app id). A few getters read integers instead. Every
 * cached getter reads configuration at most once per stored value, so config changes made after
 * the first call are not seen by this instance. The one requirement is that mMapContainer is set
 * before any getter runs, since most reads take its app id.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.api.uitls.RVMapConfigUtils;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class ConfigController extends H5MapController {

    /**
     * Each int flag below uses -1 as "not read yet". The first getter call stores 1 for true or 0
     * for false, and later calls only compare against 1. Protected flags can be preset by
     * subclasses to a value other than -1, which skips the config read entirely.
     */
    protected int         mDoPauseOnRenderByNebula         = -1;
    protected int        mFixMapCenterOnLoad           = -1;
    protected int        mFixIncludePointsOnLoad       = -1;
    protected int        mFixShowMapTextOnLoad         = -1;
    /**
     * Boxed Boolean so that null, rather than -1, marks the unread state.
     */
    protected Boolean  mMapInfoWindow2DUseNull          = null;
    protected int        mDoDestroyOnDead              = -1;
    protected int        mDoNotifyRestore              = -1;
    protected int        mIsFallbackFixShowLocation    = -1;
    protected int        mLimitMapMaxSize              = -1;
    protected int        mTryRegionChangeEnd           = -1;
    /**
     * Holds the configured marker limit itself, not a 0/1 flag, so any value the config returns is
     * cached as is.
     */
    protected int        mMaxMarkerCount               = -1;

    protected int        mClusterUseAnimCfg            = -1;
    /**
     * volatile makes the stored 0/1 visible to other threads once written; the read-then-store
     * still runs without a lock.
     */
    private volatile int        customMapStyleEnabled = -1;
    private      int        mapDSLAsync                   = -1;
    private      int        fixIncludePointsWithLimitRegion = -1;
    private      int        mapDSLCacheEnabled            = -1;
    private      int        mapDSLCamelCompat             = -1;
    private      int        mapDSLEnabled                 = -1;
    private      int        checkMarkerToken              = -1;
    private      int        mapWebCacheEnabled            = -1;
    private      int        mapAbroadInBackList           = -1;
    private      int        mapAbroadInWhiteList          = -1;
    private      int        mapAbroadEnabled              = -1;
    private      int        mapAbroadDefaultList          = -1;
    private      int        cachedMapDataUpdateEnabled  = -1;
    private      int        notifyMapLoadingErrorEnabled  = -1;
    private      int        mapJSAPICallLazyEnabled       = -1;
    private      int        mapDoClusterEnabled           = -1;
    /**
     * Protected, unlike the private flags around it, so subclasses can read or preset it.
     */
    protected    int        mMapDoCollisionEnabled        = -1;
    private      int        renderPolylineFast            = -1;
    private      int        mapNotifyEndWhenStop          = -1;
    private      int        mapWorldVectorEnabled         = -1;
    private      int        mapMultiSensorsEnabled        = -1;
    private      int        renderOverlayEmptyArray       = -1;
    protected    int        mCallDestroyOnExit            = -1;
    protected    int        mCallDestroyOnExitSync        = -1;
    protected    int        mMoveToLocationByTimeout      = -1;
    protected    int        mAutoBindPoiTap               = -1;
    protected    int        mMapAuthLocationEnabled       = -1;
    protected    int        mMapAuthLocationUserNotGrantEnabled = -1;
    protected    int        mMapAuthLocationByLbs         = -1;
    protected    int        mShowRouteWithCheck           = -1;
    protected    int        mShowRouteWithDash            = -1;
    protected    int        mMoveAnimBySync               = -1;
    protected    int        mShowLocationByCheck          = -1;
    protected    int        mReusePolygon                 = -1;
    protected    int        mRenderSavedCamera            = -1;
    protected    int        mIgnoreLatLngWithIncludePoints  = -1;
    protected    int        mDebugToolsEnabled            = -1;
    protected    int        mNotifyRegionChangeAfterRender  = -1;
    protected    int          mCustomTileOverlayDataLoader  = -1;
    protected    int          mRenderTileOverlayFast        = -1;
    protected    int          mCustomTileOverlayCacheSize   = -1;
    protected    int          mSupplyAnimExitCluster        = -1;
    protected    int          mDoPauseMap                   = -1;
    /**
     * Both of these hold raw configured integers, not 0/1 flags; -1 is still the unread marker.
     */
    protected    int          mMapLocationMode              = -1;
    protected    int          mMapLocationCompareInterval   = -1;
    protected    int          mTrackMemory                  = -1;
    protected    int          mOptimizeMemory               = -1;
    protected    int          mSerialCallout                = -1;
    protected    int          mFixCauseByGesture            = -1;
    protected    int          mWxSettingSync                = -1;
    protected    int          mOptLbs                       = -1;
    protected    int          mClearRouteOnRender           = -1;

    /**
     * Private flags read through getBooleanConfig, each defaulting to true except
     * defaultMarkerCacheDSL.
     */
    private int dataUseOptimize = -1;
    private int defaultConfigInNoParams = -1;
    private int defaultGroundOverlayAlpha = -1;
    private int interfaceQualitySwitch1 = -1;
    private int defaultMarkerCacheDSL = -1;
    /**
     * Location mode values. getMapLocationMode returns whatever integer the config holds and does
     * not check it against these three.
     */
    public final static  int MAP_LOCATION_MODE_BATTERY_SAVING = 0, MAP_LOCATION_MODE_DEVICE_SENSORS = 1, MAP_LOCATION_MODE_HIGH_ACCURACY = 2;

    /**
     * Getters read the app id from the inherited mMapContainer, so the container passed here must
     * not be null.
     */
    public ConfigController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    /**
     * 兼容开关不存在
     */
    private boolean getBooleanConfig(final String key, boolean defaultVal) {
        // Scoped to this container's app id, unlike the getConfigBooleanOfIntString reads, which
        // pass only the key and default.
        return RVMapConfigUtils.getConfigBooleanOfJSONObject(key,mMapContainer.getAppId(),defaultVal);
    }

    public boolean enDefaultConfigInNoParams() {
        if (defaultConfigInNoParams == -1) {
            // Passes true as the default, so the feature is on unless the config for this app says
            // otherwise.
            defaultConfigInNoParams = getBooleanConfig("ta_map_en_default_config_if_no_params", true) ? 1 : 0;
        }
        return defaultConfigInNoParams == 1;
    }

    public boolean enDefaultGroundOverlayAlpha() {
        if (defaultGroundOverlayAlpha == -1) {
            defaultGroundOverlayAlpha = getBooleanConfig("ta_map_en_default_ground_overlays_alpha", true) ? 1 : 0;
        }
        return defaultGroundOverlayAlpha == 1;
    }

    public boolean enDefaultMarkerCacheDSL() {
        if (defaultMarkerCacheDSL == -1) {
            // One of the few private switches here whose default is false.
            defaultMarkerCacheDSL = getBooleanConfig("ta_map_add_map_dsl_cache", false) ? 1 : 0;
        }
        return defaultMarkerCacheDSL == 1;
    }

    public boolean enInterfaceQualitySwitch1() {
        if (interfaceQualitySwitch1 == -1) {
            interfaceQualitySwitch1 = getBooleanConfig("ta_map_interface_quality_switch1", true) ? 1 : 0;
        }
        return interfaceQualitySwitch1 == 1;
    }

    public int getLocationCompareInterval() {
        if (mMapLocationCompareInterval == -1) {
            // Default 5000. If the config itself yields -1, the field stays at the sentinel and
            // the config is read again on every call.
            mMapLocationCompareInterval = RVMapConfigUtils.getConfigIntOfJSONObject("ta_map_loc_com_interval", mMapContainer.getAppId(), 5000);
        }
        return mMapLocationCompareInterval;
    }

    public int getMapLocationMode() {
        if (mMapLocationMode == -1) {
            // Default 0, which equals MAP_LOCATION_MODE_BATTERY_SAVING. A configured -1 would
            // cause a re-read on each call, as with the interval above.
            mMapLocationMode = RVMapConfigUtils.getConfigIntOfJSONObject("ta_map_location_mode", mMapContainer.getAppId(),0);
        }
        return mMapLocationMode;
    }

    public int getMaxMarkerCount() {
        // The assignment sits inside the condition, so the read happens only when the field is -1,
        // and the log line runs only if the read value is positive. Trace: the config yields 0,
        // the field becomes 0, nothing is logged, and later calls skip the read and return 0. If
        // the config yields 200, the field becomes 200 and is logged once.
        if (mMaxMarkerCount == -1 && (mMaxMarkerCount = RVMapConfigUtils.getConfigIntOfJSONObject("ta_map_max_markers",mMapContainer.getAppId(),0)) > 0 ) {
            // Logged under the embed map view tag with the app id prefixed, only on the first
            // successful read.
            RVLogger.d("RVMap:RVEmbedMapView",mMapContainer.getAppId() + " max marker is " + mMaxMarkerCount);
        }
        return mMaxMarkerCount;
    }

    public boolean isAutoBindPoiTap() {
        if (mAutoBindPoiTap == -1) {
            // Not app-scoped: the same key gives the same answer for every app id.
            mAutoBindPoiTap = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_auto_bind_poi_tap", true) ? 1 :0 ;
        }
        return mAutoBindPoiTap == 1;
    }

    public boolean isCachedMapDataUpdateEnabled() {
        if (cachedMapDataUpdateEnabled == -1) {
            cachedMapDataUpdateEnabled = getBooleanConfig("ta_map_enable_cache_data_update", true) ? 1 : 0;
        }
        return cachedMapDataUpdateEnabled == 1;
    }

    public boolean isCallDestroyOnExit() {
        if (mCallDestroyOnExit == -1) {
            // Read independently of the sync variant below; callers decide how the two combine.
            mCallDestroyOnExit = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_call_destroy_on_exit", true) ? 1 : 0;
        }
        return mCallDestroyOnExit == 1;
    }

    public boolean isCallDestroyOnExitSync() {
        if (mCallDestroyOnExitSync == -1) {
            // Separate key from the one above, also defaulting to true.
            mCallDestroyOnExitSync = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_call_destroy_on_exit_sync", true) ? 1 : 0;
        }
        return mCallDestroyOnExitSync == 1;
    }

    public boolean isCheckMarkerToken() {
        if (checkMarkerToken == -1) {
            checkMarkerToken = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_check_marker_token", true) ? 1 : 0;
        }
        return checkMarkerToken == 1;
    }

    public boolean isClearRouteOnRender() {
        if (mClearRouteOnRender == -1) {
            // App-scoped, default false.
            mClearRouteOnRender = getBooleanConfig("ta_map_clear_route_on_render", false) ? 1 : 0;
        }
        return mClearRouteOnRender == 1;
    }

    public boolean isCustomMapStyleEnabled() {
        if (customMapStyleEnabled == -1) {
            // Global key, default false, stored into the volatile field.
            customMapStyleEnabled = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_use_custom_style", false) ? 1 : 0;
        }
        return customMapStyleEnabled == 1;
    }

    public boolean isCustomTileOverlayCacheSize() {
        if (mCustomTileOverlayCacheSize == -1) {
            // Despite the "Size" in the name, this returns a switch, not a size.
            mCustomTileOverlayCacheSize = getBooleanConfig("ta_map_custom_tile_overlay_cache_size", false) ? 1 : 0;
        }
        return mCustomTileOverlayCacheSize == 1;
    }

    public boolean isCustomTileOverlayDataLoader() {
        if (mCustomTileOverlayDataLoader == -1) {
            // App-scoped, default true.
            mCustomTileOverlayDataLoader = getBooleanConfig("ta_map_custom_tile_overlay_loader", true) ? 1 : 0;
        }
        return mCustomTileOverlayDataLoader == 1;
    }

    public boolean isDataUseOptimize() {
        if (dataUseOptimize == -1) {
            dataUseOptimize = getBooleanConfig("ta_map_data_use_optimize", true) ? 1 : 0;
        }
        return dataUseOptimize == 1;
    }

    public boolean isDebugToolsEnabled() {
        if (mDebugToolsEnabled == -1) {
            // Default true, so the tools are on for any app whose config does not turn them off.
            mDebugToolsEnabled = getBooleanConfig("ta_map_debug_tools", true) ? 1 : 0;
        }
        return mDebugToolsEnabled == 1;
    }

    public boolean isDoDestroyOnDead() {
        if (mDoDestroyOnDead == -1) {
            // Global key, default true.
            mDoDestroyOnDead = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_do_destroy_on_dead", true) ? 1 : 0;
        }
        return mDoDestroyOnDead == 1;
    }

    public boolean isDoNotifyRestore() {
        if (mDoNotifyRestore == -1) {
            mDoNotifyRestore = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_notify_restore", true) ? 1 : 0;
        }
        return mDoNotifyRestore == 1;
    }

    public boolean isDoPauseMap() {
        if (mDoPauseMap == -1) {
            // App-scoped, unlike the nebula pause switch below, which is global.
            mDoPauseMap = getBooleanConfig("ta_map_do_pause_map", true) ? 1 : 0;
        }
        return mDoPauseMap == 1;
    }

    public boolean isDoPauseOnRenderByNebula() {
        if (mDoPauseOnRenderByNebula == -1) {
            mDoPauseOnRenderByNebula = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_do_pause_by_nebula", true) ? 1 : 0;
        }
        return mDoPauseOnRenderByNebula == 1;
    }

    public boolean isFallbackFixCustomStyle() {
        // Not cached: the global config is read again on every call, so a change in config takes
        // effect at once here.
        if (RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_fallback_fix_custom_style", false)) {
            return true;
        }
        return false;
    }

    public boolean isFallbackFixUpdateComponentsShowLocation() {
        if (mIsFallbackFixShowLocation == -1) {
            // Cached in mIsFallbackFixShowLocation, a field name that differs from the method
            // name. Default false.
            mIsFallbackFixShowLocation = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_fallback_fix_showlocation", false) ? 1 : 0;
        }
        return mIsFallbackFixShowLocation == 1;
    }

    public boolean isFixCauseByGesture() {
        if (mFixCauseByGesture == -1) {
            // App-scoped, default true.
            mFixCauseByGesture = getBooleanConfig("ta_map_fix_caused_by_gesture", true) ? 1 : 0;
        }
        return mFixCauseByGesture == 1;
    }

    public boolean isFixIncludePointsOnLoad() {
        if (mFixIncludePointsOnLoad == -1) {
            // Global key, default true.
            mFixIncludePointsOnLoad = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_fix_include_points_on_load", true) ? 1 : 0;
        }
        return mFixIncludePointsOnLoad == 1;
    }

    public boolean isFixIncludePointsWithLimitRegion() {
        if (fixIncludePointsWithLimitRegion == -1) {
            // Global key, default true.
            fixIncludePointsWithLimitRegion = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_fix_include_points_with_limit_region", true) ? 1 : 0;
        }
        return fixIncludePointsWithLimitRegion == 1;
    }

    public boolean isFixMapCenterOnLoad() {
        if (mFixMapCenterOnLoad == -1) {
            // Global key, default true.
            mFixMapCenterOnLoad = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_fix_center_on_load", true) ? 1 : 0;
        }
        return mFixMapCenterOnLoad == 1;
    }

    public boolean isFixShowMapTextOnLoad() {
        if (mFixShowMapTextOnLoad == -1) {
            // Global key, default true.
            mFixShowMapTextOnLoad = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_fix_show_text_on_load", true) ? 1 : 0;
        }
        return mFixShowMapTextOnLoad == 1;
    }

    public boolean isIgnoreLatLngWithIncludePoints() {
        if (mIgnoreLatLngWithIncludePoints == -1) {
            // Inverted: the result is true when the list config for this app is false, and false
            // when the app is covered by that list.
            mIgnoreLatLngWithIncludePoints = !getBooleanListConfig("amap_close_scl_dep_inp") ? 1 : 0;
        }
        return mIgnoreLatLngWithIncludePoints == 1;
    }

    public boolean isLimitMapMaxSize() {
        if (mLimitMapMaxSize == -1) {
            // Global key, default true.
            mLimitMapMaxSize = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_limit_max_size", true) ? 1 : 0;
        }
        return mLimitMapMaxSize == 1;
    }

    public boolean isMapAbroadDefaultList() {
        if (mapAbroadDefaultList == -1) {
            // Inverted as well: with the default false the stored value is 1, so an app with no
            // config counts as being in the default list.
            mapAbroadDefaultList = !getBooleanConfig("ta_map_abroad_default_list", false) ? 1 : 0;
        }
        return mapAbroadDefaultList == 1;
    }

    /**
     * Trace with no config: the white list gives false, then isMapAbroadDefaultList gives true
     * through its inversion, so the result is false. When the middle branch is taken,
     * mapAbroadEnabled stays -1, and each later call walks the branches again. The sub-getters,
     * however, answer from their own caches.
     */
    public boolean isMapAbroadEnabled() {
        if (mapAbroadEnabled == -1) {
            // Reads the three list flags through the container's configController field rather
            // than calling them on this directly.
            if (mMapContainer.configController.isMapAbroadInWhiteList()) {
                // in white list, enabled
                mapAbroadEnabled = 1;
            } else if (mMapContainer.configController.isMapAbroadDefaultList()) {
                // in default black list
            } else {
                // enabled unless in black list
                mapAbroadEnabled = mMapContainer.configController.isMapAbroadInBackList() ? 0 : 1;
            }
        }
        return  mapAbroadEnabled == 1;
    }

    public boolean isMapAbroadInBackList() {
        if (mapAbroadInBackList == -1) {
            // List config for this app id; stored as 1 when it reports true.
            mapAbroadInBackList = getBooleanListConfig("ta_map_abroad_b_list") ? 1 : 0;
        }
        return mapAbroadInBackList == 1;
    }

    public boolean isMapAbroadInWhiteList() {
         if (mapAbroadInWhiteList == -1) {
            // Takes priority over every other abroad flag in isMapAbroadEnabled.
            mapAbroadInWhiteList = getBooleanListConfig("ta_map_abroad_w_list") ? 1 : 0;
         }
        return mapAbroadInWhiteList == 1;
    }

    public boolean isMapAuthLocationByLbs() {
        if (mMapAuthLocationByLbs == -1) {
            // App-scoped, default false.
            mMapAuthLocationByLbs = getBooleanConfig("ta_map_location_auth_by_lbs", false) ? 1 : 0;
        }
        return mMapAuthLocationByLbs == 1;
    }

    public boolean isMapAuthLocationEnabled() {
        if (mMapAuthLocationEnabled == -1) {
            // App-scoped, default false, so location authorization checks are off unless
            // configured.
            mMapAuthLocationEnabled = getBooleanConfig("ta_map_location_auth", false) ? 1 : 0;
        }
        return mMapAuthLocationEnabled == 1;
    }

    public boolean isMapAuthLocationUserNotGrantEnabled() {
        if (mMapAuthLocationUserNotGrantEnabled == -1) {
            // Default true, unlike the two authorization switches above.
            mMapAuthLocationUserNotGrantEnabled = getBooleanConfig("ta_map_location_auth_user_not_grant", true) ? 1 : 0;
        }
        return mMapAuthLocationUserNotGrantEnabled == 1;
    }

    public boolean isMapDSLAsync() {
        if (mapDSLAsync == -1) {
            // Global key, default true.
            mapDSLAsync = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_dsl_async", true) ? 1 : 0;
        }
        return mapDSLAsync == 1;
    }

    public boolean isMapDSLCacheEnabled() {
        if (mapDSLCacheEnabled == -1) {
            // Global key, default true; separate from the app-scoped ta_map_add_map_dsl_cache
            // switch.
            mapDSLCacheEnabled = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_dsl_cache_enable", true) ? 1 : 0;
        }
        return mapDSLCacheEnabled == 1;
    }

    public boolean isMapDSLCamelCompat() {
        if (mapDSLCamelCompat == -1) {
            // Global key, default false.
            mapDSLCamelCompat = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_dsl_camel", false) ? 1 : 0;
        }
        return mapDSLCamelCompat == 1;
    }

    public boolean isMapDSLEnabled() {
        if (mapDSLEnabled == -1) {
            // Global key, default true.
            mapDSLEnabled = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_dsl_enable", true) ? 1 : 0;
        }
        return mapDSLEnabled == 1;
    }

    public boolean isMapDoClusterEnabled() {
        if (mapDoClusterEnabled == -1) {
            // Global key, default true; the collision switch below is app-scoped instead.
            mapDoClusterEnabled = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_do_cluster", true) ? 1 : 0;
        }
        return mapDoClusterEnabled == 1;
    }

    public boolean isMapDoCollisionEnabled() {
        if (mMapDoCollisionEnabled == -1) {
            // App-scoped, default true.
            mMapDoCollisionEnabled = getBooleanConfig("ta_map_do_collision", true) ? 1 : 0;
        }
        return mMapDoCollisionEnabled == 1;
    }

    public boolean isMapInfoWindow2DUseNull() {
        if (mMapInfoWindow2DUseNull == null) {
            // The primitive result is autoboxed into the field, and it is never null after this
            // line.
            mMapInfoWindow2DUseNull = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_info_win_2d_null",false);
        }
        // Auto-unboxed; safe from null because the branch above always assigns.
        return mMapInfoWindow2DUseNull;
    }

    public boolean isMapJSAPICallLazyEnabled() {
        if (mapJSAPICallLazyEnabled == -1) {
            // Global key, default false.
            mapJSAPICallLazyEnabled = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_jsapi_call_lazy", false) ? 1 : 0;
        }
        return mapJSAPICallLazyEnabled == 1;
    }

    public boolean isMapMultiSensorsEnabled() {
        if (mapMultiSensorsEnabled == -1) {
            // Global key, default true.
            mapMultiSensorsEnabled = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_multi_sensors", true) ? 1 : 0;
        }
        return mapMultiSensorsEnabled == 1;
    }

    public boolean isMapNotifyEndWhenStop() {
        if (mapNotifyEndWhenStop == -1) {
            // App-scoped, default true.
            mapNotifyEndWhenStop = getBooleanConfig("ta_map_notify_end_when_stop", true) ? 1 : 0;
        }
        return mapNotifyEndWhenStop == 1;
    }

    public boolean isMapWebCacheEnabled() {
        if (mapWebCacheEnabled == -1) {
            // Global key, default true.
            mapWebCacheEnabled = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_web_cache_enable", true) ? 1 : 0;
        }
        return mapWebCacheEnabled == 1;
    }

    public boolean isMapWorldVectorEnabled() {
        if (mapWorldVectorEnabled == -1) {
            // App-scoped, default false.
            mapWorldVectorEnabled = getBooleanConfig("ta_map_world_vector_cfg", false) ? 1 : 0;
        }
        return mapWorldVectorEnabled == 1;
    }

    public boolean isMoveAnimBySync() {
        if (mMoveAnimBySync == -1) {
            // App-scoped, default false.
            mMoveAnimBySync = getBooleanConfig("ta_map_move_by_sync", false) ? 1 : 0;
        }
        return mMoveAnimBySync == 1;
    }

    public boolean isMoveToLocationByTimeout() {
        if (mMoveToLocationByTimeout == -1) {
            // App-scoped, default true.
            mMoveToLocationByTimeout = getBooleanConfig("ta_map_move_to_location_by_timeout", true) ? 1 : 0;
        }
        return mMoveToLocationByTimeout == 1;
    }

    public boolean isNotifyMapLoadingErrorEnabled() {
        if (notifyMapLoadingErrorEnabled == -1) {
            // List-based and has no default argument, so the result depends on whether the list
            // config covers this app id.
            notifyMapLoadingErrorEnabled = getBooleanListConfig("ta_map_notify_loading_apps") ? 1 : 0;
        }
        return notifyMapLoadingErrorEnabled == 1;
    }

    public boolean isNotifyRegionChangeAfterRender() {
        if (mNotifyRegionChangeAfterRender == -1) {
            // App-scoped, default true.
            mNotifyRegionChangeAfterRender = getBooleanConfig("ta_map_notify_region_change_after_render", true) ? 1 : 0;
        }
        return mNotifyRegionChangeAfterRender == 1;
    }

    public boolean isOptLbs() {
        if (mOptLbs == -1) {
            // App-scoped, default false.
            mOptLbs = getBooleanConfig("ta_map_opt_lbs", false) ? 1 : 0;
        }
        return mOptLbs == 1;
    }

    public boolean isOptimizeMemory() {
        if (mOptimizeMemory == -1) {
            // Default false, matching the memory tracking switch further down.
            mOptimizeMemory = getBooleanConfig("ta_map_opt_mem", false) ? 1 : 0;
        }
        return mOptimizeMemory == 1;
    }

    public boolean isRenderOverlayEmptyArray() {
        if (renderOverlayEmptyArray == -1) {
            // App-scoped, default true.
            renderOverlayEmptyArray = getBooleanConfig("ta_map_render_empty_array_data", true) ? 1 : 0;
        }
        return renderOverlayEmptyArray == 1;
    }

    public boolean isRenderPolylineFast() {
        if (renderPolylineFast == -1) {
            // App-scoped, default true.
            renderPolylineFast = getBooleanConfig("ta_map_render_polyline_fast", true) ? 1 : 0;
        }
        return renderPolylineFast == 1;
    }

    public boolean isRenderSavedCamera() {
        if (mRenderSavedCamera == -1) {
            // App-scoped, default true.
            mRenderSavedCamera = getBooleanConfig("ta_map_render_saved_camera", true) ? 1 : 0;
        }
        return mRenderSavedCamera == 1;
    }

    public boolean isRenderTileOverlayFast() {
        if (mRenderTileOverlayFast == -1) {
            // App-scoped, default true.
            mRenderTileOverlayFast = getBooleanConfig("ta_map_render_tile_overlay_fast", true) ? 1 : 0;
        }
        return mRenderTileOverlayFast == 1;
    }

    public boolean isReusePolygon() {
        if (mReusePolygon == -1) {
            // App-scoped, default true.
            mReusePolygon = getBooleanConfig("ta_map_reuse_polygon", true) ? 1 : 0;
        }
        return mReusePolygon == 1;
    }

    public boolean isSerialCallout() {
        if (mSerialCallout == -1) {
            // App-scoped, default true.
            mSerialCallout = getBooleanConfig("ta_map_serial_callout", true) ? 1 : 0;
        }
        return mSerialCallout == 1;
    }

    public boolean isShowLocationByCheck() {
        if (mShowLocationByCheck == -1) {
            // App-scoped, default true.
            mShowLocationByCheck = getBooleanConfig("ta_map_show_location_by_check", true) ? 1 : 0;
        }
        return mShowLocationByCheck == 1;
    }

    public boolean isShowRouteWithCheck() {
        if (mShowRouteWithCheck == -1) {
            // App-scoped, default true; separate from the dash switch below.
            mShowRouteWithCheck = getBooleanConfig("ta_map_show_route_with_check", true) ? 1 : 0;
        }
        return mShowRouteWithCheck == 1;
    }

    public boolean isShowRouteWithDash() {
        if (mShowRouteWithDash == -1) {
            // App-scoped, default true.
            mShowRouteWithDash = getBooleanConfig("ta_map_show_route_dash", true) ? 1 : 0;
        }
        return mShowRouteWithDash == 1;
    }

    public boolean isSupplyAnimExitCluster() {
        if (mSupplyAnimExitCluster == -1) {
            // App-scoped, default true.
            mSupplyAnimExitCluster = getBooleanConfig("ta_map_supply_anim_exit_cluster", true) ? 1 : 0;
        }
        return mSupplyAnimExitCluster == 1;
    }

    public boolean isTrackMemory() {
        if (mTrackMemory == -1) {
            // Default false, like isOptimizeMemory.
            mTrackMemory = getBooleanConfig("ta_map_track_mem", false) ? 1 : 0;
        }
        return mTrackMemory == 1;
    }

    public boolean isTryRegionChangeEnd() {
        if (mTryRegionChangeEnd == -1) {
            // Global key, default true.
            mTryRegionChangeEnd = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_try_region_change_end", true) ? 1 : 0;
        }
        return mTryRegionChangeEnd == 1;
    }

    /**
     * 3D地图 MapConfig，标注开启
     */
    public boolean isUseAnimationForClusteredMarkers() {
        if (mClusterUseAnimCfg == -1) {
            // The config is read and cached even when the container uses the 2D SDK, even though
            // the result then ignores it.
            mClusterUseAnimCfg = RVMapConfigUtils.getConfigBooleanOfIntString("ta_map_cluster_use_anim", true) ? 1 : 0;
        }
        // The result is false whenever the container reports a 2D map SDK; otherwise it follows
        // the cached flag. For example, a 3D map with the config at its default true returns true,
        // while a 2D map with the same config returns false.
        return !mMapContainer.is2dMapSdk() && mClusterUseAnimCfg != 0;
    }

    public boolean isWxSettingSync() {
        if (mWxSettingSync == -1) {
            // App-scoped, default true.
            mWxSettingSync = getBooleanConfig("ta_map_wx_setting", true) ? 1 : 0;
        }
        return mWxSettingSync == 1;
    }

    public void onDestroy() {
        
    }

    private boolean getBooleanListConfig(String keyConfig) {
        // Passes the key and this container's app id to the JSON-array read; unlike
        // getBooleanConfig, there is no default argument.
        return RVMapConfigUtils.getConfigBooleanOfJSONArray(keyConfig,mMapContainer.getAppId());
    }

}
