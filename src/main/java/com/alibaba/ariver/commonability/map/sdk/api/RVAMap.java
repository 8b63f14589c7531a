/*
 * Adapts a map SDK object (IAMap) to the RV-level map API. Each call is forwarded to the wrapped
 * node: RV option and model objects are unwrapped through getSDKNode() on the way in, and SDK
 * results are wrapped in new RV objects on the way out. Listener setters install anonymous
 * SDK-side adapters that turn SDK callbacks back into RV types, mostly dropping events whose
 * marker, point or POI is null. Every camera move bumps a shared counter. For the Google and
 * Huawei SDKs, some camera calls and camera-change events are routed onto the main thread through
 * a lazily created Handler. Static helpers resolve map-type and location-type constants from the
 * SDK factory chosen by a MapSDKContext, with fixed fallbacks.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICustomMapStyleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IGroundOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarkerOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMyLocationStyle;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPoi;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygonOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCircle;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCustomMapStyleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVGroundOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVGroundOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarker;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMarkerOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVMyLocationStyle;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPoi;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolygon;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolygonOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolyline;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVTileOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVTileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Implements IMoveCameraCounter so callers can read how many camera moves have been requested; the
 * count lives in mMoveCameraCounter.
 */
public class RVAMap extends RVMapSDKNode<IAMap> implements IMoveCameraCounter {

    /**
     * Lets callers supply custom info-window views. setInfoWindowAdapter calls these with a fresh
     * RVMarker per request, and a null SDK marker yields a null view without reaching the adapter.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(RVMarker marker);

        View getInfoContents(RVMarker marker);
    }

    /**
     * Both methods get a new RVCameraPosition per event, or null if the SDK sent null. For the
     * Google and Huawei SDKs they run later on the main thread rather than inside the SDK
     * callback.
     */
    public interface OnCameraChangeListener {
        void onCameraChange(RVCameraPosition cameraPosition);

