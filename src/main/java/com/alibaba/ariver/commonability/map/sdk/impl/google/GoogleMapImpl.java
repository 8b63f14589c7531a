/*
 * Adapts a Google Maps GoogleMap to the IAsyncAMap and IMyLocationContainer map interfaces. It
 * turns the wrapper option and update types into SDK objects, and turns SDK callbacks back into
 * calls on wrapper listeners. While no map is present, most setters and commands are wrapped as
 * Runnables and queued in mPendingActions. onMapReady then stores the map, replays that queue in
 * call order, empties it and only then notifies the ready callback. The overlay adders other than
 * addMarker, and the getters, do not queue: they return null or a default value while no map is
 * set. Markers created through addMarker are tracked in mMarkerList so that clear, onMarkerRemove
 * and camera-move events can reach them.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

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
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.CameraPositionImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.CircleImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.GroundOverlayImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.LatLngImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.MarkerImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.PendingMarkerImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.PoiImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.PolygonImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.PolylineImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.TileOverlayImpl;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PointOfInterest;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the Google map in the inherited mSDKNode field, and a null mSDKNode is the not-ready state
 * that the methods below test for. The same test is repeated inside each queued Runnable, so
 * deferred work does nothing if mSDKNode is still null when the queue is replayed.
 */
public class GoogleMapImpl extends GoogleMapSDKNode<GoogleMap> implements IAsyncAMap<GoogleMap>, IMyLocationContainer {
    /**
     * Markers created by addMarker, in creation order. Wrappers built inside click, drag and
     * info-window callbacks are new MarkerImpl objects and are never added here, so they get no
     * onCameraChange or onDetach calls from this class.
     */
    protected List<MarkerImpl> mMarkerList = new CopyOnWriteArrayList<>();
    /**
     * Holds work deferred while the map is null; onMapReady replays it first in, first out.
     * Because the list is copy-on-write, iteration runs over a snapshot, so an item appended
     * during the replay neither disturbs the loop nor runs in it.
     */
    protected List<Runnable> mPendingActions = new CopyOnWriteArrayList<>();
    /**
     * Set by setOnMapReadyCallback and invoked on each onMapReady call while it is non-null, after
     * the queued actions have run.
     */
    protected IAsyncAMap.IOnMapReadyCallback mOnMapReadyCallback;
    /**
     * The camera position saved by the move-started and move listeners and read by the idle
     * listener. onCameraIdle resets it to null so that the next gesture starts with nothing
     * stored.
     */
    protected CameraPosition mLastCameraPosition;
    /**
     * Built lazily by getUiSettings and then reused, so every later caller shares one wrapper
     * around the SDK UiSettings.
     */
    protected UiSettingsImpl mUiSettings;

    /**
     * If this leaves mSDKNode null, the instance stays not ready until onMapReady supplies a map.
     */
    public GoogleMapImpl(GoogleMap map) {
        super(map);
    }

