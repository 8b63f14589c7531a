/*
 * Creates the Google-backed implementations of the map abstraction's types, so code written
 * against the I-prefixed interfaces runs on Google Maps and Play services location. Each new*
 * method returns a fresh object on every call. Each static* method builds one instance per factory
 * on its first call and returns that instance afterward. Five of the seven cached objects are
 * built with a null argument. Custom map styles, my-location styles and map projections come back
 * as null from their methods.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.alibaba.ariver.commonability.map.api.sdk.google.IGoogleSDKFactory;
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
import com.alibaba.ariver.commonability.map.sdk.impl.google.animation.AnimationSet;
import com.alibaba.ariver.commonability.map.sdk.impl.google.animation.ScaleAnimation;
import com.alibaba.ariver.commonability.map.sdk.impl.google.animation.TranslateAnimation;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.BitmapDescriptorFactoryImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.CameraPositionImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.CircleOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.GroundOverlayOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.LatLngBoundsBuilderImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.LatLngImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.MarkerOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.PolygonOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.PolylineOptionsImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.TileOverlayOptionsImpl;

@Keep
public class GoogleSDKFactory implements IGoogleSDKFactory {


    /**
     * These are lazily filled caches for the static* accessors. Each stays null until its accessor
     * is first called, then lives as long as this factory.
     */
    private IAMap mGlobalAMap;
    private IAMapOptions mGlobalAMapOptions;
    private IAMapUtils  mGlobalAMapUtils;
    private IBitmapDescriptorFactory mGlobalBitmapDescriptorFactory;
    private ICameraUpdateFactory mGlobalCameraUpdateFactory;
    private ILocationRequest mGlobalLocationRequest;
    private IMapsInitializer mGlobalMapsInitializer;

    @Override
    public IAMapOptions newAMapOptions() {
        return new GoogleMapOptionsImpl();
    }

    @Override
    public IAnimationSet newAnimationSet(boolean shareInterpolator) {
        return new AnimationSet(shareInterpolator);
    }

    /**
     * CameraPositionImpl converts the target wrapper and the zoom, tilt and bearing values into a
     * camera position.
     */
    @Override
    public ICameraPosition newCameraPosition(ILatLng target, float zoom, float tilt, float bearing) {
        return new CameraPositionImpl(target, zoom, tilt, bearing);
    }

    @Override
    public ICircleOptions newCircleOptions() {
        return new CircleOptionsImpl();
    }

    @Override
    public ICustomMapStyleOptions newCustomMapStyleOptions() {
        return null;
    }

    /**
     * Each call asks LocationServices for a new client bound to the given context.
     */
    @Override
    public IFusedLocationProviderClient newFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClientImpl(context);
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
        return new LatLngBoundsBuilderImpl();
    }

    /**
     * init must run before the wrapper is returned, because it creates the Google LocationCallback
     * that requestLocationUpdates and removeLocationUpdates unwrap. Without it the wrapper holds
     * null and both calls return without acting.
     */
    @Override
    public ILocationCallback newLocationCallback(final ILocationCallback.onLocationCallback callback) {
        LocationCallbackImpl locationCallback = new LocationCallbackImpl();
        locationCallback.init(callback);
        return locationCallback;
    }

    @Override
    public ILocationRequest newLocationRequest() {
        // Goes through the static create method because the LocationRequestImpl constructor is
        // private.
        return LocationRequestImpl.create();
    }

    @Override
    public IMapView newMapView(Context context, IAMapOptions options) {
        return new MapViewImpl(context, options);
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
    public IScaleAnimation newScaleAnimation(float fromX, float toX, float fromY, float toY) {
        return new ScaleAnimation();
    }

    @Override
    public ISupportMapFragment newSupportMapFragment() {
        return new SupportMapFragmentImpl();
    }

    @Override
    public ITextureMapView newTextureMapView(Context context, IAMapOptions options) {
        return new TextureMapViewImpl(context, options);
    }

    @Override
    public ITileOverlayOptions newTileOverlayOptions() {
        return new TileOverlayOptionsImpl();
    }

    @Override
    public ITranslateAnimation newTranslateAnimation(ILatLng target) {
        return new TranslateAnimation(target);
    }

    @Override
    public IAMap staticAMap() {
        // Built with a null argument on the first call and reused on every later call.
        if (mGlobalAMap == null) {
            mGlobalAMap = new GoogleMapImpl(null);
        }
        return mGlobalAMap;
    }

    @Override
    public IAMapOptions staticAMapOptions() {
        if (mGlobalAMapOptions == null) {
            // The cached options wrap null, so its setters and getters do nothing and return
            // defaults. Only methods that never touch the wrapped object, such as
            // LOGO_POSITION_BOTTOM_RIGHT, give useful results.
            mGlobalAMapOptions = new GoogleMapOptionsImpl(null);
        }
        return mGlobalAMapOptions;
    }

    @Override
    public IAMapUtils staticAMapUtils() {
        if (mGlobalAMapUtils == null) {
            mGlobalAMapUtils = new GoogleMapUtilsImpl(null);
        }
        return mGlobalAMapUtils;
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
    public ILocationRequest staticLocationRequest() {
        if (mGlobalLocationRequest == null) {
            // Unlike the other cached objects, this one wraps a real LocationRequest. Settings
            // applied through it persist and are seen by every caller of staticLocationRequest on
            // this factory.
            mGlobalLocationRequest = newLocationRequest();
        }
        return mGlobalLocationRequest;
    }

    @Override
    public IMapProjection staticMapProjection() {
        return null;
    }

    @Override
    public IMapsInitializer staticMapsInitializer() {
        if (mGlobalMapsInitializer == null) {
            mGlobalMapsInitializer = new MapsInitializerImpl();
        }
        return mGlobalMapsInitializer;
    }

    @Override
    public IMyLocationStyle staticMyLocationStyle() {
        return null;
    }

    /**
     * The newMapView and newTextureMapView overloads mirror the Android View constructors: context
     * only, context with attributes, and context with attributes and a default style. This lets
     * the views be created in code or inflated from layout XML.
     */
    @Override
    public IMapView newMapView(Context context) {
        return new MapViewImpl(context);
    }

    @Override
    public ISupportMapFragment newSupportMapFragment(IAMapOptions options) {
        // A null options argument falls back to the no-argument fragment instead of handing null
        // to SupportMapFragmentImpl.
        if (options != null) {
            return new SupportMapFragmentImpl(options);
        } else {
            return newSupportMapFragment();
        }
    }

    @Override
    public ITextureMapView newTextureMapView(Context context) {
        return new TextureMapViewImpl(context);
    }

    @Override
    public IMapView newMapView(Context context, AttributeSet attrs) {
        return new MapViewImpl(context, attrs);
    }

    @Override
    public ITextureMapView newTextureMapView(Context context, AttributeSet attrs) {
        return new TextureMapViewImpl(context, attrs);
    }

    @Override
    public IMapView newMapView(Context context, AttributeSet attrs, int defStyle) {
        return new MapViewImpl(context, attrs, defStyle);
    }

    @Override
    public ITextureMapView newTextureMapView(Context context, AttributeSet attrs, int defStyle) {
        return new TextureMapViewImpl(context, attrs, defStyle);
    }
}
