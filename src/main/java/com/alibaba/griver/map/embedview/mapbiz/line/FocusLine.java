/*
 * Keeps a sliding window of the latest points, up to maxPoints, with running sums of their
 * latitudes and longitudes. getFocusPoint divides these sums by the window size to give the mean
 * position without re-summing.
 */
package com.alibaba.griver.map.embedview.mapbiz.line;

import com.alibaba.griver.map.apmap.model.AdapterLatLng;

import java.util.ArrayList;
import java.util.List;

public class FocusLine {
    private List<AdapterLatLng> line;
    private int mMaxPoints;
    private double mLatMix;
    private double mLngMix;

    public FocusLine(int maxPoints) {
        // Values below 1 become 1, so the window always keeps the latest point.
        if (maxPoints <= 1) {
            maxPoints = 1;
        }
        mMaxPoints = maxPoints;
        this.line = new ArrayList<>();
    }

    public void add(AdapterLatLng p) {
        if (p == null) {
            return;
        }
        mLatMix += p.getLatitude();
        mLngMix += p.getLongitude();
        this.line.add(p);

        // Each call adds one point, so dropping only the oldest keeps the size at mMaxPoints; e.g.
        // with max 2, adding A, B, C leaves B, C.
        if (line.size() > mMaxPoints) {
            AdapterLatLng last = line.get(0);
            mLatMix -= last.getLatitude();
            mLngMix -= last.getLongitude();
            line.remove(0);
        }
    }

    public AdapterLatLng getFocusPoint() {
        int size = line.size();
        if (size == 0) {
            return null;
        }
        return new AdapterLatLng(mLatMix/size, mLngMix/size);
    }
}
