/*
 * Builds AdapterBitmapDescriptor wrappers from a Bitmap or a drawable resource id. A wrapper is
 * produced only when AdapterUtil reports that the Google Maps SDK is in use; otherwise null is
 * returned.
 */
package com.alibaba.griver.map.apmap.model;

import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.utils.BitmapUtils;
import com.alibaba.griver.map.apmap.util.AdapterUtil;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public class AdapterBitmapDescriptorFactory {

    private static final String TAG = "AdapterBitmapDescriptorFactory";

    public static AdapterBitmapDescriptor fromBitmap (Bitmap image) {
        RVLogger.d(TAG, "fromBitmap");
        // A null image returns before the SDK check, so callers get null both for a missing bitmap
        // and when another SDK is active.
        if (image == null) {
            RVLogger.d(TAG, "fromBitmap bitmap == null");
            return null;
        }
        AdapterBitmapDescriptor bitmapDescriptor = null;
        if (AdapterUtil.isGoogleMapSdk()) {
            bitmapDescriptor = new AdapterBitmapDescriptor(BitmapDescriptorFactory.fromBitmap(image));
        }
        return bitmapDescriptor;
    }

    public static AdapterBitmapDescriptor fromResource (@DrawableRes int resourceId) {
        AdapterBitmapDescriptor descriptor = null;
        if (AdapterUtil.isGoogleMapSdk()) {
            // The drawable is decoded with the application context from GriverEnv, so callers need
            // no Context of their own.
            Bitmap bitmap = BitmapUtils.getBitmap(GriverEnv.getApplicationContext(), resourceId);
            descriptor = new AdapterBitmapDescriptor(BitmapDescriptorFactory.fromBitmap(bitmap));
        }
        return descriptor;
    }
}
