/*
 * Hosts a Google Maps MapView inside a dynamic map container and exposes it through SDK-neutral
 * calls. When the Google SDK is active, onCreateMapView builds the inner MapView, the owner
 * forwards lifecycle events to it, and initMap fetches the GoogleMap asynchronously, styles it and
 * wraps it in an AdapterAMap handed to the caller. Most methods check the SDK flag first, so with
 * another SDK they do nothing and initMap reports the current adapter map at once. While attached
 * to a window, the view listens for theme changes and reapplies the night or default map style.
 */
package com.alibaba.griver.map.apmap;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.griver.base.common.env.GriverEnv;
import com.alibaba.griver.base.common.logger.GriverLogger;
import com.alibaba.griver.map.R;
import com.alibaba.griver.map.apmap.util.AdapterUtil;
import com.alibaba.griver.map.apmap.util.DynamicMapView;
import com.alibaba.griver.uimode.PelnevanThemeManager;
import com.alibaba.griver.uimode.api.UiMode;
import com.alibaba.griver.uimode.callback.ConfigurationCallback;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;

public class AdapterTextureMapView extends DynamicMapView implements ConfigurationCallback {

    private static final String TAG = "AdapterTextureMapView";
    /**
     * Created only by onCreateMapView under the Google SDK, and null otherwise; the SDK-gated
     * methods below use it without a null check, so they need onCreateMapView to have run first.
     */
    private MapView mGoogleMapView;

    /**
     * map adapter
     */
    protected AdapterAMap mAdapterAMap = null;

    public AdapterTextureMapView(Context context) {
        super(context);
    }

    public AdapterTextureMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AdapterTextureMapView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Only the Google SDK gets an inner map view; otherwise the container stays empty.
     */
    @Override
    public void onCreateMapView(Context context, AttributeSet attributeset, int i) {
        if (AdapterUtil.isGoogleMapSdk()) {
            initGoogleMapView(context);
        }
     }

    private void initGoogleMapView(Context context) {
        mGoogleMapView = new MapView(context);
        this.addView(mGoogleMapView);
    }

    /**
     * Children go into the inner MapView, not this container, and getAdapterChildAt and
     * getAdapterChildCount read that same hierarchy.
     */
    public void addAdapterView(View view, ViewGroup.LayoutParams layoutparams) {
        if (AdapterUtil.isGoogleMapSdk()) {
            mGoogleMapView.addView(view, layoutparams);
        }
    }

    public View getAdapterChildAt(int i) {
        if (AdapterUtil.isGoogleMapSdk()) {
            return mGoogleMapView.getChildAt(i);
        }
        return null;
    }

    public int getAdapterChildCount() {
        if (AdapterUtil.isGoogleMapSdk()) {
            return mGoogleMapView.getChildCount();
        }
        return 0;
    }

    /**
     * get map adapt
     * @return
     */
    public AdapterAMap getMap() {
        // Stays null until doOnMapReady runs after the asynchronous Google callback, unless a
        // subclass assigns it.
        return mAdapterAMap;
    }

    /**
     * init map
     * @param onAdapterMapReadyCallback
     */
    public void initMap(OnAdapterMapReadyCallback onAdapterMapReadyCallback) {
        if (AdapterUtil.isGoogleMapSdk()) {
            final OnAdapterMapReadyCallback callback = onAdapterMapReadyCallback;
            // The GoogleMap arrives later through this callback, so the caller's callback runs
            // after initMap has returned.
            mGoogleMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    doOnMapReady(googleMap, callback);
                }
            });
        } else {
            // Without the Google SDK the callback fires synchronously with the current field
            // value, which may be null.
            if (null != onAdapterMapReadyCallback) {
                onAdapterMapReadyCallback.onAdapterMapReady(mAdapterAMap);
            }
        }
    }

    private void doOnMapReady(GoogleMap googleMap, OnAdapterMapReadyCallback callback) {
        RVLogger.d(TAG, "initMap  doOnMapReady");
        // Type and style are set before wrapping, so the caller receives an already-styled map;
        // each completed initMap replaces mAdapterAMap.
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        applyThemeViewResource(googleMap);
        mAdapterAMap = new AdapterAMap(googleMap);
        if (null != callback) {
            callback.onAdapterMapReady(mAdapterAMap);
        }
    }

    private void applyThemeViewResource(GoogleMap googleMap) {
        if(googleMap != null) {
            try {
                // setMapStyle returns false when the night style JSON cannot be parsed, and that
                // case is only logged.
                if (UiMode.isNight(PelnevanThemeManager.getMode())) {
                    boolean success = googleMap.setMapStyle(MapStyleOptions
                            .loadRawResourceStyle(GriverEnv.getApplicationContext(), R.raw.pelnevan_map_style_json_night));
                    if (!success) {
                        GriverLogger.d(TAG, "set google map dark json failed");
                    }
                } else{
                    // Null clears any custom style, restoring the default look after leaving night
                    // mode.
                    googleMap.setMapStyle(null);
                }
            }catch (Exception e) {
                GriverLogger.e(TAG, e.getMessage(), e);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal on detach, so theme callbacks arrive only while the view is
        // attached.
        PelnevanThemeManager.getThemeManager().addConfigurationCallback(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PelnevanThemeManager.getThemeManager().removeConfigurationCallback(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, UiMode newMode) {
        // Guarded by null rather than the SDK flag; only the style is reapplied, and mAdapterAMap
        // is left as is.
        if (mGoogleMapView != null) {
            try {
                mGoogleMapView.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(@NonNull GoogleMap googleMap) {
                        applyThemeViewResource(googleMap);
                    }
                });
            }catch (Exception e) {
                GriverLogger.d(TAG, "change google map theme failed.");
                GriverLogger.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * on create
     * @param bundle
     */
    public void onCreate(Bundle bundle) {
        // The owner must forward host lifecycle calls here, because MapView needs onCreate before
        // it renders and onDestroy to release its resources.
        if (AdapterUtil.isGoogleMapSdk()) {
            mGoogleMapView.onCreate(bundle);
        }
    }

    /**
     * on destroy
     */
    public void onDestroy() {
        if (AdapterUtil.isGoogleMapSdk()) {
            mGoogleMapView.onDestroy();
        }
    }

    /**
     * on pause
     */
    public void onPause() {
        if (AdapterUtil.isGoogleMapSdk()) {
            mGoogleMapView.onPause();
        }
    }

    /**
     * on resume
     */
    public void onResume() {
        if (AdapterUtil.isGoogleMapSdk()) {
            mGoogleMapView.onResume();
        }
    }

    /**
     * save instance state
     * @param bundle
     */
    public void onSaveInstanceState(Bundle bundle) {
        // Lets the MapView store its own state in the host's bundle so it can be restored through
        // onCreate.
        if (AdapterUtil.isGoogleMapSdk()) {
            mGoogleMapView.onSaveInstanceState(bundle);
        }
    }

    public void removeAdapterView(View view) {
        if (AdapterUtil.isGoogleMapSdk()) {
            mGoogleMapView.removeView(view);
        }
    }
}
