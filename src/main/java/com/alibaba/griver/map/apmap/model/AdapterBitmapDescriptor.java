/*
 * Wraps a Google Maps BitmapDescriptor so adapter code can pass marker images around as its own
 * type and unwrap them when calling the Google Maps SDK.
 */
package com.alibaba.griver.map.apmap.model;

import com.google.android.gms.maps.model.BitmapDescriptor;

public class AdapterBitmapDescriptor {

    private static final String TAG = "AdapterBitmapDescriptor";


    private BitmapDescriptor mGoogleMapBitmapDescriptor;

    public AdapterBitmapDescriptor(BitmapDescriptor bitmapDescriptor) {
        this.mGoogleMapBitmapDescriptor = bitmapDescriptor;
    }

    public BitmapDescriptor getGoogleMapBitmapDescriptor() {
        return mGoogleMapBitmapDescriptor;
    }
}
