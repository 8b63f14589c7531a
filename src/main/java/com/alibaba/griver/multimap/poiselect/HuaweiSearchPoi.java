/*
 * Runs a nearby-place search through the Huawei HMS Site Kit SearchService and hands the sites to
 * an OnPoiSearchListener as PoiItem objects. searchpoi builds a NearbySearchRequest from the
 * SearchPoiRequest, starts an asynchronous nearbySearch, and an anonymous SearchResultListener
 * maps the reply and posts it to the main thread. A single shared instance keeps the SearchService
 * it creates on its first call and reuses it for every later one. Successful searches report a
 * list, possibly empty; search errors report null.
 */
package com.alibaba.griver.multimap.poiselect;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.multimap.map.model.LatLonPoint;
import com.alibaba.griver.multimap.map.model.SearchPoiRequest;
import com.alibaba.griver.multimap.map.model.geocode.PoiItem;
import com.alibaba.griver.multimap.poiselect.api.ISearchPoi;
import com.alibaba.griver.multimap.service.OnPoiSearchListener;
import com.huawei.hms.site.api.SearchResultListener;
import com.huawei.hms.site.api.SearchService;
import com.huawei.hms.site.api.SearchServiceFactory;
import com.huawei.hms.site.api.model.Coordinate;
import com.huawei.hms.site.api.model.HwLocationType;
import com.huawei.hms.site.api.model.NearbySearchRequest;
import com.huawei.hms.site.api.model.NearbySearchResponse;
import com.huawei.hms.site.api.model.SearchStatus;
import com.huawei.hms.site.api.model.Site;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

public class HuaweiSearchPoi implements ISearchPoi {

    private static final String TAG = "HuaweiSearchPoi";

    /**
     * Created lazily on the first searchpoi call; the context and key from later calls are ignored
     * once it exists.
     */
    private SearchService searchService;

    private HuaweiSearchPoi() {
    }


    public static HuaweiSearchPoi getInstance() {
        return HuaweiSearchPoi.HuaweiSearchPoiInner.sInstance;
    }

    @NonNull
    private static NearbySearchRequest getNearbySearchRequest(SearchPoiRequest params) {
        NearbySearchRequest nearbySearchRequest = new NearbySearchRequest();
        nearbySearchRequest.setLocation(new Coordinate(params.getLatlng().getLatitude(), params.getLatlng().getLongitude()));
        nearbySearchRequest.setRadius(params.getRadius());
        nearbySearchRequest.setHwPoiType(HwLocationType.NEIGHBORHOOD);
        // SearchPoiRequest pages count from 0 while this request counts from 1, so pagenum 0 asks
        // for page index 1 and pagenum 2 for page index 3.
        nearbySearchRequest.setPageIndex(params.getPagenum() + 1);
        nearbySearchRequest.setPageSize(params.getPagesize());
        // With strict bounds off, results are not required to lie strictly inside the radius.
        nearbySearchRequest.setStrictBounds(false);
        return nearbySearchRequest;
    }

    @Override
    public void searchpoi(Context context, String key, final OnPoiSearchListener listener, final SearchPoiRequest params) {
        try {
            if (searchService == null) {
                // The key is URL-encoded as UTF-8 before it is passed to the factory.
                searchService = SearchServiceFactory.create(context, URLEncoder.encode(key, "UTF-8"));
            }
            NearbySearchRequest nearbySearchRequest = getNearbySearchRequest(params);
            SearchResultListener<NearbySearchResponse> resultListener = new SearchResultListener<NearbySearchResponse>() {
                @Override
                public void onSearchResult(NearbySearchResponse nearbySearchResponse) {
                    // A zero total count or an empty site list reports an empty list, unlike an
                    // error, which reports null.
                    final List<PoiItem> poiItems = new LinkedList<>();
                    // A null response or a total count of 0 leaves the list empty and still
                    // notifies the listener.
                    if (nearbySearchResponse != null && nearbySearchResponse.getTotalCount() > 0) {
                        List<Site> siteList = nearbySearchResponse.getSites();
                        if (siteList != null && !siteList.isEmpty()) {
                            for (Site site : siteList) {
                                PoiItem poiItem = new PoiItem();
                                // Each Site maps to one PoiItem: location to the point, name to
                                // title, formatted address to snippet, site id to id.
                                poiItem.setLatLonPoint(new LatLonPoint(site.getLocation().getLat(), site.getLocation().getLng()));
                                poiItem.setTitle(site.getName());
                                poiItem.setSnippet(site.getFormatAddress());
                                poiItem.setPoiId(site.getSiteId());
                                poiItems.add(poiItem);
                                GriverLogger.d(TAG, String.format("siteId: '%s', name: %s\r\n", site.getSiteId(), site.getName()));
                            }
                        }
                    }

                    if (listener != null) {
                        // The callback thread is whatever the SDK uses, so delivery is moved to
                        // the main thread here.
                        ExecutorUtils.runOnMain(new Runnable() {
                            public void run() {
                                listener.onPoiSearched(poiItems, params.getPagenum(), params.getPagesize());
                            }
                        });
                    }
                }

                @Override
                public void onSearchError(SearchStatus searchStatus) {
                    // Errors pass a null list, which lets the listener tell a failure apart from
                    // an empty result.
                    if (listener != null) {
                        ExecutorUtils.runOnMain(new Runnable() {
                            public void run() {
                                listener.onPoiSearched(null, params.getPagenum(), params.getPagesize());
                            }
                        });
                    }
                    // Logged after the main-thread post is queued.
                    GriverLogger.d(TAG, "Error : " + searchStatus.getErrorCode() + " " + searchStatus.getErrorMessage());
                }
            };
            // Returns once the request is started; the result arrives later through
            // resultListener.
            searchService.nearbySearch(nearbySearchRequest, resultListener);
        } catch (UnsupportedEncodingException e) {
            // If encoding the key fails, the error is only logged and the listener is never
            // called.
            GriverLogger.e(TAG, "searchPoi error: " + e.getMessage());
        }
    }

    /**
     * Holder class: sInstance is created when this class is first initialized, which happens on
     * the first getInstance call.
     */
    public static class HuaweiSearchPoiInner {
        public static HuaweiSearchPoi sInstance = new HuaweiSearchPoi();

        private HuaweiSearchPoiInner() {
        }
    }
}
