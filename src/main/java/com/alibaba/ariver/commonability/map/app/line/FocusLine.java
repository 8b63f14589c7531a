/*
 * Keeps a sliding window of the most recent points and reports their average position, updating
 * running latitude and longitude sums on each add so the average needs no rescan.
 */
package com.alibaba.ariver.commonability.map.app.line;

import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;

import java.util.ArrayList;
import java.util.List;

public class FocusLine {
    private int maxSize;
    private List<RVLatLng> points;
    private double latitudeSum;
    private double longitudeSum;
    public FocusLine(int maxSize) {
        // A size of zero or below becomes one, so the window always keeps the latest point.
        if (maxSize <= 1) {
            maxSize = 1;
        }
        this.maxSize = maxSize;
        this.points = new ArrayList<RVLatLng>();
    }
    public void add(RVLatLng point) {
        if (point != null) {
            this.latitudeSum += point.getLatitude();
            this.longitudeSum += point.getLongitude();
            points.add(point);

            // With maxSize 3, a fourth add evicts the oldest point and subtracts its coordinates,
            // so the sums match the window contents.
            if (points.size() > maxSize) {
                RVLatLng last = this.points.get(0);
                this.latitudeSum -= last.getLatitude();
                this.longitudeSum -= last.getLongitude();
                points.remove(0);
            }
        }
    }
    public RVLatLng getFocusPoint() {
        if (points.size() == 0) {
            return null;
        } else {
            // find average in points
            RVLatLng first = points.get(0);
            return new RVLatLng(first, latitudeSum / points.size(), longitudeSum / points.size());
        }
    }


}
