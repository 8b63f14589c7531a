/*
 * Proxiable service contract for POI searches; the caller passes a context, a key string, a
 * request and a result listener.
 */
package com.alibaba.griver.multimap.service;

import android.content.Context;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.griver.multimap.map.model.SearchPoiRequest;

public interface GeocodeService extends Proxiable {
    void searchpoi(Context context, String str, OnPoiSearchListener onPoiSearchListener, SearchPoiRequest searchPoiRequest);
}
