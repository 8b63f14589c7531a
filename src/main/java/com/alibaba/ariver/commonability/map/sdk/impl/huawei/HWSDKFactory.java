/*
 * Builds the Huawei Mobile Services (HMS) implementations of the map SDK interfaces, so code
 * written against IAMap, IMapView and the model option types runs on the HMS map and location
 * libraries. Each new* method creates a fresh wrapper on every call, mostly by passing its
 * arguments straight to the matching Impl constructor. Each static* method that builds an object
 * creates it on the first call and keeps it in a field of this factory, so later calls on the same
 * factory return that one object and a change made to it is seen by every caller. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.alibaba.ariver.commonability.map.api.sdk.huawei.IHWSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.IAMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.IFusedLocationProviderClient;
import com.alibaba.ariver.commonability.map.sdk.api.ILocationCallback;
import com.alibaba.ariver.commonability.map.sdk.api.ILocationRequest;
import com.alibaba.ariver.commonability.map.sdk.api.IMapView;
import com.alibaba.ariver.commonability.map.sdk.api.IMapsInitializer;
import com.alibaba.ariver.commonability.map.sdk.api.ISupportMapFragment;
import com.alibaba.ariver.commonability.map.sdk.api.ITextureMapView;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimationSet;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IScaleAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.ITranslateAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.mapcore.IMapProjection;
import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptorFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICustomMapStyleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarkerOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMyLocationStyle;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygonOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.animation.AnimationSet;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.animation.ScaleAnimation;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.animation.TranslateAnimation;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.BitmapDescriptorFactoryImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.CameraPositionImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.CircleOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.GroundOverlayOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.LatLngBoundsBuilderImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.LatLngImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.MarkerOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.PolygonOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.PolylineOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.TileOverlayOptionsImpl;

@Keep
public class HWSDKFactory implements IHWSDKFactory {
    
    /**
     * Lazily built shared instances behind the static* accessors; each stays null until its
     * accessor first runs, and they belong to this factory object rather than being static fields.
     */
    private IAMapUtils mGlobalAMapUtils;
    private IAMap mGlobalAMap;
    private IAMapOptions mGlobalAMapOptions;
    private IBitmapDescriptorFactory mGlobalBitmapDescriptorFactory;
    private ICameraUpdateFactory mGlobalCameraUpdateFactory;
    private ILocationRequest mGlobalLocationRequest;
    private IMapsInitializer mGlobalMapsInitializer;

    @Override
    public IMapView newMapView(Context context) {
        // Each call builds a new HMS MapView inside a new wrapper; the factory keeps no reference
        // to it.
        return new MapViewImpl(context);
    }

    @Override
    public IMapView newMapView(Context context, IAMapOptions options) {
        // options must be non-null, because the MapViewImpl constructor reads options.getSDKNode()
        // to get the HuaweiMapOptions.
        return new MapViewImpl(context, options);
    }

    @Override
    public ISupportMapFragment newSupportMapFragment() {
        return new SupportMapFragmentImpl();
    }

    @Override
    public ISupportMapFragment newSupportMapFragment(IAMapOptions options) {
        // A null options falls back to the fragment built without options.
        if (options != null) {
            return new SupportMapFragmentImpl(options);
        }
        return this.newSupportMapFragment();
    }

    @Override
    public ITextureMapView newTextureMapView(Context context) {
        return new TextureMapViewImpl(context);
    }

    @Override
    public ITextureMapView newTextureMapView(Context context, IAMapOptions options) {
        return new TextureMapViewImpl(context, options);
    }

    @Override
    public IMapView newMapView(Context context, AttributeSet attributeSet) {
        return new MapViewImpl(context, attributeSet);
    }

    @Override
    public ITextureMapView newTextureMapView(Context context, AttributeSet attributeSet) {
        return new TextureMapViewImpl(context, attributeSet);
    }

    @Override
    public IMapView newMapView(Context context, AttributeSet attributeSet, int i) {
        return new MapViewImpl(context, attributeSet, i);
    }

    @Override
    public ITextureMapView newTextureMapView(Context context, AttributeSet attributeSet, int i) {
        return new TextureMapViewImpl(context, attributeSet, i);
    }

    @Override
    public ICameraPosition newCameraPosition(ILatLng runningLatLng, float zoom, float tilt, float bearing) {
        return new CameraPositionImpl(runningLatLng, zoom, tilt, bearing);
    }

    @Override
    public ICustomMapStyleOptions newCustomMapStyleOptions() {
        return null;
    }

    @Override
    public ICircleOptions newCircleOptions() {
        return new CircleOptionsImpl();
    }

    @Override
    public IGroundOverlayOptions newGroundOverlayOptions() {
        return new GroundOverlayOptionsImpl();
    }

    @Override
    public ILatLng newLatLng(double latitude, double longitude) {
        return new LatLngImpl(latitude, longitude);
    }

    @Override
    public ILatLngBounds.IBuilder newLatLngBoundsBuilder() {
        // Returns a new builder on each call, so bounds gathered in one builder never leak into
        // another.
        return new LatLngBoundsBuilderImpl();
    }

    @Override
    public IMarkerOptions newMarkerOptions() {
        return new MarkerOptionsImpl();
    }

    @Override
    public IMyLocationStyle newMyLocationStyle() {
        return null;
    }

    @Override
    public IPolygonOptions newPolygonOptions() {
        return new PolygonOptionsImpl();
    }

    @Override
    public IPolylineOptions newPolylineOptions() {
        return new PolylineOptionsImpl();
    }

    @Override
    public ITileOverlayOptions newTileOverlayOptions() {
        return new TileOverlayOptionsImpl();
    }

    @Override
    public IAnimationSet newAnimationSet(boolean b) {
        return new AnimationSet(b);
    }

    @Override
    public IScaleAnimation newScaleAnimation(float v, float v1, float v2, float v3) {
        return new ScaleAnimation();
    }

    @Override
    public ITranslateAnimation newTranslateAnimation(ILatLng latLng) {
        return new TranslateAnimation(latLng);
    }

    @Override
    public IFusedLocationProviderClient newFusedLocationProviderClient(Context context) {
        // Each call creates a separate location client for the given Context, unrelated to any
        // earlier one.
        return new FusedLocationProviderClientImpl(context);
    }

    @Override
    public ILocationCallback newLocationCallback(ILocationCallback.onLocationCallback listener) {
        // The wrapper has no HMS LocationCallback until init runs, so init is called here before
        // the wrapper is handed out; the listener then receives every result and availability
        // event.
        LocationCallbackImpl locationCallback = new LocationCallbackImpl();
        locationCallback.init(listener);
        return locationCallback;
    }

    @Override
    public ILocationRequest newLocationRequest() {
        // LocationRequestImpl has a private constructor, so create() is the only way to get one;
        // it wraps a new HMS LocationRequest.
        ILocationRequest locationRequest = LocationRequestImpl.create();
        return locationRequest;
    }

    @Override
    public IAMapOptions newAMapOptions() {
        // Uses the no-argument HWMapOptionsImpl constructor, whereas staticAMapOptions builds its
        // shared instance with a null argument.
        return new HWMapOptionsImpl();
    }

    @Override
    public IAMap staticAMap() {
        // Built once from a null argument and then reused, so every caller of staticAMap on this
        // factory gets the same wrapper object.
        if (mGlobalAMap == null) {
            mGlobalAMap = new HWMapImpl(null);
        }
        return mGlobalAMap;
    }

    @Override
    public IAMapUtils staticAMapUtils() {
        if (mGlobalAMapUtils == null) {
            mGlobalAMapUtils = new HWMapUtilsImpl(null);
        }
        return mGlobalAMapUtils;
    }

    @Override
    public IAMapOptions staticAMapOptions() {
        if (mGlobalAMapOptions == null) {
            mGlobalAMapOptions = new HWMapOptionsImpl(null);
        }
        return mGlobalAMapOptions;
    }

    @Override
    public IBitmapDescriptorFactory staticBitmapDescriptorFactory() {
        if (mGlobalBitmapDescriptorFactory == null) {
            mGlobalBitmapDescriptorFactory = new BitmapDescriptorFactoryImpl(null);
        }
        return mGlobalBitmapDescriptorFactory;
    }

    @Override
    public ICameraUpdateFactory staticCameraUpdateFactory() {
        if (mGlobalCameraUpdateFactory == null) {
            mGlobalCameraUpdateFactory = new CameraUpdateFactoryImpl(null);
        }
        return mGlobalCameraUpdateFactory;
    }

    @Override
    public IMapsInitializer staticMapsInitializer() {
        if (mGlobalMapsInitializer == null) {
            // MapsInitializerImpl takes no argument and does its work through the static HMS
            // MapsInitializer, so one shared instance serves all callers.
            mGlobalMapsInitializer = new MapsInitializerImpl();
        }
        return mGlobalMapsInitializer;
    }

    @Override
    public ILocationRequest staticLocationRequest() {
        if (mGlobalLocationRequest == null) {
            // Built through newLocationRequest, so the shared request wraps its own HMS
            // LocationRequest; a setter called on it by one caller changes it for every caller of
            // this method.
            mGlobalLocationRequest = newLocationRequest();
        }
        return mGlobalLocationRequest;
    }

    @Override
    public IMyLocationStyle staticMyLocationStyle() {
        return null;
    }

    @Override
    public IMapProjection staticMapProjection() {
        return null;
    }


}
