/*
 * Declares a single POI search call that takes an Android context, the query text, a
 * SearchPoiRequest, and an OnPoiSearchListener for the outcome.
 */
package com.alibaba.griver.multimap.poiselect.api;

import android.content.Context;

import com.alibaba.griver.multimap.map.model.SearchPoiRequest;
import com.alibaba.griver.multimap.service.OnPoiSearchListener;

public interface ISearchPoi {

    void searchpoi(Context context,
                 String query,
                 OnPoiSearchListener listener,
                 SearchPoiRequest searchPoiRequest);
}
