/*
 * Extension supplying day and night map style ids for a given map SDK.
 */
package com.alibaba.griver.multimap;

import com.alibaba.griver.api.common.GriverExtension;

public interface PelnevanCustomMapStyleExtension extends GriverExtension {

    /**
     * Style id of -1, meaning the map's default style.
     */
    int DEFAULT_MAP_STYLE_ID = -1;

    int getDayMapStyleId(PelnevanCustomMapSdkExtension.MapSdk mapSdk);
    int getNightMapStyleId(PelnevanCustomMapSdkExtension.MapSdk mapSdk);

}
