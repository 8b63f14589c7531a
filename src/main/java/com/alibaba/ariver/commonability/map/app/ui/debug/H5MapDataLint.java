/*
 * Lint-style helpers used by the map debug tools: one scans map JSON for markers lacking an "id"
 * key, one probes whether a URL answers over HTTP and reports the result asynchronously through a
 * callback, and one checks location permission. The three static methods share no state and can be
 * called in any order.
 */
package com.alibaba.ariver.commonability.map.app.ui.debug;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.alibaba.ariver.commonability.map.app.bridge.H5DataCallback;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.JSONUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;

public class H5MapDataLint {

    /**
     * Returns true as soon as one non-null entry of the "markers" array has no "id" key, even if
     * its value is null. A missing or empty array gives false, and entries that are not JSON
     * objects are skipped. For example, markers [{"id":1},{"lat":2}] gives true.
     */
    public static boolean containsMarkerWithoutId(JSONObject data) {
        JSONArray markers = JSONUtils.getJSONArray(data, "markers", new JSONArray());
        int length = markers == null ? 0 : markers.size();
        if (markers == null || length == 0) {
            return false;
        }

        for (int i = 0; i < length; i++) {
            JSONObject marker = markers.getJSONObject(i);
            if (marker != null) {
                if (!marker.containsKey("id")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Without a callback nothing is run, since the result could not be delivered. The probe itself
     * runs through ExecutorUtils with the IO executor type, and the callback is invoked from that
     * task rather than from the caller.
     */
    public static void canAccess(final String url, final H5DataCallback<Boolean> callback) {
        if (callback == null) {
            return;
        }

        ExecutorUtils.runNotOnMain(ExecutorType.IO, new Runnable() {

            @Override
            public void run() {
                HttpURLConnection urlConnection = null;
                try {
                    URL url1 = new URL(url);
                    urlConnection = (HttpURLConnection) url1.openConnection();
                    // Any response code counts as reachable, so a 404 or 500 still reports true.
                    // Only a thrown error, such as a malformed URL or a failed connection, reports
                    // false.
                    int code = urlConnection.getResponseCode();
                    RVLogger.d("RVMap:RVEmbedMapView", url + " response " + code);
                    callback.callback(true);
                } catch (Throwable e) {
                    RVLogger.e("RVMap:RVEmbedMapView", e);
                    callback.callback(false);
                } finally {
                    if (urlConnection != null) {
                        try {
                            urlConnection.disconnect();
                        } catch (Throwable t) {
                            RVLogger.e("RVMap:RVEmbedMapView", t);
                        }
                    }
                }
            }
        });
    }

    /**
     * Either coarse or fine location permission alone is enough to return true.
     */
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
