/*
 * Shared constants for the map module: a POI search app key, the base log tag, two manifest key
 * names for the map vendors' API keys, a default scale and a point built from the coordinates
 * -180, -180.
 */
package com.alibaba.griver.multimap;

import com.alibaba.griver.multimap.map.model.LatLonPoint;

public class Constants {
    public static final String POI_APP_KEY = "android-live-poiSearch";

    public static final String BASE_TAG = "PelnevanMap";
    public static final String GOOGLE_MAP_KEY = "com.google.android.geo.API_KEY";
    public static final String HW_MAP_KEY = "com.huawei.android.geo.API_KEY";

    public static final float DEFAULT_SCALE = 16.0f;
    /**
     * The point is built once when the class loads, and every user of the constant shares that one
     * instance.
     */
    public static final LatLonPoint INVALID_LATLONPOINT = new LatLonPoint(-180,-180);
}