    @Override
    public ICircle addCircle(ICircleOptions options) {
        // Not queued: before the map is ready this returns null instead of deferring the circle.
        // Null options, or options whose SDK node is not a CircleOptions, also yield null. The
        // returned CircleImpl is not tracked by this class.
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "addCircle: map not ready");
            return null;
        }
        if (options != null && options.getSDKNode() instanceof CircleOptions) {
            Circle circle = mSDKNode.addCircle((CircleOptions) options.getSDKNode());
            return new CircleImpl(circle);
        }
        return null;
    }

    @Override
    public IGroundOverlay addGroundOverlay(IGroundOverlayOptions options) {
        // Returns null when the map is not ready, when the options are null or hold no
        // GroundOverlayOptions, or when the SDK returns no overlay; only a real overlay gets
        // wrapped.
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "addGroundOverlay: map not ready");
            return null;
        }
        if (options != null && options.getSDKNode() instanceof GroundOverlayOptions) {
            GroundOverlay groundOverlay = mSDKNode.addGroundOverlay((GroundOverlayOptions) options.getSDKNode());
            return groundOverlay != null ? new GroundOverlayImpl(groundOverlay) : null;
        }
        return null;
    }

    @Override
    public IMarker addMarker(final IMarkerOptions options) {
        // Built first so that the same steps serve both the immediate path and the deferred one.
        // It re-reads mSDKNode because, when deferred, it runs later from onMapReady.
        final Callable<IMarker> addMarkerCall = new Callable<IMarker>() {
            @Override
            public IMarker call() throws Exception {
                if (mSDKNode != null && options != null && options.getSDKNode() instanceof MarkerOptions) {
                    Marker marker = mSDKNode.addMarker((MarkerOptions) options.getSDKNode());
                    if (marker != null) {
                        MarkerImpl markerImpl = new MarkerImpl(marker);
                        // Linking the wrapper to this map and recording it in mMarkerList lets
                        // clear, onMarkerRemove and the camera-move listener reach it later.
                        markerImpl.onAttach(GoogleMapImpl.this);
                        mMarkerList.add(markerImpl);
                        return markerImpl;
                    }
                }
                return null;
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "addMarker: map not ready");
            // The caller gets a placeholder at once. When onMapReady replays the queue, the real
            // marker is handed to it through onMarkerReady, or null if the options were unusable.
            final PendingMarkerImpl pMarker = new PendingMarkerImpl();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Errors are caught and logged here, so one failing marker does not abort
                    // onMapReady's loop over the remaining queued actions.
                    try {
                        IMarker marker = addMarkerCall.call();
                        pMarker.onMarkerReady(marker);
                    } catch (Throwable e) {
                        RVLogger.e("GoogleMapImpl", e);
                    }
                }
            };
            mPendingActions.add(runnable);
            return pMarker;
        } else {
            // With a map present, the callable goes through RVMapUtils.callOnMain and its result
            // is returned directly, so the caller receives the MarkerImpl itself rather than a
            // placeholder.
            return RVMapUtils.callOnMain(addMarkerCall);
        }
    }

    @Override
    public IPolygon addPolygon(IPolygonOptions options) {
        // Same pattern as addCircle: nothing is queued, and the result is null when the map is not
        // ready or the options do not carry PolygonOptions.
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "addPolygon: map not ready");
            return null;
        }
        if (options != null && options.getSDKNode() instanceof PolygonOptions) {
            Polygon polygon = mSDKNode.addPolygon((PolygonOptions) options.getSDKNode());
            return new PolygonImpl(polygon);
        }
        return null;
    }

    @Override
    public IPolyline addPolyline(IPolylineOptions options) {
        // Same pattern as addPolygon, for PolylineOptions; the PolylineImpl returned is not
        // tracked in mMarkerList or anywhere else here.
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "addPolyline: map not ready");
            return null;
        }
        if (options != null && options.getSDKNode() instanceof PolylineOptions) {
            Polyline polyline = mSDKNode.addPolyline((PolylineOptions) options.getSDKNode());
            return new PolylineImpl(polyline);
        }
        return null;
    }

    @Override
    public ITileOverlay addTileOverlay(ITileOverlayOptions options) {
        // Besides the not-ready and wrong-options cases, this is also null when the SDK hands back
        // no overlay.
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "addTileOverlay: map not ready");
            return null;
        }
        if (options != null && options.getSDKNode() instanceof TileOverlayOptions) {
            TileOverlay tileOverlay = mSDKNode.addTileOverlay((TileOverlayOptions) options.getSDKNode());
            return tileOverlay != null ? new TileOverlayImpl(tileOverlay) : null;
        }
        return null;
    }

    @Override
    public void animateCamera(final ICameraUpdate cameraUpdate) {
        // Queued when the map is not ready, so a camera change requested before the map exists
        // still happens, in call order, once onMapReady replays the queue.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // A null update, or one whose SDK node is not a CameraUpdate, is skipped without
                // any log entry.
                if (mSDKNode != null && cameraUpdate != null && cameraUpdate.getSDKNode() instanceof CameraUpdate) {
                    mSDKNode.animateCamera((CameraUpdate) cameraUpdate.getSDKNode());
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "animateCamera: map not ready");
            mPendingActions.add(runnable);
        } else {
            // With a map present, the Runnable runs directly on the calling thread, not through
            // RVMapUtils.callOnMain as addMarker does.
            runnable.run();
        }
    }

    @Override
    public Pair<Float, ILatLng> calculateZoomToSpanLevel(int mapWidth, int mapHeight, int paddingX, int paddingY, ILatLng center, ILatLng centerPoint) {
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "calculateZoomToSpanLevel: map not ready");
        }
        return null;
    }

    @Override
    public void clear() {
        // Detaches and forgets all tracked markers before clearing the SDK map. When queued, it
        // runs in order with other deferred calls: for example, addMarker followed by clear, both
        // before the map is ready, creates the marker on replay and then removes it immediately.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The list is copy-on-write, so iterating it while onMarkerRemove edits it cannot
                // throw ConcurrentModificationException.
                for (MarkerImpl markerImpl : mMarkerList) {
                    markerImpl.onDetach();
                }
                mMarkerList.clear();
                if (mSDKNode != null) {
                    mSDKNode.clear();
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "clear: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }


    @Override
    public ICameraPosition getCameraPosition() {
        // Not queued. While no map exists, this returns a placeholder camera at latitude 0,
        // longitude 0, with zoom, tilt and bearing all 0. Otherwise the SDK position is read
        // through RVMapUtils.callOnMain.
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "getCameraPosition: map not ready");
            return new CameraPositionImpl(new CameraPosition(new LatLng(0, 0), 0.0f, 0.0f, 0.0f));
        }
        return RVMapUtils.callOnMain(new Callable<ICameraPosition>() {
            @Override
            public ICameraPosition call() throws Exception {
                // Checked again because the callable may run after the outer check; the same
                // all-zero placeholder is used if mSDKNode is null by then.
                if (mSDKNode != null) {
                    CameraPosition cameraPosition = mSDKNode.getCameraPosition();
                    return new CameraPositionImpl(cameraPosition);
                }
                return new CameraPositionImpl(new CameraPosition(new LatLng(0, 0), 0.0f, 0.0f, 0.0f));
            }
        });
    }

    @Override
    public List<IMarker> getMapScreenMarkers() {
        // Returns a new list copied from mMarkerList, so callers may change it without affecting
        // tracking. It holds every marker created through addMarker regardless of where it lies on
        // screen. It is empty before the map is ready.
        List<IMarker> list = new ArrayList<>();
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "getMapScreenMarkers: map not ready");
            return list;
        } else {
            list.addAll(mMarkerList);
            return list;
        }
    }

    @Override
    public void getMapScreenShot(final IAMap.IOnMapScreenShotListener listener) {
        // Queued like the other commands. The bitmap arrives later through the SDK's
        // SnapshotReadyCallback and is passed unchanged to the listener; with a null listener, the
        // snapshot is still requested with a null callback.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.snapshot(null);
                    } else {
                        mSDKNode.snapshot(new GoogleMap.SnapshotReadyCallback() {
                            @Override
                            public void onSnapshotReady(Bitmap bitmap) {
                                listener.onMapScreenShot(bitmap);
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "getMapScreenShot: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public boolean isMapReady() {
        // Turns true once onMapReady has stored a non-null map; the methods above use the same
        // null test to decide between running and queuing.
        return mSDKNode != null;
    }

    @Override
    public int getMapType() {
        // Getters are not queued. Before the map is ready this reports MAP_TYPE_NORMAL, which is
        // 1, even if a setMapType call is waiting in the queue.
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "getMapType: map not ready");
            return MAP_TYPE_NORMAL();
        }
        return mSDKNode.getMapType();
    }

    @Override
    public float getMaxZoomLevel() {
        // Before the map is ready this returns 0 rather than a stored value; a setMaxZoomLevel
        // call queued at that time does not change this result.
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "getMaxZoomLevel: map not ready");
            return 0.0f;
        }
        return mSDKNode.getMaxZoomLevel();
    }

    @Override
    public float getMinZoomLevel() {
        // Same not-ready value of 0 as getMaxZoomLevel; after readiness the SDK's own minimum is
        // returned.
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "getMinZoomLevel: map not ready");
            return 0.0f;
        }
        return mSDKNode.getMinZoomLevel();
    }

    @Override
    public IProjection getProjection() {
        // Returns null both when the map is not ready and when the SDK gives no projection.
        // Otherwise a new ProjectionImpl is created on each call.
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "getProjection: map not ready");
            return null;
        }
        ProjectionImpl projection = null;
        if (mSDKNode != null) {
            Projection p = mSDKNode.getProjection();
            if (p != null) {
                projection = new ProjectionImpl(p);
            }
        }
        return projection;
    }

    @Override
    public float[] getProjectionMatrix() {
        return null;
    }

    @Override
    public float getScalePerPixel() {
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "getScalePerPixel: map not ready");
        }
        return 0.0f;
    }

    @Override
    public IUiSettings getUiSettings() {
        // Before readiness, null is returned and nothing is cached, so a later call still builds
        // the wrapper. After that, the cached mUiSettings is returned.
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "getUiSettings: map not ready");
            return null;
        }
        if (mUiSettings == null) {
            UiSettings uiSettings = mSDKNode.getUiSettings();
            mUiSettings = new UiSettingsImpl(uiSettings);
        }
        return mUiSettings;
    }

    @Override
    public float[] getViewMatrix() {
        return null;
    }

    @Override
    public void moveCamera(final ICameraUpdate update) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null && update != null && update.getSDKNode() instanceof CameraUpdate) {
                    mSDKNode.moveCamera((CameraUpdate) update.getSDKNode());
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "moveCamera: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * The counterpart to the attach step in addMarker: it detaches the wrapper and drops it from
     * mMarkerList, so it no longer receives camera-move updates. Removing a marker that is not in
     * the list leaves the list unchanged.
     */
    public void onMarkerRemove(MarkerImpl markerImpl) {
        markerImpl.onDetach();
        mMarkerList.remove(markerImpl);
    }

    @Override
    public void removeCache() {
    }

    @Override
    public void setCustomMapStyle(ICustomMapStyleOptions styleOptions) {
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setCustomMapStyle: map not ready");
        }
    }

    @Override
    public void setCustomMapStyleID(String styleID) {
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setCustomMapStyleID: map not ready");
        }
    }

    @Override
    public void setCustomMapStylePath(String stylePath) {
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setCustomMapStylePath: map not ready");
        }
    }

    @Override
    public void setCustomRender(IAMap.ICustomRender render) {
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setCustomRender: map not ready");
        }
    }

    @Override
    public void setCustomTextureResourcePath(String customTextureResourcePath) {
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setCustomTextureResourcePath: map not ready");
        }
    }

    @Override
    public void setInfoWindowAdapter(final IAMap.IInfoWindowAdapter infoWindowAdapter) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (infoWindowAdapter == null) {
                        mSDKNode.setInfoWindowAdapter(null);
                    } else {
                        mSDKNode.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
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
            RVLogger.e("GoogleMapImpl", "setInfoWindowAdapter: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void setLocationSource(final IAMap.ILocationSource locationSource) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (locationSource == null) {
                        mSDKNode.setLocationSource(null);
                    } else {
                        mSDKNode.setLocationSource(new LocationSource() {
                            @Override
                            public void activate(final LocationSource.OnLocationChangedListener onLocationChangedListener) {
                                // If the SDK passes a null listener, the wrapper source is
                                // activated with null rather than with a wrapper around nothing.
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
            RVLogger.e("GoogleMapImpl", "setLocationSource: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void setMapCustomEnable(boolean enable) {
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setMapCustomEnable: map not ready");
        }
    }

    @Override
    public void setMapStatusLimits(ILatLngBounds latLngBounds) {
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setMapStatusLimits: map not ready");
        }
    }

    @Override
    public boolean setMapTheme(Context context, int mapTheme) {
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setMapTheme: map not ready");
            return false;
        }
        // A theme of -1 passes null to setMapStyle, which restores the default style. Any other
        // value is treated as a raw resource id and loaded with
        // MapStyleOptions.loadRawResourceStyle.
        if (mapTheme == -1) {
            return mSDKNode.setMapStyle(null);
        } else {
            return mSDKNode.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, mapTheme));
        }
    }

    @Override
    public void setMapType(final int mapType) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    mSDKNode.setMapType(mapType);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setMapType: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void setMaxZoomLevel(final float maxZoomLevel) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    mSDKNode.setMaxZoomPreference(maxZoomLevel);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setMaxZoomLevel: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void setMinZoomLevel(final float minZoomLevel) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    mSDKNode.setMinZoomPreference(minZoomLevel);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setMinZoomLevel: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void setMyLocationEnabled(final boolean enabled) {
        // The SDK call throws SecurityException when location permission has not been granted. It
        // is caught and logged, so the request fails quietly, and a queued call does not abort the
        // rest of onMapReady's replay. The annotation only silences the static permission check.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    try {
                        mSDKNode.setMyLocationEnabled(enabled);
                    } catch (Throwable e) {
                        RVLogger.e("GoogleMapImpl", e);
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setMyLocationEnabled: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void setMyLocationStyle(IMyLocationStyle myLocationStyle) {
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setMyLocationStyle: map not ready");
        }
    }

    @Override
    public void setMyLocationType(int locationType) {
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setMyLocationType: map not ready");
        }
    }

    @Override
    public void setOnCameraChangeListener(final IAMap.IOnCameraChangeListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnCameraMoveStartedListener(null);
                        mSDKNode.setOnCameraMoveListener(null);
                        mSDKNode.setOnCameraIdleListener(null);
                    } else {
                        mSDKNode.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                            @Override
                            public void onCameraMoveStarted(int i) {
                                // Recorded here as well as in onCameraMove, so the idle callback
                                // has a stored position even if no onCameraMove arrives before it.
                                mLastCameraPosition = mSDKNode.getCameraPosition();
                                listener.onCameraChange(new CameraPositionImpl(mLastCameraPosition));
                            }
                        });
                        mSDKNode.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                            @Override
                            public void onCameraMove() {
                                mLastCameraPosition = mSDKNode.getCameraPosition();
                                listener.onCameraChange(new CameraPositionImpl(mLastCameraPosition));
                                // Only markers created through addMarker are notified, and only
                                // after the wrapper listener has been told.
                                for (MarkerImpl markerImpl : mMarkerList) {
                                    markerImpl.onCameraChange();
                                }
                            }
                        });
                        mSDKNode.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                            @Override
                            public void onCameraIdle() {
                                // This reports whatever position was last recorded. If the idle
                                // callback fires without any move-started or move callback since
                                // the last reset, the current camera position is read instead.
                                CameraPosition finalPosition = mLastCameraPosition != null ? mLastCameraPosition : mSDKNode.getCameraPosition();
                                listener.onCameraChangeFinish(new CameraPositionImpl(finalPosition));
                                // Cleared after reporting, so a later idle with no new movement
                                // reads the live camera instead of this stored position.
                                mLastCameraPosition = null;
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setOnCameraChangeListener: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void setOnInfoWindowClickListener(final IAMap.IOnInfoWindowClickListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnInfoWindowClickListener(null);
                    } else {
                        mSDKNode.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick(Marker marker) {
                                if (marker != null) {
                                    listener.onInfoWindowClick(new MarkerImpl(marker));
                                }
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setOnInfoWindowClickListener: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void setOnMapClickListener(final IAMap.IOnMapClickListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnMapClickListener(null);
                    } else {
                        mSDKNode.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                            @Override
                            public void onMapClick(LatLng latLng) {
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
            RVLogger.e("GoogleMapImpl", "setOnMapClickListener: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void setOnMapLoadedListener(final IAMap.IOnMapLoadedListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnMapLoadedCallback(null);
                    } else {
                        mSDKNode.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                            @Override
                            public void onMapLoaded() {
                                listener.onMapLoaded();
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setOnMapLoadedListener: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void setOnMapReadyCallback(IAsyncAMap.IOnMapReadyCallback callback) {
        mOnMapReadyCallback = callback;
    }

    @Override
    public void setOnMarkerClickListener(final IAMap.IOnMarkerClickListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnMarkerClickListener(null);
                    } else {
                        mSDKNode.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                            @Override
                            public boolean onMarkerClick(Marker marker) {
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
            RVLogger.e("GoogleMapImpl", "setOnMarkerClickListener: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void setOnMarkerDragListener(final IAMap.IOnMarkerDragListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnMarkerDragListener(null);
                    } else {
                        mSDKNode.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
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
            RVLogger.e("GoogleMapImpl", "setOnMarkerDragListener: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void setOnMyLocationButtonClickListener(final IMyLocationContainer.IOnMyLocationButtonClickListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnMyLocationButtonClickListener(null);
                    } else {
                        mSDKNode.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                            @Override
                            public boolean onMyLocationButtonClick() {
                                return listener.onMyLocationButtonClick();
                            }
                        });
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setOnMyLocationButtonClickListener: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void setOnPOIClickListener(final IAMap.IOnPOIClickListener listener) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    if (listener == null) {
                        mSDKNode.setOnPoiClickListener(null);
                    } else {
                        mSDKNode.setOnPoiClickListener(new GoogleMap.OnPoiClickListener() {
                            @Override
                            public void onPoiClick(PointOfInterest pointOfInterest) {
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
            RVLogger.e("GoogleMapImpl", "setOnPOIClickListener: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void setPointToCenter(int i, int i1) {
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setPointToCenter: map not ready");
        }
    }

    @Override
    public void setRenderMode(int renderMode) {
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setRenderMode: map not ready");
        }
    }

    @Override
    public void setTrafficEnabled(final boolean enabled) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    mSDKNode.setTrafficEnabled(enabled);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "setTrafficEnabled: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void showBuildings(final boolean enable) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    mSDKNode.setBuildingsEnabled(enable);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "showBuildings: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void showMapText(boolean show) {
        RVLogger.d("GoogleMapImpl", "showMapText google map sdk not support");
    }

    @Override
    public void stopAnimation() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null) {
                    mSDKNode.stopAnimation();
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "stopAnimation: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public int LOCATION_TYPE_LOCATE() {
        return 1;
    }

    /**
     * MAP_TYPE_BUS, MAP_TYPE_NAVI and MAP_TYPE_NIGHT all return 1, the same code as
     * MAP_TYPE_NORMAL, so passing any of them to setMapType shows the normal map.
     */
    @Override
    public int MAP_TYPE_BUS() {
        return 1;
    }

    @Override
    public int MAP_TYPE_NAVI() {
        return 1;
    }

    @Override
    public int MAP_TYPE_NIGHT() {
        return 1;
    }

    /**
     * 1 and 2 match GoogleMap.MAP_TYPE_NORMAL and GoogleMap.MAP_TYPE_SATELLITE, which setMapType
     * passes to the SDK unchanged.
     */
    @Override
    public int MAP_TYPE_NORMAL() {
        return 1;
    }

    @Override
    public int MAP_TYPE_SATELLITE() {
        return 2;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mSDKNode = googleMap;
        if (mSDKNode != null) {
            try {
                // Turns off the SDK's my-location button before the queued actions run, so a
                // queued UI change made through the SDK can still follow it. The try keeps a
                // failure here from skipping the replay and the ready callback.
                mSDKNode.getUiSettings().setMyLocationButtonEnabled(false);
            } catch (Throwable e) {
                RVLogger.e("GoogleMapImpl", e);
            }
        }
        // If googleMap is null, the actions still run, but each finds no map and does nothing
        // before the queue is emptied; a pending marker then receives null through onMarkerReady.
        if (!mPendingActions.isEmpty()) {
            for (Runnable r : mPendingActions) {
                r.run();
            }
            mPendingActions.clear();
        }
        if (mOnMapReadyCallback != null) {
            // Passes this adapter, not the raw GoogleMap, so the callback reaches the map only
            // through the wrapper interfaces.
            mOnMapReadyCallback.onMapReady(this);
        }
    }

    @Override
    public void animateCamera(final ICameraUpdate cameraUpdate, final IAMap.ICancelableCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null && cameraUpdate != null && cameraUpdate.getSDKNode() instanceof CameraUpdate) {
                    GoogleMap.CancelableCallback cancelableCallback = null;
                    if (callback != null) {
                        cancelableCallback = new GoogleMap.CancelableCallback() {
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
                    mSDKNode.animateCamera((CameraUpdate) cameraUpdate.getSDKNode(), cancelableCallback);
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "animateCamera: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * A positive duration is passed on in milliseconds. Otherwise this behaves the same as the
     * two-argument overload that takes a callback.
     */
    @Override
    public void animateCamera(final ICameraUpdate cameraUpdate, final long duration, final IAMap.ICancelableCallback callback) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mSDKNode != null && cameraUpdate != null && cameraUpdate.getSDKNode() instanceof CameraUpdate) {
                    GoogleMap.CancelableCallback cancelableCallback = null;
                    if (callback != null) {
                        cancelableCallback = new GoogleMap.CancelableCallback() {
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
                    if (duration > 0) {
                        // The SDK takes the duration as int milliseconds, so the long is clamped
                        // first: 3,000,000,000 becomes Integer.MAX_VALUE, 2,147,483,647, instead
                        // of wrapping to a negative int when cast.
                        mSDKNode.animateCamera((CameraUpdate) cameraUpdate.getSDKNode(), (int) Math.min(duration, Integer.MAX_VALUE), cancelableCallback);
                    } else {
                        mSDKNode.animateCamera((CameraUpdate) cameraUpdate.getSDKNode(), cancelableCallback);
                    }
                }
            }
        };
        if (mSDKNode == null) {
            RVLogger.e("GoogleMapImpl", "animateCamera: map not ready");
            mPendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }
}
