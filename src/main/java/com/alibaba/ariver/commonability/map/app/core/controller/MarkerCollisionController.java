/*
 * Marks map markers that overlap on screen as collided and restores markers that no longer
 * overlap, on camera events. onMarkersChanged sets mWatchCamera, which gates both camera
 * callbacks. Those callbacks also skip the web map SDK and require collision to be enabled in
 * config. doCollisionMarkers gets the current collided set from findCollisionMarkers, which
 * projects eligible markers to screen points, sorts them by rank and groups them with
 * GridDistance. In each group, every member except the refer marker is flagged. The result
 * replaces mCollisionHideMarkers, which lasts between camera events so the next pass can compare
 * old and new sets.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.ariver.commonability.map.app.core.H5MapMarker;
import com.alibaba.ariver.commonability.map.app.data.MarkerCollision;
import com.alibaba.ariver.commonability.map.app.marker.grid.Cell;
import com.alibaba.ariver.commonability.map.app.marker.grid.GridDistance;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVProjection;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKContext;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkerCollisionController extends H5MapController {

    // marker hide by collision
    protected ConcurrentHashMap<String, H5MapMarker> mCollisionHideMarkers = new ConcurrentHashMap();
    /**
     * Stays false unless at least one marker reports isWatchCameraForCollision. It is recomputed
     * only by onMarkersChanged, and both camera callbacks do nothing while it is false.
     */
    protected boolean mWatchCamera;

    public MarkerCollisionController(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    /**
     * cameraPosition and move feed only the debug log; the work reads the map's current
     * projection. Example: if the previous set is {A,B} and the new one is {B,C}, then C counts as
     * added, A is reset and counted as removed, and B is left alone.
     */
    private void doCollisionMarkers(RVCameraPosition cameraPosition, boolean move) {
        if (mMapContainer.debuggable) {
            RVLogger.d("RVMap:RVEmbedMapView",
                    "doCollisionMarkers: " + cameraPosition.target.getLatitude() + "," + cameraPosition.target.getLongitude() + " " + cameraPosition.zoom + " " + move);
        }

        RVProjection projection = mMapContainer.getMap().getProjection();
        Map<String, H5MapMarker> addCollisionMarkers = new HashMap<>(); // collision markers to add
        Map<String, H5MapMarker> removeCollision = new HashMap<>(); // collision markers to remove
        Map<String, H5MapMarker> collisionMarkers = findCollisionMarkers(projection); // need to check collision markers

        // scan original markers list
        for (Map.Entry<String, H5MapMarker> entry : mMapContainer.markerController.h5MapMarkers.entrySet()) {
            String markerId = entry.getKey();
            H5MapMarker h5MapMarker = entry.getValue();

            if (collisionMarkers.containsKey(markerId)) {
                // marker need to make collision
                if (!mCollisionHideMarkers.containsKey(markerId)) {
                    addCollisionMarkers.put(markerId, h5MapMarker);
                }
            } else {
                // marker need to keep
                if (mCollisionHideMarkers.containsKey(markerId)) {
                    removeCollision.put(markerId, h5MapMarker);

                    // A marker that leaves the collided set has its cluster root and collision
                    // flag cleared here. Markers entering the set were already flagged inside
                    // findCollisionMarkers.
                    h5MapMarker.setClusteredRoot(null);
                    h5MapMarker.setCollision(false);
                }
                // This runs for every marker outside the new set, including markers that were
                // never collided, not only those just restored.
                h5MapMarker.onClusterStateChanged();
            }
        }

        // replace all collision markers
        mCollisionHideMarkers.clear();
        mCollisionHideMarkers.putAll(collisionMarkers);
        RVLogger.d("RVMap:RVEmbedMapView", "add collision " + addCollisionMarkers.size() + " markers" + " and " + "delete collision " + removeCollision.size() + " markers with total collision " + collisionMarkers.size() + " markers");
    }

    public boolean isWatchCamera() {
        return mWatchCamera;
    }

    /**
     * Passes move through unchanged, while onCameraChanging always passes false. Any exception
     * from the collision pass is logged and not rethrown to the map callback.
     */
    public void onCameraChanged(RVCameraPosition cameraPosition, boolean move) {
        if (mWatchCamera) {
            // skip collision for the web map sdk
            RVMapSDKContext mapSDKContext = mMapContainer.getMap();
            if (mapSDKContext != null && mapSDKContext.isWebMapSdk()) {
                return;
            }
            // markers collision controlled by config params
            if (mMapContainer.configController.isMapDoCollisionEnabled()) {
                try {
                    doCollisionMarkers(cameraPosition, move);
                } catch (Throwable e) {
                    RVLogger.e("RVMap:RVEmbedMapView", e);
                }
            }
        }
    }

    public void onCameraChanging(RVCameraPosition cameraPosition) {
        if (mWatchCamera) {
            // skip collision for the web map sdk
            RVMapSDKContext mapSDKContext = mMapContainer.getMap();
            if (mapSDKContext != null && mapSDKContext.isWebMapSdk()) {
                return;
            }
            // markers collision controlled by config params
            if (mMapContainer.configController.isMapDoCollisionEnabled()) {
                try {
                    doCollisionMarkers(cameraPosition, false);
                } catch (Throwable e) {
                    RVLogger.e("RVMap:RVEmbedMapView", e);
                }
            }
        }
    }

    /**
     * Resets the flag first, so removing the last watching marker turns camera handling off. The
     * scan stops at the first marker that asks to watch the camera.
     */
    public void onMarkersChanged() {
        mWatchCamera = false;
        if (mMapContainer.markerController.h5MapMarkers.size() != 0) {
            for (Map.Entry<String, H5MapMarker> entry : mMapContainer.markerController.h5MapMarkers.entrySet()) {
                H5MapMarker h5MapMarker = entry.getValue();
                if (h5MapMarker.isWatchCameraForCollision()) {
                    mWatchCamera = true;
                    break;
                }
            }
        }
    }

    /**
     * Returns an empty map when the render controller has no MarkerCollision settings or no
     * Context is available, because the dip-to-px conversion needs a Context. Only markers that
     * can collide, are visible and are not clustered take part. Each of these has its
     * screenLocation overwritten as a side effect.
     */
    private Map<String, H5MapMarker> findCollisionMarkers(RVProjection projection) {
        Map<String, H5MapMarker> collisionMarkers = new HashMap<>();
        MarkerCollision markerCollision = mMapContainer.renderController.getMarkerCollision();
        if (markerCollision == null) {
            return collisionMarkers;
        }
        Context context = mMapContainer.getContext();
        if (context == null) {
            return collisionMarkers;
        }
        //first add to cell
        List<Cell> markerCells = new ArrayList<>();
        for (Map.Entry<String, H5MapMarker> entry : mMapContainer.markerController.h5MapMarkers.entrySet()) {
            H5MapMarker h5MapMarker = entry.getValue();
            if (h5MapMarker.canCollision() && h5MapMarker.isVisible() && !h5MapMarker.isClustered()) {
                h5MapMarker.screenLocation = projection.toScreenLocation(h5MapMarker.getPosition());
                markerCells.add(new Cell(h5MapMarker));
            }
        }
        // higher rank first
        Collections.sort(markerCells, new Comparator<Cell>() {
            @Override
            public int compare(Cell o1, Cell o2) {
                H5MapMarker h1 = o1.target instanceof H5MapMarker ? (H5MapMarker) o1.target : null;
                H5MapMarker h2 = o2.target instanceof H5MapMarker ? (H5MapMarker) o2.target : null;
                boolean has1 = h1 != null && h1.marker != null && h1.marker.rank != null;
                boolean has2 = h2 != null && h2.marker != null && h2.marker.rank != null;
                if (has1 && has2) {
                    return h2.marker.rank.compareTo(h1.marker.rank);
                }
                // markers without a rank go after ranked ones
                if (has1 != has2) {
                    return has1 ? -1 : 1;
                }
                return 0;
            }
        });
        // collisionDistance is given in dip and is converted to pixels for the current screen
        // density before grouping.
        List<Cell> markerGroups = GridDistance.collision(markerCells, DimensionUtil.dip2px(context, markerCollision.collisionDistance));
        for (Cell cell : markerGroups) {
            // A cell whose own target is a marker stands alone and needs no change. A grouped cell
            // instead carries the group's leader in refer and its members in children.
            if (cell.target instanceof H5MapMarker) {
                //don't need any thing here
            } else if (cell.refer != null && cell.refer.target instanceof H5MapMarker) {
                // The leader stays displayed with its collision flag cleared, and every other
                // member of the group is flagged as collided.
                H5MapMarker group = (H5MapMarker) cell.refer.target;
                group.setCollision(false);
                List<H5MapMarker> collisions = new ArrayList<>();
                for (Cell g : cell.children) {
                    if (g.target instanceof H5MapMarker) {
                        H5MapMarker c = (H5MapMarker) g.target;
                        if (c == group) {
                            continue;
                        }
                        c.setCollision(true);
                        collisions.add(c);
                        // Only markers with a non-empty id go into the returned map. Markers
                        // without an id are still flagged but are absent from the set that
                        // doCollisionMarkers compares.
                        if (!TextUtils.isEmpty(c.id)) {
                            collisionMarkers.put(c.id, c);
                        }
                    } else {
                        RVLogger.w("RVMap:RVEmbedMapView", "cell child target is not marker");
                    }
                }
            } else {
                RVLogger.w("RVMap:RVEmbedMapView", "cell refer is not marker");
            }
        }
        return collisionMarkers;
    }

}
