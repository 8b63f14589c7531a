/*
 * Callback that receives a POI search's PoiItem list together with two integer values.
 */
package com.alibaba.griver.multimap.service;

import com.alibaba.griver.multimap.map.model.geocode.PoiItem;

import java.util.List;

public interface OnPoiSearchListener {
    void onPoiSearched(List<PoiItem> list, int i, int i2);
}
