/*
 * Radar animation that follows a Marker instead of the device location. A fresh H5MapLocation is
 * substituted so the location check always passes, and only the first anim call creates circles.
 * Each animation frame then moves every circle to the marker's coordinates.
 */
package com.alibaba.ariver.commonability.map.app.marker.anim;

import com.alibaba.ariver.commonability.map.app.core.H5MapLocation;
import com.alibaba.ariver.commonability.map.app.data.Marker;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCircle;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;

public class NormalMarkerRadarLMA extends RadarLMA {

    private boolean circleCreated = false;

    public NormalMarkerRadarLMA(H5MapContainer mapContainer) {
        super(mapContainer);
    }

    @Override
    protected H5MapLocation checkLocation() {
        return new H5MapLocation();
    }

    @Override
    protected boolean circleCreate() {
        // The first call records creation and returns false, so the base anim builds the circles;
        // every later call returns true and anim adds nothing.
        if (!circleCreated) {
            circleCreated = true;
            return false;
        }
        return true;
    }

    @Override
    public void setCircleCenter(RVAMap rvMap, Marker marker) {
        double mLatitude_maker = marker.latitude;
        double mLongitude_maker = marker.longitude;
        // Re-centers only when the marker's coordinates differ exactly from the cached ones;
        // marker is dereferenced, so it must not be null.
        if (mLongitude != mLongitude_maker || mLatitude != mLatitude_maker) {
            mLongitude = mLongitude_maker;
            mLatitude = mLatitude_maker;
            for (RVCircle circle : mRVCircleList) {
                circle.setCenter(new RVLatLng(rvMap, mLatitude_maker, mLongitude_maker));
            }
        }
    }
}
