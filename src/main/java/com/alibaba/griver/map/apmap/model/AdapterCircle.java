/*
 * Wraps a Google Maps Circle so adapter code can remove it from the map without handling the SDK
 * type directly.
 */
package com.alibaba.griver.map.apmap.model;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.griver.map.apmap.util.AdapterUtil;
import com.google.android.gms.maps.model.Circle;

public class AdapterCircle {

    private static final String TAG = "AdapterCircle";

    private com.google.android.gms.maps.model.Circle mGoogleMapCircle;

    public AdapterCircle(com.google.android.gms.maps.model.Circle circle) {
        this.mGoogleMapCircle = circle;
    }

    public void remove() {
        RVLogger.d(TAG, "remove");
        // Removal is skipped when another map SDK is active or no circle was wrapped, so remove
        // does nothing in those cases.
        if (AdapterUtil.isGoogleMapSdk() && mGoogleMapCircle != null) {
            mGoogleMapCircle.remove();
        }
    }
}