        void onCameraChangeFinish(RVCameraPosition cameraPosition);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(RVMarker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(RVLatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /**
     * The returned boolean is handed back unchanged to the SDK. A null SDK marker makes the
     * adapter return false without calling this.
     */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(RVMarker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(RVMarker marker);

        void onMarkerDragEnd(RVMarker marker);

        void onMarkerDragStart(RVMarker marker);
    }

    /**
     * Only wired up when the node implements IMyLocationContainer; the boolean is passed straight
     * back to that container.
     */
    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
    }

    public interface OnPOIClickListener {
        void onPOIClick(RVPoi poi);
    }

    /**
     * Receives this RVAMap, not the SDK map, either right away when the map is already ready or
     * once an IAsyncAMap reports ready.
     */
    public interface OnMapReadyCallback {
        void onMapReady(RVAMap map);
    }

    /**
     * Used only by the animateCamera overloads that take a callback; each method is forwarded
     * one-to-one from the SDK's ICancelableCallback.
     */
    public interface CancelableCallback {

        void onCancel();

        void onFinish();
    }

    /**
     * Main-looper handler, created on first use by obtainMainHandler and then reused for every
     * main-thread post in this class.
     */
    protected Handler mMainHandler;

    /**
     * Cached wrapper returned by getUiSettings; it is rebuilt whenever it is null or has lost its
     * SDK node.
     */
    protected RVUiSettings mUiSettings;

    /**
     * Counts camera move requests from moveCamera and every animateCamera overload. It is bumped
     * before the null-update check, so a null update still counts. AtomicLong keeps increments
     * from different threads from being lost.
     */
    protected AtomicLong mMoveCameraCounter = new AtomicLong();

    /**
     * The same IAMap is passed for both base-class arguments. A null node is only logged, so
     * methods that use mSDKNode without a check need a non-null node.
     */
    public RVAMap(IAMap sdkNode) {
        super(sdkNode, sdkNode);
        if (mSDKNode == null) {
            RVLogger.w(RVAMap.class.getSimpleName(), "sdk node is null");
        }
    }

    /**
     * Asks the SDK factory chosen for mapSDKContext for its static my-location style and returns
     * that style's locate constant. It returns 1 when either the factory or the style is missing.
     */
    public static int LOCATION_TYPE_LOCATE(MapSDKContext mapSDKContext) {
        IMapSDKFactory mapSDKFactory = MapSDKManager.INSTANCE.getFactoryByContext(mapSDKContext);
        if (mapSDKFactory == null) {
            return 1;
        }
        IMyLocationStyle myLocationStyle = mapSDKFactory.staticMyLocationStyle();
        if (myLocationStyle != null) {
            return myLocationStyle.LOCATION_TYPE_LOCATE();
        }
        return 1;
    }

    /**
     * Returns the bus map-type constant of the factory's static IAMap, or 5 when there is no
     * factory or no static map. The other MAP_TYPE_* helpers do the same lookup with their own
     * fallbacks.
     */
    public static int MAP_TYPE_BUS(MapSDKContext mapSDKContext) {
        IMapSDKFactory mapSDKFactory = MapSDKManager.INSTANCE.getFactoryByContext(mapSDKContext);
        IAMap iaMap = null;
        if (mapSDKFactory != null) {
            iaMap = mapSDKFactory.staticAMap();
        }
        if (iaMap != null) {
            return iaMap.MAP_TYPE_BUS();
        }
        return 5;
    }

    /**
     * Same lookup as MAP_TYPE_BUS, falling back to 4.
     */
    public static int MAP_TYPE_NAVI(MapSDKContext mapSDKContext) {
        IMapSDKFactory mapSDKFactory = MapSDKManager.INSTANCE.getFactoryByContext(mapSDKContext);
        IAMap iaMap = null;
        if (mapSDKFactory != null) {
            iaMap = mapSDKFactory.staticAMap();
        }
        if (iaMap != null) {
            return iaMap.MAP_TYPE_NAVI();
        }
        return 4;
    }

    /**
     * Same lookup as MAP_TYPE_BUS, falling back to 3.
     */
    public static int MAP_TYPE_NIGHT(MapSDKContext mapSDKContext) {
        IMapSDKFactory mapSDKFactory = MapSDKManager.INSTANCE.getFactoryByContext(mapSDKContext);
        IAMap iaMap = null;
        if (mapSDKFactory != null) {
            iaMap = mapSDKFactory.staticAMap();
        }
        if (iaMap != null) {
            return iaMap.MAP_TYPE_NIGHT();
        }
        return 3;
    }

    /**
     * Same lookup as MAP_TYPE_BUS, falling back to 1.
     */
    public static int MAP_TYPE_NORMAL(MapSDKContext mapSDKContext) {
        IMapSDKFactory mapSDKFactory = MapSDKManager.INSTANCE.getFactoryByContext(mapSDKContext);
        IAMap iaMap = null;
        if (mapSDKFactory != null) {
            iaMap = mapSDKFactory.staticAMap();
        }
        if (iaMap != null) {
            return iaMap.MAP_TYPE_NORMAL();
        }
        return 1;
    }

    /**
     * Same lookup as MAP_TYPE_BUS, falling back to 2.
     */
    public static int MAP_TYPE_SATELLITE(MapSDKContext mapSDKContext) {
        IMapSDKFactory mapSDKFactory = MapSDKManager.INSTANCE.getFactoryByContext(mapSDKContext);
        IAMap iaMap = null;
        if (mapSDKFactory != null) {
            iaMap = mapSDKFactory.staticAMap();
        }

        if (iaMap != null) {
            return iaMap.MAP_TYPE_SATELLITE();
        }
        return 2;
    }

    /**
     * Unwraps the options to ICircleOptions and wraps whatever the node returns in a new RVCircle.
     * Null options give null without touching the node.
     */
    public RVCircle addCircle(RVCircleOptions options) {
        if (options == null) {
            return null;
        }
        return new RVCircle(mSDKNode.addCircle((ICircleOptions) options.getSDKNode()));
    }

    /**
     * Null options give null; otherwise the SDK overlay is wrapped in a new RVGroundOverlay.
     */
    public final RVGroundOverlay addGroundOverlay(RVGroundOverlayOptions options) {
        if (options == null) {
            return null;
        }
        return new RVGroundOverlay(mSDKNode.addGroundOverlay((IGroundOverlayOptions) options.getSDKNode()));
    }

    /**
     * Unlike the other add methods, any Throwable from the SDK or from building the RVMarker is
     * logged and turned into a null result. Callers must therefore handle null even for non-null
     * options.
     */
    public final RVMarker addMarker(RVMarkerOptions options) {
        if (options == null) {
            return null;
        }
        try {
            return new RVMarker(mSDKNode.addMarker((IMarkerOptions) options.getSDKNode()));
        } catch (Throwable t) {
            RVLogger.e(RVAMap.class.getSimpleName(), t);
        }
        return null;
    }

    /**
     * Null options give null; otherwise the SDK polygon is wrapped in a new RVPolygon.
     */
    public RVPolygon addPolygon(RVPolygonOptions options) {
        if (options == null) {
            return null;
        }
        return new RVPolygon(mSDKNode.addPolygon((IPolygonOptions) options.getSDKNode()));
    }

    /**
     * Null options give null; otherwise the SDK polyline is wrapped in a new RVPolyline.
     */
    public RVPolyline addPolyline(RVPolylineOptions options) {
        if (options == null) {
            return null;
        }
        return new RVPolyline(mSDKNode.addPolyline((IPolylineOptions) options.getSDKNode()));
    }

    /**
     * Null options give null; otherwise the SDK tile overlay is wrapped in a new RVTileOverlay.
     */
    public final RVTileOverlay addTileOverlay(RVTileOverlayOptions options) {
        if (options == null) {
            return null;
        }
        return new RVTileOverlay(mSDKNode.addTileOverlay((ITileOverlayOptions) options.getSDKNode()));
    }

    /**
     * Counts the request, then forwards the update. For the Google or Huawei SDKs, the call runs
     * inline when already on the main thread. Otherwise it is posted to the main handler, so the
     * camera has not moved yet when this method returns.
     */
    public void animateCamera(RVCameraUpdate cameraUpdate) {
        mMoveCameraCounter.incrementAndGet();
        if (cameraUpdate == null) {
            return;
        }
        if (!isGoogleMapSdk() && !isHWMapSdk()) {
            // 非谷歌、华为地图直接在当前线程调用
            mSDKNode.animateCamera((ICameraUpdate) cameraUpdate.getSDKNode());
            return;
        }
        if (ExecutorUtils.isMainThread()) {
            mSDKNode.animateCamera((ICameraUpdate) cameraUpdate.getSDKNode());
        } else {
            obtainMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mSDKNode.animateCamera((ICameraUpdate) cameraUpdate.getSDKNode());
                }
            });
        }
    }

    /**
     * Passes width, height, padding, bottom and both unwrapped corners to the SDK unchanged, and
     * returns its zoom level paired with its ILatLng rewrapped as RVLatLng. It returns null when
     * the node or either corner is null, or when the SDK gives no result.
     */
    public Pair<Float, RVLatLng> calculateZoomToSpanLevel(int width, int height, int padding, int bottom, RVLatLng southwest,
            RVLatLng northeast) {
        if (mSDKNode == null || southwest == null || northeast == null) {
            return null;
        }
        Pair<Float, ILatLng> result =
                mSDKNode.calculateZoomToSpanLevel(width, height, padding, bottom, (ILatLng)southwest.getSDKNode(), (ILatLng)northeast.getSDKNode());
        if (result == null) {
            return null;
        }
        // The Float from the SDK is kept as is; only the second element is rewrapped.
        return new Pair<>(result.first, new RVLatLng(result.second));
    }

    public void clear() {
        mSDKNode.clear();
    }

    /**
     * Builds a new RVCameraPosition wrapper around the node's position on each call.
     */
    public final RVCameraPosition getCameraPosition() {
        return new RVCameraPosition(mSDKNode.getCameraPosition());
    }

    /**
     * Always returns a non-null list. It is empty when the SDK returns null or no markers;
     * otherwise it holds one new RVMarker per IMarker, in the SDK's order.
     */
    public List<RVMarker> getMapScreenMarkers() {
        List<RVMarker> markers = new ArrayList<>();
        List<IMarker> result = mSDKNode.getMapScreenMarkers();
        if (result != null) {
            for (IMarker marker : result) {
                markers.add(new RVMarker(marker));
            }
        }
        return markers;
    }

    /**
     * A null listener is passed to the SDK as null; otherwise each SDK bitmap is forwarded
     * unchanged to the caller's listener.
     */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        if (listener == null) {
            mSDKNode.getMapScreenShot(null);
        } else {
            mSDKNode.getMapScreenShot(new IAMap.IOnMapScreenShotListener() {
                @Override
                public void onMapScreenShot(Bitmap map) {
                    listener.onMapScreenShot(map);
                }
            });
        }
    }

    public int getMapType() {
        return mSDKNode.getMapType();
    }

    /**
     * Falls back to 20 when there is no node; getMinZoomLevel falls back to 3 in the same case.
     */
    public float getMaxZoomLevel() {
        if (mSDKNode != null) {
            return mSDKNode.getMaxZoomLevel();
        }
        return 20.0F;
    }

    public float getMinZoomLevel() {
        if (mSDKNode != null) {
            return mSDKNode.getMinZoomLevel();
        }
        return 3.0F;
    }

    /**
     * Reads the count without resetting it. Callers can compare two readings to tell whether any
     * camera move was requested in between.
     */
    @Override
    public long getMoveCameraCount() {
        return mMoveCameraCounter.get();
    }

    /**
     * Wraps the node's projection in a new RVProjection on each call.
     */
    public final RVProjection getProjection() {
        return new RVProjection(mSDKNode.getProjection());
    }

    /**
     * Returns null when there is no node; otherwise it returns whatever array the node returns.
     * getViewMatrix follows the same rule.
     */
    public float[] getProjectionMatrix() {
        if (mSDKNode == null) {
            return null;
        }
        return mSDKNode.getProjectionMatrix();
    }

    public float getScalePerPixel() {
        return mSDKNode.getScalePerPixel();
    }

    /**
     * Lazily builds and caches the settings wrapper. A cached wrapper whose SDK node is null is
     * replaced by asking the node again.
     */
    public RVUiSettings getUiSettings() {
        if (mUiSettings == null || mUiSettings.getSDKNode() == null) {
            mUiSettings = new RVUiSettings(mSDKNode.getUiSettings());
        }
        return mUiSettings;
    }

    public float[] getViewMatrix() {
        if (mSDKNode == null) {
            return null;
        }
        return mSDKNode.getViewMatrix();
    }

    /**
     * Only an IAsyncAMap can report not ready; any other node type is treated as ready at once.
     */
    public boolean isMapReady() {
        if (mSDKNode instanceof IAsyncAMap) {
            return ((IAsyncAMap)mSDKNode).isMapReady();
        }
        return true;
    }

    /**
     * Uses the same counting and threading rule as animateCamera(RVCameraUpdate). A null update is
     * counted but not sent. For the Google or Huawei SDKs, an off-main-thread call is posted and
     * applied later.
     */
    public void moveCamera(RVCameraUpdate update) {
        mMoveCameraCounter.incrementAndGet();
        if (update == null) {
            return;
        }
        if (!isGoogleMapSdk() && !isHWMapSdk()) {
            // 非谷歌、华为地图直接在当前线程调用
            mSDKNode.moveCamera((ICameraUpdate) update.getSDKNode());
            return;
        }
        if (ExecutorUtils.isMainThread()) {
            mSDKNode.moveCamera((ICameraUpdate) update.getSDKNode());
        } else {
            obtainMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    mSDKNode.moveCamera((ICameraUpdate) update.getSDKNode());
                }
            });
        }
    }

    /**
     * Creates the main-looper handler on the first call and returns the same instance afterwards.
     */
    protected Handler obtainMainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    /**
     * Ignored when the options or their SDK node are null, so passing null does not reset a style
     * that was set earlier.
     */
    public void setCustomMapStyle(RVCustomMapStyleOptions customMapStyleOptions) {
        if (customMapStyleOptions == null || customMapStyleOptions.getSDKNode() == null) {
            return;
        }
        mSDKNode.setCustomMapStyle((ICustomMapStyleOptions) customMapStyleOptions.getSDKNode());
    }

    public void setCustomMapStyleID(String style) {
        mSDKNode.setCustomMapStyleID(style);
    }

    public void setCustomMapStylePath(String path) {
        mSDKNode.setCustomMapStylePath(path);
    }

    /**
     * Each of the four GL callbacks is forwarded to the caller's render with the same arguments.
     * Null removes the render from the SDK.
     */
    public void setCustomRender(final RVCustomRender customRender) {
        if (customRender == null) {
            mSDKNode.setCustomRender(null);
        } else {
            mSDKNode.setCustomRender(new IAMap.ICustomRender() {
                @Override
                public void onDrawFrame(GL10 gl) {
                    customRender.onDrawFrame(gl);
                }

                @Override
                public void onMapReferenceChanged() {
                    customRender.onMapReferenceChanged();
                }

                @Override
                public void onSurfaceChanged(GL10 gl10, int width, int height) {
                    customRender.onSurfaceChanged(gl10, width, height);
                }

                @Override
                public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                    customRender.onSurfaceCreated(gl, config);
                }
            });
        }
    }

    public void setCustomTextureResourcePath(String path) {
        mSDKNode.setCustomTextureResourcePath(path);
    }

    /**
     * Null clears the SDK adapter. Otherwise a fresh RVMarker is built for every request, so the
     * same SDK marker yields different wrapper objects across calls.
     */
    public void setInfoWindowAdapter(final InfoWindowAdapter infoWindowAdapter) {
        if (infoWindowAdapter == null) {
            mSDKNode.setInfoWindowAdapter(null);
        } else {
            mSDKNode.setInfoWindowAdapter(new IAMap.IInfoWindowAdapter() {
                @Override
                public View getInfoContents(IMarker marker) {
                    if (marker == null) {
                        return null;
                    }
                    return infoWindowAdapter.getInfoContents(new RVMarker(marker));
                }

                @Override
                public View getInfoWindow(IMarker marker) {
                    if (marker == null) {
                        return null;
                    }
                    return infoWindowAdapter.getInfoWindow(new RVMarker(marker));
                }
            });
        }
    }

    /**
     * Bridges the SDK's activate and deactivate calls to the RV source. On activate, the SDK's
     * listener is wrapped so that Location updates from the RV source go straight to the SDK. A
     * null SDK listener is passed on as null.
     */
    public void setLocationSource(final RVLocationSource locationSource) {
        if (locationSource == null) {
            mSDKNode.setLocationSource(null);
        } else {
            mSDKNode.setLocationSource(new IAMap.ILocationSource() {
                @Override
                public void activate(final IAMap.IOnLocationChangedListener listener) {
                    if (listener == null) {
                        locationSource.activate(null);
                    } else {
                        locationSource.activate(new RVLocationSource.OnLocationChangedListener() {
                            @Override
                            public void onLocationChanged(Location location) {
                                listener.onLocationChanged(location);
                            }
                        });
                    }
                }

                @Override
                public void deactivate() {
                    locationSource.deactivate();
                }
            });
        }
    }

    public void setMapCustomEnable(boolean customMap) {
        mSDKNode.setMapCustomEnable(customMap);
    }

    /**
     * Null is passed through to the node, unlike setMyLocationStyle, which ignores null.
     */
    public void setMapStatusLimits(RVLatLngBounds latLngBounds) {
        if (latLngBounds == null) {
            mSDKNode.setMapStatusLimits(null);
        } else {
            mSDKNode.setMapStatusLimits((ILatLngBounds) latLngBounds.getSDKNode());
        }
    }

    /**
     * Returns the node's result unchanged.
     */
    public boolean setMapTheme(Context context, int front) {
        return mSDKNode.setMapTheme(context, front);
    }

    public void setMapType(int type) {
        mSDKNode.setMapType(type);
    }

    /**
     * Skipped silently when there is no node, as are setMinZoomLevel, setPointToCenter and
     * showBuildings.
     */
    public void setMaxZoomLevel(float maxZoom) {
        if (mSDKNode != null) {
            mSDKNode.setMaxZoomLevel(maxZoom);
        }
    }

    public void setMinZoomLevel(float minZoom) {
        if (mSDKNode != null) {
            mSDKNode.setMinZoomLevel(minZoom);
        }
    }

    public void setMyLocationEnabled(boolean myLocationEnabled) {
        mSDKNode.setMyLocationEnabled(myLocationEnabled);
    }

    /**
     * A null style is ignored and leaves the current style in place.
     */
    public void setMyLocationStyle(RVMyLocationStyle style) {
        if (style == null) {
            return;
        }
        mSDKNode.setMyLocationStyle((IMyLocationStyle) style.getSDKNode());
    }

    public void setMyLocationType(int type) {
        mSDKNode.setMyLocationType(type);
    }

    /**
     * For the Google or Huawei SDKs, both events are always posted to the main handler, even when
     * the SDK already calls on the main thread, so they arrive after the SDK callback has
     * returned. Other SDKs call the listener inline. A null position reaches the listener as null.
     */
    public void setOnCameraChangeListener(final OnCameraChangeListener listener) {
        if (listener == null) {
            mSDKNode.setOnCameraChangeListener(null);
        } else {
            mSDKNode.setOnCameraChangeListener(new IAMap.IOnCameraChangeListener() {
                @Override
                public void onCameraChange(final ICameraPosition cameraPosition) {
                    if (!isGoogleMapSdk() && !isHWMapSdk()) {
                        listener.onCameraChange(cameraPosition != null ? new RVCameraPosition(cameraPosition) : null);
                    } else {
                        obtainMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCameraChange(cameraPosition != null ? new RVCameraPosition(cameraPosition) : null);
                            }
                        });
                    }
                }

                @Override
                public void onCameraChangeFinish(final ICameraPosition cameraPosition) {
                    if (!isGoogleMapSdk() && !isHWMapSdk()) {
                        listener.onCameraChangeFinish(cameraPosition != null ? new RVCameraPosition(cameraPosition) : null);
                    } else {
                        obtainMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCameraChangeFinish(cameraPosition != null ? new RVCameraPosition(cameraPosition) : null);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Clicks with a null marker are dropped before reaching the listener; others get a new
     * RVMarker.
     */
    public void setOnInfoWindowClickListener(final OnInfoWindowClickListener listener) {
        if (listener == null) {
            mSDKNode.setOnInfoWindowClickListener(null);
        } else {
            mSDKNode.setOnInfoWindowClickListener(new IAMap.IOnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(IMarker marker) {
                    if (marker == null) {
                        return;
                    }
                    listener.onInfoWindowClick(new RVMarker(marker));
                }
            });
        }
    }

    /**
     * Null click points are dropped; others are wrapped in a new RVLatLng.
     */
    public void setOnMapClickListener(final OnMapClickListener listener) {
        if (listener == null) {
            mSDKNode.setOnMapClickListener(null);
        } else {
            mSDKNode.setOnMapClickListener(new IAMap.IOnMapClickListener() {
                @Override
                public void onMapClick(ILatLng latLng) {
                    if (latLng == null) {
                        return;
                    }
                    listener.onMapClick(new RVLatLng(latLng));
                }
            });
        }
    }

    /**
     * Null clears the SDK listener; otherwise each load event is forwarded with no conversion.
     */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener == null) {
            mSDKNode.setOnMapLoadedListener(null);
        } else {
            mSDKNode.setOnMapLoadedListener(new IAMap.IOnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                    listener.onMapLoaded();
                }
            });
        }
    }

    /**
     * Runs the callback at once, on the calling thread, when isMapReady() is true, which holds for
     * every node that is not an IAsyncAMap. Otherwise it registers with the IAsyncAMap and passes
     * this RVAMap when ready. A null callback clears only an async node's registration.
     */
    public void setOnMapReadyCallback(final OnMapReadyCallback readyCallback) {
        if (readyCallback == null) {
            if (mSDKNode instanceof IAsyncAMap) {
                ((IAsyncAMap) mSDKNode).setOnMapReadyCallback(null);
            }
        } else if (isMapReady()) {
            readyCallback.onMapReady(RVAMap.this);
        } else if (mSDKNode instanceof IAsyncAMap) {
            ((IAsyncAMap)mSDKNode).setOnMapReadyCallback(new IAsyncAMap.IOnMapReadyCallback() {
                @Override
                public void onMapReady(IAsyncAMap map) {
                    readyCallback.onMapReady(RVAMap.this);
                }
            });
        } else {
            RVLogger.e(RVAMap.class.getSimpleName(), "setOnMapReadyCallback: can not set callback");
        }
    }

    /**
     * The SDK gets false for a null marker; otherwise it gets the listener's own return value.
     */
    public void setOnMarkerClickListener(final OnMarkerClickListener listener) {
        if (listener == null) {
            mSDKNode.setOnMarkerClickListener(null);
        } else {
            mSDKNode.setOnMarkerClickListener(new IAMap.IOnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(IMarker marker) {
                    if (marker == null) {
                        return false;
                    }
                    return listener.onMarkerClick(new RVMarker(marker));
                }
            });
        }
    }

    /**
     * All three drag events drop null markers and wrap the others in a new RVMarker each time.
     */
    public void setOnMarkerDragListener(final OnMarkerDragListener listener) {
        if (listener == null) {
            mSDKNode.setOnMarkerDragListener(null);
        } else {
            mSDKNode.setOnMarkerDragListener(new IAMap.IOnMarkerDragListener() {
                @Override
                public void onMarkerDrag(IMarker marker) {
                    if (marker == null) {
                        return;
                    }
                    listener.onMarkerDrag(new RVMarker(marker));
                }

                @Override
                public void onMarkerDragEnd(IMarker marker) {
                    if (marker == null) {
                        return;
                    }
                    listener.onMarkerDragEnd(new RVMarker(marker));
                }

                @Override
                public void onMarkerDragStart(IMarker marker) {
                    if (marker == null) {
                        return;
                    }
                    listener.onMarkerDragStart(new RVMarker(marker));
                }
            });
        }
    }

    /**
     * Only nodes that implement IMyLocationContainer receive the listener or its clearing; for
     * other nodes the call has no effect.
     */
    public void setOnMyLocationButtonClickListener(final OnMyLocationButtonClickListener listener) {
        if (listener == null) {
            if (mSDKNode instanceof IMyLocationContainer) {
                ((IMyLocationContainer)mSDKNode).setOnMyLocationButtonClickListener(null);
            }
        } else {
            if (mSDKNode instanceof IMyLocationContainer) {
                ((IMyLocationContainer)mSDKNode).setOnMyLocationButtonClickListener(new IMyLocationContainer.IOnMyLocationButtonClickListener() {
                    @Override
                    public boolean onMyLocationButtonClick() {
                        return listener.onMyLocationButtonClick();
                    }
                });
            }
        }

    }

    /**
     * POI clicks with a null POI are dropped; others are wrapped in a new RVPoi.
     */
    public void setOnPOIClickListener(final OnPOIClickListener listener) {
        if (listener == null) {
            mSDKNode.setOnPOIClickListener(null);
        } else {
            mSDKNode.setOnPOIClickListener(new IAMap.IOnPOIClickListener() {
                @Override
                public void onPOIClick(IPoi poi) {
                    if (poi == null) {
                        return;
                    }
                    listener.onPOIClick(new RVPoi(poi));
                }
            });
        }
    }

    public void setPointToCenter(int x, int y) {
        if (mSDKNode != null) {
            mSDKNode.setPointToCenter(x, y);
        }
    }

    public void setRenderMode(int renderMode) {
        mSDKNode.setRenderMode(renderMode);
    }

    public void setTrafficEnabled(boolean traffic) {
        mSDKNode.setTrafficEnabled(traffic);
    }

    public void showBuildings(boolean but) {
        if (mSDKNode != null) {
            mSDKNode.showBuildings(but);
        }
    }

    public void showMapText(boolean show) {
        mSDKNode.showMapText(show);
    }

    public final void stopAnimation() {
        mSDKNode.stopAnimation();
    }

    /**
     * Counts the move, then forwards to the SDK's callback overload on the current thread. Unlike
     * the single-argument animateCamera, this does no main-thread switch for the Google or Huawei
     * SDKs. A null callback is passed to the SDK as null.
     */
    public final void animateCamera(RVCameraUpdate update, final CancelableCallback callback) {
        mMoveCameraCounter.incrementAndGet();
        if (update == null) {
            return;
        }
        if (callback == null) {
            mSDKNode.animateCamera((ICameraUpdate) update.getSDKNode(), null);
        } else {
            mSDKNode.animateCamera((ICameraUpdate) update.getSDKNode(), new IAMap.ICancelableCallback() {
                @Override
                public void onCancel() {
                    callback.onCancel();
                }

                @Override
                public void onFinish() {
                    callback.onFinish();
                }
            });
        }
    }

    /**
     * Same as the two-argument overload, with duration passed to the SDK unchanged. A null update
     * is counted but not sent.
     */
    public final void animateCamera(RVCameraUpdate update, long duration, final CancelableCallback callback) {
        mMoveCameraCounter.incrementAndGet();
        if (update == null) {
            return;
        }
        if (callback == null) {
            mSDKNode.animateCamera((ICameraUpdate) update.getSDKNode(), duration, null);
        } else {
            mSDKNode.animateCamera((ICameraUpdate) update.getSDKNode(), duration, new IAMap.ICancelableCallback() {
                @Override
                public void onCancel() {
                    callback.onCancel();
                }

                @Override
                public void onFinish() {
                    callback.onFinish();
                }
            });
        }
    }
}
