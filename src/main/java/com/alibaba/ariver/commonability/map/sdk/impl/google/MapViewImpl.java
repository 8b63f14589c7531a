/*
 * Wraps a Google Maps MapView behind the platform-neutral IMapView interface. The constructors
 * build the MapView from a context, optionally with XML attributes and a style, or from options
 * unwrapped through getSDKNode. Most other calls forward to that view, held in mSDKNode. Lifecycle
 * callbacks are passed on inside try/catch, so a failing SDK call is logged rather than thrown,
 * while child-view calls pass straight through. getMap hands out one map wrapper, which is filled
 * in once the SDK delivers its GoogleMap asynchronously.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.IAsyncAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IMapView;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

public class MapViewImpl extends GoogleMapSDKNode<MapView> implements IMapView<MapView> {

    /**
     * Stays null until the first getMap call creates it, and is reused after that.
     */
    protected IAsyncAMap<GoogleMap> mMap;

    public MapViewImpl(Context context){
        super(new MapView(context));
    }

    public MapViewImpl(Context context, AttributeSet attrs){
        super(new MapView(context, attrs));
    }

    public MapViewImpl(Context context, AttributeSet attrs, int defStyle){
        super(new MapView(context, attrs, defStyle));
    }

    public MapViewImpl(Context context, IAMapOptions<GoogleMapOptions> options){
        // options must be non-null, because getSDKNode is called on it directly.
        super(new MapView(context, options.getSDKNode()));
    }

    @Override
    public void loadWorldVectorMap(boolean flag) {
    }

    @Override
    public void onCreate(Bundle state) {
        // Catching Throwable means a failure here is only logged, so callers are not told that the
        // map view failed to create.
        try{
            mSDKNode.onCreate(state);
        }catch (Throwable t){
            RVLogger.e(MapViewImpl.class.getSimpleName(), t);
        }
    }

    @Override
    public void onPause() {
        try{
            mSDKNode.onPause();
        }catch (Throwable t){
            RVLogger.e(MapViewImpl.class.getSimpleName(), t);
        }
    }

    @Override
    public void onResume() {
        try{
            mSDKNode.onResume();
        }catch (Throwable t){
            RVLogger.e(MapViewImpl.class.getSimpleName(), t);
        }
    }

    @Override
    public void onDestroy() {
        try{
            mSDKNode.onDestroy();
        }catch (Throwable t){
            RVLogger.e(MapViewImpl.class.getSimpleName(), t);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        try{
            mSDKNode.onSaveInstanceState(state);
        }catch (Throwable t){
            RVLogger.e(MapViewImpl.class.getSimpleName(), t);
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        mSDKNode.addView(child, params);
    }

    @Override
    public View getChildAt(int index) {
        return mSDKNode.getChildAt(index);
    }

    @Override
    public int getChildCount() {
        return mSDKNode.getChildCount();
    }

    @Override
    public IAMap getMap() {
        // The null check means getMapAsync is registered only once, so repeated calls return the
        // same wrapper.
        if( mMap == null ) {
            // The wrapper is built with no GoogleMap, so the instance returned before the callback
            // runs has nothing attached until onMapReady supplies it.
            mMap = new GoogleMapImpl(null);
            mSDKNode.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    mMap.onMapReady(googleMap);
                }
            });
        }

        return mMap;
    }

    @Override
    public View getMapView() {
        return mSDKNode;
    }

    @Override
    public void removeView(View view) {
        mSDKNode.removeView(view);
    }

}
