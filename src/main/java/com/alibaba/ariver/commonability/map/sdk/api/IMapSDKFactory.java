/*
 * Serves as one map SDK's single point of creation: wrappers such as RVAMapOptions get a factory
 * from MapSDKManager, by SDK or by context, and call it instead of naming SDK classes. The
 * static-prefixed methods return objects read for class-level values, as
 * RVAMapOptions.LOGO_POSITION_BOTTOM_RIGHT reads one through staticAMapOptions. The new-prefixed
 * methods create map views, fragments, location helpers, model objects and marker animations.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;
import android.util.AttributeSet;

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

public interface IMapSDKFactory {

    IAMapOptions staticAMapOptions();

    IAMap staticAMap();

    ILocationRequest staticLocationRequest();

    IBitmapDescriptorFactory staticBitmapDescriptorFactory();

    ICameraUpdateFactory staticCameraUpdateFactory();

    IMapsInitializer staticMapsInitializer();

    IAMapUtils staticAMapUtils();

    IMapProjection staticMapProjection();

    IMyLocationStyle staticMyLocationStyle();

    /**
     * The first three overloads follow Android's View constructor forms (context, attributes,
     * default style); the fourth takes IAMapOptions instead, and newTextureMapView repeats all
     * four.
     */
    IMapView newMapView(Context context);

    IMapView newMapView(Context context, AttributeSet attrs);

    IMapView newMapView(Context context, AttributeSet attrs, int defStyle);

    IMapView newMapView(Context context, IAMapOptions aMapOptions);

    ITextureMapView newTextureMapView(Context context);

    ITextureMapView newTextureMapView(Context context, AttributeSet attrs);

    ITextureMapView newTextureMapView(Context context, AttributeSet attrs, int defStyle);

    ITextureMapView newTextureMapView(Context context, IAMapOptions aMapOptions);

    IFusedLocationProviderClient newFusedLocationProviderClient(Context context);

    /**
     * Turns a plain onLocationCallback into the ILocationCallback node that
     * IFusedLocationProviderClient takes; keep the returned object to remove updates later.
     */
    ILocationCallback newLocationCallback(ILocationCallback.onLocationCallback onLocationCallback);

    ILocationRequest newLocationRequest();

    ISupportMapFragment newSupportMapFragment();

    ISupportMapFragment newSupportMapFragment(IAMapOptions iAMapOptions);

    IAMapOptions newAMapOptions();

    // ------------------------------ model ------------------------------

    IMyLocationStyle newMyLocationStyle();

    ILatLng newLatLng(double latitude, double longitude);

    IMarkerOptions newMarkerOptions();

    /**
     * The target comes first, then zoom, tilt and bearing; all three are floats, so swapping them
     * still compiles.
     */
    ICameraPosition newCameraPosition(ILatLng iLatLng, float zoom, float tilt, float bearing);

    ILatLngBounds.IBuilder newLatLngBoundsBuilder();

    IPolylineOptions newPolylineOptions();

    ICircleOptions newCircleOptions();

    IPolygonOptions newPolygonOptions();

    IGroundOverlayOptions newGroundOverlayOptions();

    ITileOverlayOptions newTileOverlayOptions();

    ICustomMapStyleOptions newCustomMapStyleOptions();

    IAnimationSet newAnimationSet(boolean fillAfter);

    IScaleAnimation newScaleAnimation(float fromX, float toX, float fromY, float toY);

    ITranslateAnimation newTranslateAnimation(ILatLng target);
}
