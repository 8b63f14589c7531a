/*
 * Converts between screen pixel coordinates and longitude/latitude. It looks up the map SDK
 * factory registered for the given context and delegates to that factory's static projection. When
 * there is no factory or no projection, each conversion returns false and does not touch the
 * output argument.
 */
package com.alibaba.ariver.commonability.map.sdk.api.mapcore;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;

/**
 * MapSDK MapProjection
 * 地图坐标和屏幕坐标相互转换的工具类
 */
public class RVMapProjection {

    /**
     * Null when no factory is registered for the context, or when the factory supplies no
     * projection.
     */
    private static IMapProjection getMapProjection(MapSDKContext sdkContext){
        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryByContext(sdkContext);
        if (factory != null) {
            return factory.staticMapProjection();
        }
        return null;
    }

    public static boolean geo2LonLat(MapSDKContext sdkContext, int pixelX, int pixelY, RVDPoint point) {
        IMapProjection mapProjection = getMapProjection(sdkContext);
        if (mapProjection != null) {
            return mapProjection.geo2LonLat(pixelX, pixelY, point);
        }
        return false;
    }

    public static boolean lonLat2Geo(MapSDKContext sdkContext, double longitude, double latitude, Point point) {
        IMapProjection mapProjection = getMapProjection(sdkContext);
        if (mapProjection != null) {
            return mapProjection.lonLat2Geo(longitude, latitude, point);
        }
        return false;
    }
}
