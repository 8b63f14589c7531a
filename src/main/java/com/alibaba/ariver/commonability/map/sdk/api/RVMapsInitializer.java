/*
 * Static facade over a map SDK's IMapsInitializer. Each method resolves the factory for a context,
 * or for an explicit SDK in initialize. It then fetches that factory's maps initializer and
 * forwards one setting or query. A missing factory or initializer turns the call into a no-op or a
 * default result. Exceptions thrown by the SDK are logged rather than rethrown, so callers never
 * see SDK failures directly.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVSDKErrorLogger;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVMapsInitializer {
    /**
     * Returns null when no factory is registered for the context's SDK, or when the factory itself
     * yields no initializer.
     */
    private static IMapsInitializer getMapsInitializer(MapSDKContext sdkContext) {
        IMapSDKFactory mapSDKFactory = MapSDKManager.INSTANCE.getFactoryByContext(sdkContext);
        if (mapSDKFactory != null) {
            return mapSDKFactory.staticMapsInitializer();
        }
        return null;
    }

    /**
     * 设置是否禁用缓存地图数据的更新
     * @param value
     */
    public static void disableCachedMapDataUpdate(MapSDKContext sdkContext, boolean value) {
        IMapsInitializer mapsInitializer = getMapsInitializer(sdkContext);
        if (mapsInitializer != null) {
            try {
                mapsInitializer.disableCachedMapDataUpdate(value);
            } catch (Throwable throwable) {
                RVLogger.e("RVMapsInitializer", throwable);
            }
        }
    }

    /**
     * 获取当前地图SDK的所用版本号
     */
    public static String getVersion(MapSDKContext sdkContext) {
        IMapsInitializer mapsInitializer = getMapsInitializer(sdkContext);
        if (mapsInitializer != null) {
            try {
                return mapsInitializer.getVersion();
            } catch (Throwable throwable) {
                RVLogger.e("RVMapsInitializer", throwable);
            }
        }
        // The empty string covers both a missing initializer and a throwing getVersion, so the
        // result alone cannot tell these apart.
        return "";
    }

    /**
     * 初始化地图SDK
     */
    public static void initialize(MapSDKContext.MapSDK mapSDK, Context context) {
        // Keyed by an explicit SDK value rather than a context, so no map object is needed to
        // initialize an SDK.
        IMapsInitializer mapsInitializer = getMapsInitializerBySdk(mapSDK);
        if (mapsInitializer != null) {
            try {
                mapsInitializer.initialize(context);
            } catch (Throwable throwable) {
                RVLogger.e("RVMapsInitializer", throwable);
            }
        }
    }

    /**
     * 判断当前地图是否为 MapBox
     */
    public static boolean isMapBox(MapSDKContext sdkContext) {
        IMapsInitializer mapsInitializer = getMapsInitializer(sdkContext);
        if (mapsInitializer != null) {
            try {
                return mapsInitializer.isMapBox();
            } catch (Exception e) {
                RVLogger.e("RVMapsInitializer", "isMapBox exception:", e);
            }
        }

        // false also stands for a missing initializer or an exception from the SDK.
        return false;
    }

    /**
     * 设置是否加载全球网格地图
     * @param loadWorldGridMap
     */
    public static void loadWorldGridMap(MapSDKContext sdkContext, boolean loadWorldGridMap) {
        IMapsInitializer mapsInitializer = getMapsInitializer(sdkContext);
        if (mapsInitializer != null) {
            try {
                mapsInitializer.loadWorldGridMap(loadWorldGridMap);
            } catch (Throwable throwable) {
                RVLogger.e("RVMapsInitializer", throwable);
            }
        }
    }

    /**
     * 设置是否加载全球矢量地图
     * @param loadWorldVectorMap
     */
    public static void loadWorldVectorMap(MapSDKContext sdkContext, boolean loadWorldVectorMap) {
        IMapsInitializer mapsInitializer = getMapsInitializer(sdkContext);
        if (mapsInitializer != null) {
            try {
                mapsInitializer.loadWorldVectorMap(loadWorldVectorMap);
            } catch (Throwable throwable) {
                RVLogger.e("RVMapsInitializer", throwable);
            }
        }
    }

    public static void setCommonMapsInitialize(MapSDKContext sdkContext) {
        IMapsInitializer mapsInitializer = getMapsInitializer(sdkContext);
        // Unlike most methods here, a missing initializer is logged before returning.
        if (mapsInitializer == null) {
            RVLogger.e("RVMapsInitializer", "setCommonMapsInitialize mapsInitializer is null");
            return;
        }
        try {
            mapsInitializer.setCommonMapsInitialize();
        } catch (Exception e) {
            RVLogger.e("RVMapsInitializer", e);
        }
    }

    public static void setDownloadCoordinateConvertLibrary(MapSDKContext sdkContext, boolean value) {
        IMapsInitializer mapsInitializer = getMapsInitializer(sdkContext);
        if (mapsInitializer != null) {
            try {
                mapsInitializer.setDownloadCoordinateConvertLibrary(value);
            } catch (Throwable throwable) {
                RVLogger.e("RVMapsInitializer", throwable);
            }
        }
    }

    public static void setExceptionLogger(MapSDKContext sdkContext, final RVExceptionLogger logger) {
        IMapsInitializer mapsInitializer = getMapsInitializer(sdkContext);
        if (mapsInitializer != null) {
            try {
                // A null logger clears whatever exception logger the SDK held.
                if (logger == null) {
                    mapsInitializer.setExceptionLogger(null);
                    return;
                }
                // General exceptions go to RVSDKErrorLogger, not to the caller's logger. Only
                // downloader errors, with their type and state codes, reach the given
                // RVExceptionLogger.
                mapsInitializer.setExceptionLogger(new IMapsInitializer.IExceptionLogger() {
                    @Override
                    public void onException(Throwable throwable) {
                        RVSDKErrorLogger.log(throwable);
                    }
                    @Override
                    public void onDownloaderException(int type, int state) {
                        logger.onDownloaderException(type, state);
                    }
                });
            } catch (Throwable throwable) {
                RVLogger.e("RVMapsInitializer", throwable);
            }
        }
    }

    public static void setTextureViewDestroyAsync(MapSDKContext sdkContext, boolean asyncDestroyed) {
        IMapsInitializer mapsInitializer = getMapsInitializer(sdkContext);
        // As in setCommonMapsInitialize, a missing initializer is logged rather than ignored.
        if (mapsInitializer == null) {
            RVLogger.e("RVMapsInitializer", "setTextureViewDestroySync mapsInitializer is null");
            return;
        }
        try {
            mapsInitializer.setTextureViewDestroyAsync(asyncDestroyed);
        } catch (Exception e) {
            RVLogger.e("RVMapsInitializer", e);
        }
    }

    /**
     * Same lookup as getMapsInitializer but keyed by an SDK value; within this class only
     * initialize calls it.
     */
    private static IMapsInitializer getMapsInitializerBySdk(MapSDKContext.MapSDK mapSDK) {
        IMapSDKFactory mapSDKFactory = MapSDKManager.INSTANCE.getFactoryBySDK(mapSDK);
        if (mapSDKFactory != null) {
            return mapSDKFactory.staticMapsInitializer();
        }
        return null;
    }
}
