/*
 * Bridges the abstract map interfaces to a Huawei HMS HuaweiMap. Each option or camera-update
 * argument is unwrapped with getSDKNode and forwarded only when it is the matching HMS type, and
 * SDK results are wrapped in the model Impl classes. Until onMapReady supplies the map, mSDKNode
 * is null: queries log and return a default, several setters do nothing, and the rest wrap their
 * work in a Runnable kept in mPendingActions. onMapReady stores the map, replays that queue in
 * call order, then notifies the ready callback. Markers made by addMarker are tracked so that
 * clear, camera moves and removal can notify them.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.util.Pair;
import android.view.View;

import com.alibaba.ariver.commonability.map.api.uitls.RVMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IAsyncAMap;
import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdate;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.api.IMyLocationContainer;
import com.alibaba.ariver.commonability.map.sdk.api.IProjection;
import com.alibaba.ariver.commonability.map.sdk.api.IUiSettings;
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
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygon;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolygonOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolyline;
import com.alibaba.ariver.commonability.map.sdk.api.model.IPolylineOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlay;
import com.alibaba.ariver.commonability.map.sdk.api.model.ITileOverlayOptions;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.CameraPositionImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.CircleImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.GroundOverlayImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.LatLngImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.MarkerImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.PendingMarkerImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.PoiImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.PolygonImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.PolylineImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.TileOverlayImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.tools.BitmapUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.LocationSource;
import com.huawei.hms.maps.Projection;
import com.huawei.hms.maps.UiSettings;
import com.huawei.hms.maps.model.BitmapDescriptorFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.Circle;
import com.huawei.hms.maps.model.CircleOptions;
import com.huawei.hms.maps.model.GroundOverlay;
import com.huawei.hms.maps.model.GroundOverlayOptions;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.PointOfInterest;
import com.huawei.hms.maps.model.Polygon;
import com.huawei.hms.maps.model.PolygonOptions;
import com.huawei.hms.maps.model.Polyline;
import com.huawei.hms.maps.model.PolylineOptions;
import com.huawei.hms.maps.model.TileOverlay;
import com.huawei.hms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One wrapper per map serves as both the map and the my-location container, and its onMapReady
 * override is where deferred work is flushed. Most deferrable methods follow one pattern: build a
 * Runnable that re-checks mSDKNode, queue it if the map is absent, and otherwise run it at once on
 * the caller's thread. addMarker differs because it returns a value, so it uses a Callable and a
 * placeholder marker instead.
 */
public class HWMapImpl  extends HWMapSDKNode<HuaweiMap> implements IAsyncAMap<HuaweiMap>, IMyLocationContainer {

    private static final String TAG = "HWMapImpl";

    // actions queued while the map is not ready yet, run in onMapReady
    protected List<Runnable> mPendingActions = new CopyOnWriteArrayList<>();

    /**
     * Built lazily by getUiSettings and reused on later calls; it stays null while the SDK returns
     * no settings, so each call tries again.
     */
    protected UiSettingsImpl mUiSettings;
    /**
     * Markers created by addMarker, each attached to this wrapper; entries leave only through
     * onMarkerRemove or clear. The copy-on-write list lets the loops here walk a snapshot even if
     * a marker is added or removed during the walk.
     */
    protected List<MarkerImpl> mMarkerList = new CopyOnWriteArrayList<>();
    
    /**
     * Stored by setOnMapReadyCallback and invoked only from onMapReady, so a callback set after
     * the map is already ready is not called until onMapReady runs again.
     */
    protected IOnMapReadyCallback mOnMapReadyCallback;

    /**
     * The map passed here may be null; methods treat a null mSDKNode as not ready until onMapReady
     * assigns one.
     */
    public HWMapImpl(HuaweiMap map) {
        super(map);
    }

    @Override
    public int MAP_TYPE_NORMAL() {
        return 1;
    }

    @Override
    public int MAP_TYPE_SATELLITE() {
        return 2;
    }

    /**
     * Navigation, night and bus types report the same value as MAP_TYPE_NORMAL, so passing any of
     * them to setMapType gives the SDK the same map type as normal.
     */
    @Override
    public int MAP_TYPE_NAVI() {
        return 1;
    }

