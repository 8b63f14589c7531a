/*
 * Accumulates a map component's render properties in one JSON object: wrapData either replaces or
 * merges incoming data depending on its optimize flag, put and putAll add entries, and the sync
 * overloads hand the accumulated object with a change set to H5MapUtils.sync. The mutating methods
 * and sync are synchronized on the instance, but getData is not and returns the live object.
 */
package com.alibaba.ariver.commonability.map.app.core;

import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Set;

public class H5MapRenderOptimizer {
    public static final String KEY_OPTIMIZE = "optimize";
    public static final String KEY_SETTING = "setting";

    public static final String KEY_MAP_TYPE = "map-type";
    public static final String KEY_ENABLE_POI = "enable-poi";
    public static final String KEY_ENABLE_SCROLL = "enable-scroll";
    public static final String KEY_ENABLE_ZOOM = "enable-zoom";
    public static final String KEY_ENABLE_ROTATE = "enable-rotate";
    public static final String KEY_CUSTOM_MAP_STYLE = "custom-map-style";
    public static final String KEY_CUSTOM_MAP_STYLES = "customMapStyles";
    public static final String KEY_CUSTOM_MAP_STYLE_ID = "customMapStyleId";
    public static final String KEY_CUSTOM_MAP_STYLE_SRC = "customMapStyleSrc";
    public static final String KEY_CUSTOM_MAP_STYLE_OVERSEA_SRC = "customMapStyleOverseaSrc";
    public static final String KEY_CUSTOM_TEXTURE_SRC = "customTextureSrc";
    public static final String KEY_INCLUDE_PADDING = "include-padding";
    public static final String KEY_INCLUDE_POINTS = "include-points";
    public static final String KEY_SHOW_LOCATION = "show-location";
    public static final String KEY_CIRCLES = "circles";
    public static final String KEY_MARKERS = "markers";
    public static final String KEY_POLYLINE = "polyline";
    public static final String KEY_POLYGON = "polygon";
    public static final String KEY_CONTROLS = "controls";
    public static final String KEY_PANELS = "panels";
    public static final String KEY_LOCATION_MARKER = "locationMarker";
    public static final String KEY_LOCATION_MARKER_ANIM = "locationMarkerAnim";
    public static final String KEY_TILE_OVERLAY = "tile-overlay";
    public static final String KEY_GROUND_OVERLAYS = "ground-overlays";
    public static final String KEY_LIMIT_REGION = "limit-region";
    public static final String KEY_ENABLE_BUILDING = "enable-building";
    public static final String KEY_ENABLE_SATELLITE = "enable-satellite";
    public static final String KEY_ENABLE_TRAFFIC = "enable-traffic";
    public static final String KEY_SHOW_COMPASS = "show-compass";
    public static final String KEY_SHOW_SCALE = "show-scale";
    public static final String KEY_SKEW = "skew";
    public static final String KEY_SKEW_ANIM = "skewAnim";
    public static final String KEY_ROTATE = "rotate";
    public static final String KEY_SCALE = "scale";
    public static final String KEY_LATITUDE = "latitude";
    public static final String KEY_LONGITUDE = "longitude";
    public static final String KEY_ENABLE_OVERLOOKING = "enable-overlooking";
    public static final String KEY_MAX_SCALE = "max-scale";
    public static final String KEY_MIN_SCALE = "min-scale";
    public static final String KEY_ENABLE_REGION_CHANGE_REALTIME = "enable-region-change-realtime";
    public static final String KEY_MARKER_CLUSTER = "markerCluster";
    /**
     * The single accumulated state; getData and wrapData hand out this object itself, so callers
     * see later changes.
     */
    private JSONObject renderData = new JSONObject();

    public JSONObject getData() {
        return renderData;
    }

    public synchronized void put(String key, Object value) {
        renderData.put(key, value);
    }

    public synchronized void putAll(Map<? extends String, ? extends Object> m) {
        renderData.putAll(m);
    }

    /**
     * Merges newData into the accumulated state and returns it, or null for null input. Example:
     * state {scale:10, markers:[m]} with {optimize:true, scale:12} becomes {scale:12,
     * markers:[m]}, while {scale:12} alone replaces it with {scale:12}.
     */
    public synchronized JSONObject wrapData(JSONObject newData) {
        if (newData == null) {
            return null;
        }
        // A missing optimize key reads as false, so data without it is a full replacement rather
        // than a merge.
        if (!newData.getBooleanValue(KEY_OPTIMIZE)) {
            renderData.clear();
        }
        Set<Map.Entry<String, Object>> entrySet = newData.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            String key = entry.getKey();
            // The flag steers this call only and is never stored.
            if (KEY_OPTIMIZE.equals(key)) {
                continue;
            }
            renderData.put(key, entry.getValue());
        }
        return renderData;
    }

    /**
     * Runs H5MapUtils.sync on the accumulated data under this object's lock, so it can't
     * interleave with wrapData, put or putAll.
     */
    public synchronized boolean sync(JSONObject changeSet, String[] keys) {
        return H5MapUtils.sync(this.renderData, changeSet, keys);
    }

    public synchronized boolean sync(JSONObject changeSet, String key) {
        return H5MapUtils.sync(this.renderData, changeSet, key);
    }
}
