/*
 * Runs a POI search off the caller's thread. It first answers a null request at once with an empty
 * result, then reads the map API key. It then queues a task on the network executor that picks the
 * Google searcher when Google Maps is enabled and the Huawei searcher otherwise.
 */
package com.alibaba.griver.multimap.service.impl;

import android.content.Context;

import com.alibaba.ariver.commonability.map.app.utils.AdapterUtil;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSON;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.multimap.map.model.SearchPoiRequest;
import com.alibaba.griver.multimap.poiselect.GoogleSearchPoi;
import com.alibaba.griver.multimap.poiselect.HuaweiSearchPoi;
import com.alibaba.griver.multimap.service.GeocodeService;
import com.alibaba.griver.multimap.service.OnPoiSearchListener;
import com.alibaba.griver.multimap.utils.MapKeyUtils;

import java.util.LinkedList;

public class GeocodeServiceImpl implements GeocodeService {
    private static final String TAG = "GeocodeServiceImpl";
    /**
     * Rewritten on every searchpoi call and read later inside the queued task, so the task uses
     * whatever value the field holds when it runs.
     */
    private String key;

    @Override
    public void searchpoi(final Context context, String sdkKey, final OnPoiSearchListener listener,
        final SearchPoiRequest searchPoiRequest) {
        // fastjson serializes the request before the null check, so a null request is still
        // logged.
        GriverLogger.d(TAG, "searchpoi == " + JSON.toJSONString(searchPoiRequest));
        // Short-circuit: the listener is called synchronously on the caller's thread with an empty
        // list and zero for both integers, and no network task is queued.
        if (searchPoiRequest == null) {
            listener.onPoiSearched(new LinkedList<>(), 0, 0);
            return;
        }

        key = MapKeyUtils.getMapApiKey();

        // The searcher runs on a network executor thread, so this method returns before any result
        // exists.
        GriverExecutors.getExecutor(ExecutorType.NETWORK).execute(new Runnable() {
            @Override
            public void run() {
                (AdapterUtil.checkGoogleMapEnabled() ? GoogleSearchPoi.getInstance() : HuaweiSearchPoi.getInstance())
                        .searchpoi(context, key, listener, searchPoiRequest);
            }
        });
    }
}