    @Override
    public int MAP_TYPE_NIGHT() {
        return 1;
    }

    @Override
    public int MAP_TYPE_BUS() {
        return 1;
    }

    @Override
    public int LOCATION_TYPE_LOCATE() {
        return 1;
    }

    @Override
    public ICircle addCircle(ICircleOptions options) {
        // Circles, like the other overlay adders, are not queued: before the map is ready the call
        // is logged and returns null, so nothing is drawn later when the map arrives.
        if (mSDKNode == null) {
            RVLogger.e(TAG, "addCircle: map not ready");
            return null;
        }
        // Null options, options wrapping a non-HMS object, or an SDK that returns no circle all
        // end in null rather than an exception.
        if (options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof CircleOptions) {
                Circle circle = mSDKNode.addCircle((CircleOptions) sdkNode);
                if (circle != null) {
                    return new CircleImpl(circle);
                }
            }
        }
        return null;
    }

    @Override
    public IGroundOverlay addGroundOverlay(IGroundOverlayOptions options) {
        // Same early-return rule as addCircle; an overlay requested before readiness is lost.
        if (mSDKNode == null) {
            RVLogger.e(TAG, "addGroundOverlay: map not ready");
            return null;
        }
        if (options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof GroundOverlayOptions) {
                GroundOverlayOptions groundOverlayOptions = (GroundOverlayOptions) sdkNode;
                // When the caller set no image, a transparent bitmap from BitmapUtils is installed
                // on the caller's own options object before adding, so the overlay is still
                // created; those options stay modified afterwards.
                if (groundOverlayOptions.getImage() == null) {
                    groundOverlayOptions.image(BitmapDescriptorFactory.fromBitmap(BitmapUtils.getTransparentImage()));
                }
                GroundOverlay groundOverlay = mSDKNode.addGroundOverlay(groundOverlayOptions);
                if (groundOverlay != null) {
                    return new GroundOverlayImpl(groundOverlay);
                }
            }
        }
        return null;
    }

    @Override
    public IMarker addMarker(IMarkerOptions options) {
        // The add logic lives in a Callable so one body serves both paths: run now through
        // RVMapUtils.callOnMain when ready, or later from the pending queue. It re-checks mSDKNode
        // when it runs, attaches the new MarkerImpl to this map and records it in mMarkerList so
        // clear, camera moves and onMarkerRemove reach it.
        Callable<IMarker> addMarkerCall = new Callable<IMarker>() {
            @Override
            public IMarker call() throws Exception {
                if (mSDKNode != null && options != null) {
                    Object sdkNode = options.getSDKNode();
                    if (sdkNode instanceof MarkerOptions) {
                        Marker marker = mSDKNode.addMarker((MarkerOptions) sdkNode);
                        if (marker != null) {
                            MarkerImpl markerImpl = new MarkerImpl(marker);
                            markerImpl.onAttach(HWMapImpl.this);
                            mMarkerList.add(markerImpl);
                            return markerImpl;
                        }
                    }
                }
                return null;
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "addMarker: map not ready");
            // Unlike the other adders, an early marker request is not dropped. The caller gets a
            // PendingMarkerImpl placeholder now, and when onMapReady replays the queued action,
            // the real marker (or null if adding failed) is handed to it through onMarkerReady.
            final PendingMarkerImpl pMarker = new PendingMarkerImpl();
            Runnable pendingAction = new Runnable() {
                @Override
                public void run() {
                    // The catch keeps a failure in this one marker from escaping the replay loop
                    // in onMapReady, so later queued actions still run.
                    try {
                        IMarker marker = addMarkerCall.call();
                        pMarker.onMarkerReady(marker);
                    } catch (Throwable t) {
                        RVLogger.e(TAG, t);
                    }
                }
            };
            mPendingActions.add(pendingAction);
            return pMarker;
        }
        
        // Returns whatever callOnMain yields for the Callable: the attached MarkerImpl, or null
        // for null options, non-HMS options or a missing SDK marker.
        return RVMapUtils.<IMarker>callOnMain(addMarkerCall);
    }

    @Override
    public IPolygon addPolygon(IPolygonOptions options) {
        // Same rule as addCircle: no queueing, and null when not ready or when the options do not
        // wrap HMS PolygonOptions.
        if (mSDKNode == null) {
            RVLogger.e(TAG, "addPolygon: map not ready");
            return null;
        }
        if (options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof PolygonOptions) {
                Polygon polygon = mSDKNode.addPolygon((PolygonOptions) sdkNode);
                if (polygon != null) {
                    return new PolygonImpl(polygon);
                }
            }
        }
        return null;
    }

    @Override
    public IPolyline addPolyline(IPolylineOptions options) {
        // Polylines follow the same early-return rule; they are neither queued nor tracked.
        if (mSDKNode == null) {
            RVLogger.e(TAG, "addPolyline: map not ready");
            return null;
        }
        if (options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof PolylineOptions) {
                Polyline polyline = mSDKNode.addPolyline((PolylineOptions) sdkNode);
                if (polyline != null) {
                    return new PolylineImpl(polyline);
                }
            }
        }
        return null;
    }

    @Override
    public ITileOverlay addTileOverlay(ITileOverlayOptions options) {
        // Tile overlays follow the same early-return rule, and the returned TileOverlayImpl is not
        // tracked by this class.
        if (mSDKNode == null) {
            RVLogger.e(TAG, "addTileOverlay: map not ready");
            return null;
        }
        if (options != null) {
            Object sdkNode = options.getSDKNode();
            if (sdkNode instanceof TileOverlayOptions) {
                TileOverlay tileOverlay = mSDKNode.addTileOverlay((TileOverlayOptions) sdkNode);
                if (tileOverlay != null) {
                    return new TileOverlayImpl(tileOverlay);
                }
            }
        }
        return null;
    }

    @Override
    public void animateCamera(final ICameraUpdate cameraUpdate) {
        // The Runnable repeats the null checks because it may run much later, from onMapReady. A
        // null update, or one not wrapping an HMS CameraUpdate, is ignored silently.
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null && cameraUpdate != null) {
                    Object sdkNode = cameraUpdate.getSDKNode();
                    if (sdkNode instanceof CameraUpdate) {
                        mSDKNode.animateCamera((CameraUpdate) sdkNode);
                    }
                }
            }
        };
        // Queued updates keep their order, so an animateCamera followed by a moveCamera before
        // readiness replays as the same two steps in that sequence.
        if (mSDKNode == null) {
            RVLogger.e(TAG, "animateCamera: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public Pair<Float, ILatLng> calculateZoomToSpanLevel(int width, int height, int paddingLeft, int paddingTop, ILatLng southwest, ILatLng northeast) {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "calculateZoomToSpanLevel: map not ready");
            return null;
        }
        return null;
    }

    @Override
    public void clear() {
        // Tracked markers are detached and forgotten before the SDK clears its overlays, so
        // mMarkerList empties together with the map.
        Runnable action = new Runnable() {
            @Override
            public void run() {
                for (MarkerImpl markerImpl : mMarkerList) {
                    markerImpl.onDetach();
                }
                mMarkerList.clear();
                if (mSDKNode != null) {
                    mSDKNode.clear();
                }
            }
        };
        // Because the queue runs in order, a clear requested before readiness removes only what
        // was queued ahead of it. With addMarker(A), clear(), addMarker(B) queued, replay leaves
        // only B on the map and in mMarkerList.
        if (mSDKNode == null) {
            RVLogger.e(TAG, "clear: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public ICameraPosition getCameraPosition() {
        // Before the map is ready, callers get a fixed position at latitude 0, longitude 0 with
        // zoom, tilt and bearing 0 instead of null. The Callable falls back to the same value if
        // the SDK returns none.
        if (mSDKNode == null) {
            RVLogger.e(TAG, "getCameraPosition: map not ready");
            return new CameraPositionImpl(new CameraPosition(new LatLng(0, 0), 0, 0, 0));
        }
        return RVMapUtils.callOnMain(new Callable<ICameraPosition>() {
            @Override
            public ICameraPosition call() throws Exception {
                if (mSDKNode != null) {
                    CameraPosition cameraPosition = mSDKNode.getCameraPosition();
                    if (cameraPosition != null) {
                        return new CameraPositionImpl(cameraPosition);
                    }
                }
                return new CameraPositionImpl(new CameraPosition(new LatLng(0, 0), 0, 0, 0));
            }
        });
    }

    @Override
    public List<IMarker> getMapScreenMarkers() {
        // The result is a fresh copy, empty when not ready. It holds exactly the markers tracked
        // in mMarkerList, whatever their on-screen visibility, and changing it does not change the
        // tracked set.
        List<IMarker> result = new ArrayList<>();
        if (mSDKNode == null) {
            RVLogger.e(TAG, "getMapScreenMarkers: map not ready");
            return result;
        }
        result.addAll(mMarkerList);
        return result;
    }

    @Override
    public void getMapScreenShot(final IAMap.IOnMapScreenShotListener listener) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    // A null listener still triggers a snapshot, passing a null callback to the
                    // SDK, so the bitmap is delivered nowhere.
                    if (listener == null) {
                        mSDKNode.snapshot(null);
                    } else {
                        mSDKNode.snapshot(new HuaweiMap.SnapshotReadyCallback() {
                            @Override
                            public void onSnapshotReady(Bitmap bitmap) {
                                // The bitmap is forwarded as the SDK delivers it, including null
                                // if the SDK supplies none.
                                listener.onMapScreenShot(bitmap);
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "getMapScreenShot: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public int getMapType() {
        // Falls back to 1, the value MAP_TYPE_NORMAL reports, while no map exists.
        if (mSDKNode == null) {
            RVLogger.e(TAG, "getMapType: map not ready");
            return 1;
        }
        return mSDKNode.getMapType();
    }

    @Override
    public float getMaxZoomLevel() {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "getMaxZoomLevel: map not ready");
            // Zero is returned for both zoom limits while not ready; only isMapReady tells this
            // apart from a real limit of 0.
            return 0;
        }
        return mSDKNode.getMaxZoomLevel();
    }

    @Override
    public float getMinZoomLevel() {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "getMinZoomLevel: map not ready");
            return 0;
        }
        return mSDKNode.getMinZoomLevel();
    }

    @Override
    public IProjection getProjection() {
        // Returns null before readiness or when the SDK has no projection; otherwise each call
        // builds a new ProjectionImpl around the SDK projection.
        if (mSDKNode == null) {
            RVLogger.e(TAG, "getProjection: map not ready");
            return null;
        }
        if (mSDKNode != null) {
            Projection projection = mSDKNode.getProjection();
            if (projection != null) {
                return new ProjectionImpl(projection);
            }
        }
        return null;
    }

    @Override
    public float[] getProjectionMatrix() {
        return null;
    }

    @Override
    public float getScalePerPixel() {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "getScalePerPixel: map not ready");
        }
        return 0;
    }

    @Override
    public IUiSettings getUiSettings() {
        // Returns null before readiness, so callers need a null check even though the wrapper is
        // cached once built.
        if (mSDKNode == null) {
            RVLogger.e(TAG, "getUiSettings: map not ready");
            return null;
        }
        if (mUiSettings == null) {
            UiSettings uiSettings = mSDKNode.getUiSettings();
            if (uiSettings != null) {
                mUiSettings = new UiSettingsImpl(uiSettings);
            }
        }
        return mUiSettings;
    }

    @Override
    public float[] getViewMatrix() {
        return null;
    }

    @Override
    public boolean isMapReady() {
        // Readiness means only that onMapReady stored a non-null map; an onMapReady with null
        // keeps this false.
        return mSDKNode != null;
    }

    @Override
    public void moveCamera(final ICameraUpdate cameraUpdate) {
        // Same deferred pattern as animateCamera, but the SDK jumps to the new camera without
        // animating; queued moves replay in call order with the other deferred actions.
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null && cameraUpdate != null) {
                    Object sdkNode = cameraUpdate.getSDKNode();
                    if (sdkNode instanceof CameraUpdate) {
                        mSDKNode.moveCamera((CameraUpdate) sdkNode);
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "moveCamera: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void removeCache() {

    }

    @Override
    public void setCustomMapStyle(ICustomMapStyleOptions customMapStyleOptions) {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setCustomMapStyle: map not ready");
            return;
        }
    }

    @Override
    public void setCustomMapStyleID(String id) {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setCustomMapStyleID: map not ready");
            return;
        }
    }

    @Override
    public void setCustomMapStylePath(String path) {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setCustomMapStylePath: map not ready");
            return;
        }
    }

    @Override
    public void setCustomRender(IAMap.ICustomRender render) {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setCustomRender: map not ready");
            return;
        }
    }

    @Override
    public void setCustomTextureResourcePath(String path) {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setCustomTextureResourcePath: map not ready");
            return;
        }
    }

    @Override
    public void setInfoWindowAdapter(final IAMap.IInfoWindowAdapter infoWindowAdapter) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    // Null clears the SDK adapter rather than being ignored; every SDK listener
                    // setter below follows the same null-clears rule.
                    if (infoWindowAdapter == null) {
                        mSDKNode.setInfoWindowAdapter(null);
                    } else {
                        // Each SDK callback wraps the Marker in a fresh MarkerImpl. It is not the
                        // tracked instance from mMarkerList and is not attached to this map, so a
                        // reference comparison with markers returned by addMarker fails.
                        mSDKNode.setInfoWindowAdapter(new HuaweiMap.InfoWindowAdapter() {
                            @Override
                            public View getInfoContents(Marker marker) {
                                if (marker != null) {
                                    return infoWindowAdapter.getInfoContents(new MarkerImpl(marker));
                                }
                                return null;
                            }

                            @Override
                            public View getInfoWindow(Marker marker) {
                                if (marker != null) {
                                    return infoWindowAdapter.getInfoWindow(new MarkerImpl(marker));
                                }
                                return null;
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setInfoWindowAdapter: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void setLocationSource(final IAMap.ILocationSource locationSource) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (locationSource == null) {
                        mSDKNode.setLocationSource(null);
                    } else {
                        // The SDK LocationSource is adapted both ways. When the SDK activates it,
                        // the caller's source receives an IOnLocationChangedListener that sends
                        // each Location back to the SDK listener, and deactivate is passed
                        // straight through.
                        mSDKNode.setLocationSource(new LocationSource() {
                            @Override
                            public void activate(OnLocationChangedListener onLocationChangedListener) {
                                // A null SDK listener is forwarded to the caller's source as null
                                // rather than wrapped.
                                if (onLocationChangedListener == null) {
                                    locationSource.activate(null);
                                } else {
                                    locationSource.activate(new IAMap.IOnLocationChangedListener() {
                                        @Override
                                        public void onLocationChanged(Location location) {
                                            onLocationChangedListener.onLocationChanged(location);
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
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setLocationSource: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void setMapCustomEnable(boolean mapCustomEnable) {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setMapCustomEnable: map not ready");
            return;
        }
    }

    @Override
    public void setMapStatusLimits(ILatLngBounds limits) {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setMapStatusLimits: map not ready");
            return;
        }
    }

    @Override
    public boolean setMapTheme(Context context, int resId) {
        // Returns false before readiness, since no style can be applied yet.
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setMapTheme: map not ready");
            return false;
        }
        // A resId of -1 clears the style by passing null to setMapStyle. Any other id is loaded as
        // a raw style resource from the given context, and the SDK's success flag is returned.
        if (resId == -1) {
            return mSDKNode.setMapStyle(null);
        }
        return mSDKNode.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, resId));
    }

    @Override
    public void setMapType(final int mapType) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    // The value goes to the SDK unchanged; no translation from the MAP_TYPE values
                    // happens here.
                    mSDKNode.setMapType(mapType);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setMapType: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void setMaxZoomLevel(final float zoom) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    // Sets the SDK's maximum zoom preference. The queued copy captures the value
                    // at call time, so several early calls replay in order and the last one wins.
                    mSDKNode.setMaxZoomPreference(zoom);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setMaxZoomLevel: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void setMinZoomLevel(final float zoom) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    // Sets the SDK's minimum zoom preference, with the same capture and last-wins
                    // replay as setMaxZoomLevel.
                    mSDKNode.setMinZoomPreference(zoom);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setMinZoomLevel: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    @SuppressLint("MissingPermission")
    public void setMyLocationEnabled(final boolean enabled) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    // Any Throwable from the SDK is logged rather than thrown. This matters during
                    // replay in onMapReady, where an escaping exception would stop the remaining
                    // queued actions. The missing-permission lint warning is suppressed on this
                    // method.
                    try {
                        mSDKNode.setMyLocationEnabled(enabled);
                    } catch (Throwable t) {
                        RVLogger.e(TAG, t);
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setMyLocationEnabled: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void setMyLocationStyle(IMyLocationStyle locationStyle) {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setMyLocationStyle: map not ready");
            return;
        }
    }

    @Override
    public void setMyLocationType(int type) {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setMyLocationType: map not ready");
            return;
        }
    }

    @Override
    public void setOnCameraChangeListener(final IAMap.IOnCameraChangeListener listener) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    // Null removes all three SDK camera listeners at once.
                    if (listener == null) {
                        mSDKNode.setOnCameraMoveStartedListener(null);
                        mSDKNode.setOnCameraMoveListener(null);
                        mSDKNode.setOnCameraIdleListener(null);
                    } else {
                        // Move start and each move frame both refresh mLastCameraPosition and
                        // report onCameraChange. For example, a pan starting at zoom 10 with
                        // frames at 11 and 12 reports 10, 11 and 12; the idle callback then
                        // reports 12 through onCameraChangeFinish and clears the stored value.
                        mSDKNode.setOnCameraMoveStartedListener(new HuaweiMap.OnCameraMoveStartedListener() {
                            @Override
                            public void onCameraMoveStarted(int i) {
                                mLastCameraPosition = mSDKNode.getCameraPosition();
                                listener.onCameraChange(new CameraPositionImpl(mLastCameraPosition));
                            }
                        });
                        mSDKNode.setOnCameraMoveListener(new HuaweiMap.OnCameraMoveListener() {
                            @Override
                            public void onCameraMove() {
                                mLastCameraPosition = mSDKNode.getCameraPosition();
                                listener.onCameraChange(new CameraPositionImpl(mLastCameraPosition));
                                // Only on move frames, not at move start, each tracked marker
                                // receives onCameraChange, iterating a snapshot of the
                                // copy-on-write list.
                                for (MarkerImpl impl : mMarkerList) {
                                    impl.onCameraChange();
                                }
                            }
                        });
                        mSDKNode.setOnCameraIdleListener(new HuaweiMap.OnCameraIdleListener() {
                            @Override
                            public void onCameraIdle() {
                                // Reports the position stored by the latest move-started or move
                                // event, or the current camera if none was stored, then resets it
                                // to null for the next gesture.
                                listener.onCameraChangeFinish(new CameraPositionImpl(mLastCameraPosition != null
                                        ? mLastCameraPosition : mSDKNode.getCameraPosition()));
                                mLastCameraPosition = null;
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setOnCameraChangeListener: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void setOnInfoWindowClickListener(final IAMap.IOnInfoWindowClickListener listener) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnInfoWindowClickListener(null);
                    } else {
                        mSDKNode.setOnInfoWindowClickListener(new HuaweiMap.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick(Marker marker) {
                                if (marker != null) {
                                    // The click is reported with a fresh untracked MarkerImpl, and
                                    // clicks without a marker are dropped.
                                    listener.onInfoWindowClick(new MarkerImpl(marker));
                                }
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setOnInfoWindowClickListener: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void setOnMapClickListener(final IAMap.IOnMapClickListener listener) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnMapClickListener(null);
                    } else {
                        mSDKNode.setOnMapClickListener(new HuaweiMap.OnMapClickListener() {
                            @Override
                            public void onMapClick(LatLng latLng) {
                                // Clicks arriving without a position are dropped rather than
                                // reported.
                                if (latLng != null) {
                                    listener.onMapClick(new LatLngImpl(latLng));
                                }
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setOnMapClickListener: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void setOnMapLoadedListener(final IAMap.IOnMapLoadedListener listener) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnMapLoadedCallback(null);
                    } else {
                        mSDKNode.setOnMapLoadedCallback(new HuaweiMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {
                                // Called each time the SDK reports the map loaded; the listener
                                // gets no arguments.
                                listener.onMapLoaded();
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setOnMapLoadedListener: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void setOnMapReadyCallback(IOnMapReadyCallback onMapReadyCallback) {
        // Only stores the callback; it runs later from onMapReady and is not invoked immediately
        // even if the map is already ready.
        this.mOnMapReadyCallback = onMapReadyCallback;
    }

    @Override
    public void setOnMarkerClickListener(final IAMap.IOnMarkerClickListener listener) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnMarkerClickListener(null);
                    } else {
                        mSDKNode.setOnMarkerClickListener(new HuaweiMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(Marker marker) {
                                // A null marker counts as unhandled and returns false; otherwise
                                // the caller's boolean goes back to the SDK, which treats true as
                                // the click being consumed.
                                if (marker != null) {
                                    return listener.onMarkerClick(new MarkerImpl(marker));
                                }
                                return false;
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setOnMarkerClickListener: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void setOnMarkerDragListener(final IAMap.IOnMarkerDragListener listener) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnMarkerDragListener(null);
                    } else {
                        // Drag start, drag and drag end map one to one onto the caller's listener;
                        // callbacks without a marker are skipped without notice.
                        mSDKNode.setOnMarkerDragListener(new HuaweiMap.OnMarkerDragListener() {
                            @Override
                            public void onMarkerDrag(Marker marker) {
                                if (marker != null) {
                                    listener.onMarkerDrag(new MarkerImpl(marker));
                                }
                            }

                            @Override
                            public void onMarkerDragEnd(Marker marker) {
                                if (marker != null) {
                                    listener.onMarkerDragEnd(new MarkerImpl(marker));
                                }
                            }

                            @Override
                            public void onMarkerDragStart(Marker marker) {
                                if (marker != null) {
                                    listener.onMarkerDragStart(new MarkerImpl(marker));
                                }
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setOnMarkerDragListener: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void setOnMyLocationButtonClickListener(final IMyLocationContainer.IOnMyLocationButtonClickListener listener) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnMyLocationButtonClickListener(null);
                    } else {
                        mSDKNode.setOnMyLocationButtonClickListener(new HuaweiMap.OnMyLocationButtonClickListener() {
                            @Override
                            public boolean onMyLocationButtonClick() {
                                // The caller's return value goes back to the SDK unchanged.
                                return listener.onMyLocationButtonClick();
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setOnMyLocationButtonClickListener: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void setOnPOIClickListener(final IAMap.IOnPOIClickListener listener) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnPoiClickListener(null);
                    } else {
                        mSDKNode.setOnPoiClickListener(new HuaweiMap.OnPoiClickListener() {
                            @Override
                            public void onPoiClick(PointOfInterest pointOfInterest) {
                                // Each point of interest is wrapped in a PoiImpl; a null one is
                                // skipped.
                                if (pointOfInterest != null) {
                                    listener.onPOIClick(new PoiImpl(pointOfInterest));
                                }
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setOnPOIClickListener: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void setPointToCenter(int x, int y) {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setPointToCenter: map not ready");
            return;
        }
    }

    @Override
    public void setRenderMode(int mode) {
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setRenderMode: map not ready");
            return;
        }
    }

    @Override
    public void setTrafficEnabled(final boolean enable) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    // The flag is applied as given, and a queued call replays with the value
                    // captured at call time.
                    mSDKNode.setTrafficEnabled(enable);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "setTrafficEnabled: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void showBuildings(final boolean enable) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    // Sets the SDK's buildings layer flag, deferred like the other setters when
                    // the map is absent.
                    mSDKNode.setBuildingsEnabled(enable);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "showBuildings: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void showMapText(boolean show) {
        // Only logs at debug level: the flag is ignored whatever its value, and nothing is queued.
        RVLogger.d(TAG, "showMapText huawei map sdk not support");
    }

    @Override
    public void stopAnimation() {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    // A queued stop replays after any earlier queued animateCamera, so an
                    // animation requested and then stopped before readiness is started and then
                    // stopped during replay.
                    mSDKNode.stopAnimation();
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "stopAnimation: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }
    
    @Override
    public void onMapReady(HuaweiMap map) {
        // The map is stored before the queue replays because every queued Runnable re-checks
        // mSDKNode; if it were assigned afterwards, they would all do nothing. With mSDKNode set,
        // calls made during replay also run directly instead of queueing again.
        mSDKNode = map;
        if (map != null) {
            try {
                // Hides the SDK's own my-location button; a failure reaching the UI settings is
                // logged so readiness continues.
                map.getUiSettings().setMyLocationButtonEnabled(false);
            } catch (Throwable t) {
                RVLogger.e(TAG, t);
            }
        }
        // Replay walks a snapshot in insertion order, and clear then drops everything, including
        // any entries added while it ran. If the map is null, each action finds mSDKNode null and
        // does nothing, yet the queue is still emptied: those requests are lost, and a
        // PendingMarkerImpl receives null.
        if (!mPendingActions.isEmpty()) {
            for (Runnable pendingAction : mPendingActions) {
                pendingAction.run();
            }
            mPendingActions.clear();
        }
        // The ready callback fires after replay, so it sees the map with every queued setting and
        // marker already applied.
        if (mOnMapReadyCallback != null) {
            mOnMapReadyCallback.onMapReady(this);
        }
    }

    @Override
    public void animateCamera(final ICameraUpdate cameraUpdate, final IAMap.ICancelableCallback callback) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null && cameraUpdate != null) {
                    Object sdkNode = cameraUpdate.getSDKNode();
                    if (sdkNode instanceof CameraUpdate) {
                        HuaweiMap.CancelableCallback cancelableCallback = null;
                        // The caller's cancelable callback is adapted to the SDK one; a null
                        // callback passes null, so the animation runs unobserved.
                        if (callback != null) {
                            cancelableCallback = new HuaweiMap.CancelableCallback() {
                                @Override
                                public void onCancel() {
                                    callback.onCancel();
                                }

                                @Override
                                public void onFinish() {
                                    callback.onFinish();
                                }
                            };
                        }
                        // Called without a duration, so the SDK chooses the animation length.
                        mSDKNode.animateCamera((CameraUpdate) sdkNode, cancelableCallback);
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "animateCamera: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    @Override
    public void animateCamera(final ICameraUpdate cameraUpdate, long duration, final IAMap.ICancelableCallback callback) {
        // The long duration is narrowed to int before queuing: 1500L stays 1500, while values
        // beyond Integer.MAX_VALUE wrap around, so 2147483648L becomes -2147483648.
        final int durationMs = (int) duration;
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null && cameraUpdate != null) {
                    Object sdkNode = cameraUpdate.getSDKNode();
                    if (sdkNode instanceof CameraUpdate) {
                        HuaweiMap.CancelableCallback cancelableCallback = null;
                        if (callback != null) {
                            cancelableCallback = new HuaweiMap.CancelableCallback() {
                                @Override
                                public void onCancel() {
                                    callback.onCancel();
                                }

                                @Override
                                public void onFinish() {
                                    callback.onFinish();
                                }
                            };
                        }
                        // Uses the narrowed duration with the same callback adaptation as the
                        // two-argument overload.
                        mSDKNode.animateCamera((CameraUpdate) sdkNode, durationMs, cancelableCallback);
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e(TAG, "animateCamera: map not ready");
            mPendingActions.add(action);
            return;
        }
        action.run();
    }

    /**
     * Shared by the camera listeners: set on move start and on every move frame, then read and
     * reset to null on idle. A null value makes idle read the live camera instead.
     */
    protected CameraPosition mLastCameraPosition;
    
    /**
     * Detaches the marker first and then removes it from mMarkerList, so it stops receiving camera
     * changes and is not touched by a later clear. A marker that is not tracked is still detached,
     * and the list stays unchanged.
     */
    public void onMarkerRemove(MarkerImpl impl) {
        impl.onDetach();
        mMarkerList.remove(impl);
    }
}
