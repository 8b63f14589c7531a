/*
 * Runs a nearby-place search against the Google Places nearby-search web API and turns the JSON
 * reply into PoiItem objects for an OnPoiSearchListener. searchpoi builds the URL, sends a
 * blocking GET through GriverTransport on the calling thread, parses the body with fastjson and
 * posts the resulting list to the main thread. A single shared instance holds the page token from
 * the last reply, so a request for a later page depends on the reply to the request just before
 * it.
 */
package com.alibaba.griver.multimap.poiselect;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.IOUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.griver.api.common.network.HttpRequest;
import com.alibaba.griver.api.common.network.HttpResponse;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.base.common.network.GriverTransport;
import com.alibaba.griver.multimap.map.model.LatLonPoint;
import com.alibaba.griver.multimap.map.model.SearchPoiRequest;
import com.alibaba.griver.multimap.map.model.geocode.PoiItem;
import com.alibaba.griver.multimap.poiselect.api.ISearchPoi;
import com.alibaba.griver.multimap.poiselect.util.GooglePoiItem;
import com.alibaba.griver.multimap.poiselect.util.GooglePoiResult;
import com.alibaba.griver.multimap.service.OnPoiSearchListener;

import java.util.LinkedList;
import java.util.List;

public class GoogleSearchPoi implements ISearchPoi {

    /**
     * Same query as the first-page URL, with the page token from the previous reply appended.
     */
    public static final String PELNEVAN_MAP_POI_SEARCH_REQUEST_MORE = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?location=%s,%s&rankby=distance&key=%s&pagetoken=%s";
    private static final String PELNEVAN_MAP_POI_SEARCH_REQUEST = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?location=%s,%s&rankby=distance&key=%s";
    private static final String TAG = "GoogleSearchPoi";

    /**
     * Overwritten by every reply that parses, and shared by all callers of the single instance, so
     * paging through two different searches at once mixes their tokens.
     */
    private String nextPageToken;

    private GoogleSearchPoi() {
    }


    public static GoogleSearchPoi getInstance() {
        return GoogleSearchPoi.GoogleSearchPoiInner.sInstance;
    }

    @Override
    public void searchpoi(Context context, String key, final OnPoiSearchListener listener, final SearchPoiRequest params) {
        HttpRequest request = new HttpRequest();
        String url;
        // Page number 0 selects the first-page URL; any other number, e.g. 2, selects the paging
        // URL with whatever token the last reply left here, so the value of pagenum beyond zero is
        // not sent.
        if (params.getPagenum() == 0) {
            url = String.format(PELNEVAN_MAP_POI_SEARCH_REQUEST, params.getLatlng().getLatitude(), params.getLatlng().getLongitude(), key);
        } else {
            url = String.format(PELNEVAN_MAP_POI_SEARCH_REQUEST_MORE,params.getLatlng().getLatitude(), params.getLatlng().getLongitude(), key,nextPageToken);
        }
        // Keep the API key out of the log
        GriverLogger.d(TAG, "url == " + (TextUtils.isEmpty(key) ? url : url.replace(key, "***")));
        request.setUrl(url);
        request.setMethod("GET");

        HttpResponse httpResponse = GriverTransport.request(request);
        // A null response or any status other than 200 reports a null list to the listener.
        if (httpResponse != null && httpResponse.getStatusCode() == 200) {
            String result = IOUtils.read(httpResponse.getInputStream());
            // An empty body, or a reply with no results array, ends the call without notifying the
            // listener.
            if (!TextUtils.isEmpty(result)) {
                GooglePoiResult googlePoiResult = JSON.parseObject(result, GooglePoiResult.class);
                // Stored before the results check, so the token advances even when the results
                // array is missing.
                nextPageToken = googlePoiResult.getNext_page_token();
                if (googlePoiResult.getResults() != null) {
                    final List<PoiItem> poiItemLst = new LinkedList<>();
                    for (GooglePoiItem googlePoiItem : googlePoiResult.getResults()) {
                        PoiItem poiItem = new PoiItem();
                        // Each Google result maps to one PoiItem: geometry location to the point,
                        // name to title, vicinity to snippet, place_id to id.
                        poiItem.setLatLonPoint(new LatLonPoint(googlePoiItem.getGeometry().getLocation().getLat(), googlePoiItem.getGeometry().getLocation().getLng()));
                        poiItem.setTitle(googlePoiItem.getName());
                        poiItem.setSnippet(googlePoiItem.getVicinity());
                        poiItem.setPoiId(googlePoiItem.getPlace_id());
                        poiItemLst.add(poiItem);
                    }
                    GriverLogger.d(TAG, "size == " + poiItemLst.size());

                    if (listener != null) {
                        // The HTTP work runs on the caller's thread, but the listener is always
                        // called on the main thread.
                        ExecutorUtils.runOnMain(new Runnable() {
                            public void run() {
                                listener.onPoiSearched(poiItemLst, params.getPagenum(), params.getPagesize());
                            }
                        });
                    }
                }
            }
        } else {
            if (listener != null) {
                ExecutorUtils.runOnMain(new Runnable() {
                    public void run() {
                        listener.onPoiSearched(null, params.getPagenum(), params.getPagesize());
                    }
                });
            }
        }
    }


    /**
     * Holder class: sInstance is created when this class is first initialized, which happens on
     * the first getInstance call.
     */
    public static class GoogleSearchPoiInner {
        public static GoogleSearchPoi sInstance = new GoogleSearchPoi();

        private GoogleSearchPoiInner() {
        }
    }
}
