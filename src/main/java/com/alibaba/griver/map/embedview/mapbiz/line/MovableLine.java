/*
 * Tracks progress along a target polyline. move appends a LineSegment cut from the saved index and
 * offset, and records which target points have been reached. subLine cuts the drawn line to a
 * distance from its start, and tryMove previews the next line without changing state. The index
 * and offset fields carry the position from one move call to the next, so distances must be given
 * in travel order.
 */
package com.alibaba.griver.map.embedview.mapbiz.line;

import com.alibaba.griver.map.apmap.AdapterAMapUtils;
import com.alibaba.griver.map.apmap.model.AdapterLatLng;
import com.alibaba.griver.map.embedview.mapbiz.utils.H5MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MovableLine {
    private double mCurrentDistance;
    private List<AdapterLatLng> mCurrentLine;
    private int mTargetIndexOffset = 0;
    private double mTargetIndexOffsetDistance = 0d;
    private List<AdapterLatLng> mTargetLine;
    /**
     * Target line points reached so far; cached points in mCurrentLine that are not among them are dropped on move.
     */
    private Map<AdapterLatLng, Object> mTargetLineMap = new HashMap<>();

    public MovableLine(List<AdapterLatLng> targetLine) {
        mCurrentLine = new ArrayList<>();
        this.mTargetLine = targetLine;
    }

    public double getCurrentDistance() {
        return mCurrentDistance;
    }

    public List<AdapterLatLng> getCurrentLine() {
        return mCurrentLine;
    }

    public int indexOffset() {
        return mTargetIndexOffset;
    }

    public void move(double distance) {
        if (distance <= 0) {
            return;
        }
        LineSegment segment = new LineSegment.Builder()
                .beginIndex(mTargetIndexOffset)
                .beginOffsetDistance(mTargetIndexOffsetDistance)
                .line(mTargetLine)
                .distance(distance)
                .build();
        int i;
        int currentLineSize = mCurrentLine.size();
        int segmentSize = segment.segment.size();
        // If the new segment starts with the same point object as the current tail, the tail is
        // dropped so the point is not doubled; the check is by identity, not equals.
        if (currentLineSize != 0 && segmentSize != 0 && mCurrentLine.get(currentLineSize - 1) == segment.segment.get(0)) {
            mCurrentLine.remove(currentLineSize - 1);
            currentLineSize = mCurrentLine.size();
        }
        // Starts at the second-last point, so the last point stays, and walks backward so removals
        // don't shift unvisited indexes; points not recorded as reached target points are dropped.
        for (i = currentLineSize - 2; i >= 0 ; i--) {
            if (!mTargetLineMap.containsKey(mCurrentLine.get(i))) {
                mCurrentLine.remove(i);
            }
        }
        mCurrentLine.addAll(segment.segment);
        mCurrentDistance += distance;

        int j = mTargetIndexOffset;
        int targetLineSize = mTargetLine.size();
        // Marks each target point from the old index through the segment's end index as reached,
        // stopping at the line size.
        while (j <= segment.endIndex && j < targetLineSize) {
            mTargetLineMap.put(mTargetLine.get(j), null);
            j++;
        }

        // The saved position only moves forward; a segment that ends before the current index
        // leaves it unchanged.
        if (mTargetIndexOffset <= segment.endIndex) {
            mTargetIndexOffset = segment.endIndex;
            mTargetIndexOffsetDistance = segment.endOffsetDistance;
        }
    }

    public List<AdapterLatLng> subLine(double subDistance) {
        List<AdapterLatLng> result = new ArrayList<>();
        if (mCurrentDistance == 0 || mCurrentLine.size() == 0) {
            return result;
        }
        if (subDistance >= mCurrentDistance) {
            result.addAll(mCurrentLine);
            return result;
        }
        // Walks back from the end, subtracting section lengths until the amount to trim is used
        // up. Example: three points 10 apart, total 20, subDistance 15, so remain is 5. At i=2 the
        // section is 10 and 5 < 10, so endPoint is placed 5 from the last point; remain becomes
        // -5. At i=1 endIndex is set to 1, so the result is P0, P1, endPoint.
        double remianDistance = mCurrentDistance - subDistance;
        int endIndex = 0;
        AdapterLatLng endPoint = null;
        for (int i = mCurrentLine.size() - 1; i >= 0; i--) {
            if (remianDistance <= 0) {
                endIndex = i;
                break;
            }
            double sectionDistance;
            if (i == 0) {
                break;
            }
            sectionDistance = AdapterAMapUtils.calculateLineDistance(mCurrentLine.get(i), mCurrentLine.get(i - 1));
            if (remianDistance < sectionDistance) {
                endPoint = H5MapUtils.getPointOnLine(mCurrentLine.get(i), mCurrentLine.get(i - 1), remianDistance);
            }

            remianDistance = remianDistance - sectionDistance;
        }
        result.addAll(mCurrentLine.subList(0, endIndex + 1));
        if (endPoint != null) {
            result.add(endPoint);
        }
        return result;
    }

    /**
     * Builds the same segment that move would, but leaves all state unchanged and does not drop a
     * shared tail point.
     */
    public List<AdapterLatLng> tryMove(double distance) {
        LineSegment segment = new LineSegment.Builder()
                .beginIndex(mTargetIndexOffset)
                .beginOffsetDistance(mTargetIndexOffsetDistance)
                .line(mTargetLine)
                .distance(distance)
                .build();
        List<AdapterLatLng> newLine = new ArrayList<>();
        newLine.addAll(mCurrentLine);
        newLine.addAll(segment.segment);
        return newLine;
    }
}
