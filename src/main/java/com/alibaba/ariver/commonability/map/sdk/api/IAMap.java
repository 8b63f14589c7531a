/*
 * Declares the map operations that wrapper code calls on whichever map SDK sits behind an
 * IMapSDKNode: adding overlays from option objects, moving or animating the camera with
 * ICameraUpdate, reading projection data, and setting style, type, zoom limits and location
 * display. Each add method takes an options object and returns the overlay's handle. Events arrive
 * through nested single-method or small listener interfaces, each installed by its own setter.
 * Map-type and location-type numbers are read through methods instead of constants, so their
 * values belong to the implementation, not to this interface.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.opengl.GLSurfaceView;
import android.util.Pair;
import android.view.View;

import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICircle;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICustomMapStyleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarkerOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMyLocationStyle;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPoi;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygon;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygonOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolyline;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlayOptions;

import java.util.List;

public interface IAMap<T> extends IMapSDKNode<T> {

    /**
     * Because each implementation supplies these ints, a literal copied from one SDK may not match
     * another; read them at run time and pass them to setMapType or setMyLocationType.
     */
    int LOCATION_TYPE_LOCATE();

    int MAP_TYPE_BUS();

    int MAP_TYPE_NAVI();

    int MAP_TYPE_NIGHT();

    int MAP_TYPE_NORMAL();

    int MAP_TYPE_SATELLITE();

    /**
     * Keep the returned handle, since among this interface's getters only getMapScreenMarkers
     * lists overlays, and it covers markers only.
     */
    ICircle addCircle(ICircleOptions iCircleOptions);

    IGroundOverlay addGroundOverlay(IGroundOverlayOptions iGroundOverlayOptions);

    IMarker addMarker(IMarkerOptions iMarkerOptions);

    IPolygon addPolygon(IPolygonOptions iPolygonOptions);

    IPolyline addPolyline(IPolylineOptions iPolylineOptions);

    ITileOverlay addTileOverlay(ITileOverlayOptions iOptions);

    void animateCamera(ICameraUpdate iCameraUpdate);

    void animateCamera(ICameraUpdate iCameraUpdate, long j, ICancelableCallback iCancelableCallback);

    void animateCamera(ICameraUpdate iCameraUpdate, ICancelableCallback iCancelableCallback);

    /**
     * The result is an android.util.Pair, so the Float is in first and the ILatLng in second.
     */
    Pair<Float, ILatLng> calculateZoomToSpanLevel(int i, int i2, int i3, int i4, ILatLng southwest, ILatLng northeast);

    void clear();

    ICameraPosition getCameraPosition();

    List<IMarker> getMapScreenMarkers();

    /**
     * Returns nothing; the Bitmap reaches the caller only through onMapScreenShot, so code that
     * needs the image must continue inside the listener.
     */
    void getMapScreenShot(IOnMapScreenShotListener iOnMapScreenShotListener);

    int getMapType();

    float getMaxZoomLevel();

    float getMinZoomLevel();

    IProjection getProjection();

    float[] getProjectionMatrix();

    float getScalePerPixel();

    IUiSettings getUiSettings();

    float[] getViewMatrix();

    void moveCamera(ICameraUpdate iCameraUpdate);

    void removeCache();

    void setCustomMapStyle(ICustomMapStyleOptions iCustomMapStyleOptions);

    void setCustomMapStyleID(String str);

    void setCustomMapStylePath(String str);

    void setCustomRender(ICustomRender iCustomRender);

    void setCustomTextureResourcePath(String str);

    void setInfoWindowAdapter(IInfoWindowAdapter iInfoWindowAdapter);

    void setLocationSource(ILocationSource iLocationSource);

    void setMapCustomEnable(boolean z);

    void setMapStatusLimits(ILatLngBounds iLatLngBounds);

    boolean setMapTheme(Context context, int i);

    void setMapType(int i);

    void setMaxZoomLevel(float f);

    void setMinZoomLevel(float f);

    void setMyLocationEnabled(boolean z);

    void setMyLocationStyle(IMyLocationStyle iMyLocationStyle);

    void setMyLocationType(int i);

    void setOnCameraChangeListener(IOnCameraChangeListener iOnCameraChangeListener);

    void setOnInfoWindowClickListener(IOnInfoWindowClickListener iOnInfoWindowClickListener);

    void setOnMapClickListener(IOnMapClickListener iOnMapClickListener);

    void setOnMapLoadedListener(IOnMapLoadedListener iOnMapLoadedListener);

    void setOnMarkerClickListener(IOnMarkerClickListener iOnMarkerClickListener);

    void setOnMarkerDragListener(IOnMarkerDragListener iOnMarkerDragListener);

    void setOnPOIClickListener(IOnPOIClickListener iOnPOIClickListener);

    void setPointToCenter(int x, int y);

    void setRenderMode(int i);

    void setTrafficEnabled(boolean z);

    void showBuildings(boolean z);

    void showMapText(boolean z);

    void stopAnimation();

    /**
     * onCancel and onFinish are separate calls, so a caller waiting for an animateCamera move has
     * to handle both, or it keeps waiting when the move is cancelled.
     */
    interface ICancelableCallback {

        void onCancel();

        void onFinish();
    }

    /**
     * Extending GLSurfaceView.Renderer means an implementation must also supply onSurfaceCreated,
     * onSurfaceChanged and onDrawFrame, which GLSurfaceView calls on its own render thread rather
     * than the UI thread.
     */
    interface ICustomRender extends GLSurfaceView.Renderer {

        void onMapReferenceChanged();
    }

    interface IInfoWindowAdapter {

        View getInfoContents(IMarker iMarker);

        View getInfoWindow(IMarker iMarker);
    }

    /**
     * deactivate takes no argument, so a source that must stop feeding the listener given to
     * activate has to keep that listener itself.
     */
    interface ILocationSource {

        void activate(IOnLocationChangedListener iOnLocationChangedListener);

        void deactivate();
    }

    interface IOnCameraChangeListener {

        void onCameraChange(ICameraPosition iCameraPosition);

        void onCameraChangeFinish(ICameraPosition iCameraPosition);
    }

    interface IOnInfoWindowClickListener {

        void onInfoWindowClick(IMarker iMarker);
    }

    interface IOnLocationChangedListener {

        void onLocationChanged(Location location);
    }

    interface IOnMapClickListener {

        void onMapClick(ILatLng iLatLng);
    }

    interface IOnMapLoadedListener {

        void onMapLoaded();
    }

    interface IOnMapScreenShotListener {

        void onMapScreenShot(Bitmap bitmap);
    }

    interface IOnMarkerClickListener {

        boolean onMarkerClick(IMarker iMarker);
    }

    interface IOnMarkerDragListener {

        void onMarkerDrag(IMarker iMarker);

        void onMarkerDragEnd(IMarker iMarker);

        void onMarkerDragStart(IMarker iMarker);
    }

    interface IOnPOIClickListener {

        void onPOIClick(IPoi iPoi);
    }
}
