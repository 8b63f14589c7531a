/*
 * Computes the straight-line distance between two adapter coordinates with the Google Maps utility
 * library's spherical math, only when the Google map SDK is active.
 */
package com.alibaba.griver.map.apmap;

import com.alibaba.griver.map.apmap.model.AdapterLatLng;
import com.alibaba.griver.map.apmap.util.AdapterUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

public class AdapterAMapUtils {

    public static double calculateLineDistance(AdapterLatLng start, AdapterLatLng end) {
        if (start != null && end != null && AdapterUtil.isGoogleMapSdk()) {
            LatLng startLatLng = new LatLng(start.getLatitude(), start.getLongitude());
            LatLng endLatLng = new LatLng(end.getLatitude(), end.getLongitude());
            // The distance is in meters along the earth's surface.
            return SphericalUtil.computeDistanceBetween(startLatLng, endLatLng);
        } else {
            // Zero also stands for a null point or a non-Google SDK.
            return 0.0D;
        }
    }
}
