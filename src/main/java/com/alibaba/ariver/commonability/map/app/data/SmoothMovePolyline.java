/*
 * Extends a polyline with a smooth-move action, which defaults to "start", and a duration, which
 * defaults to 5000.
 */
package com.alibaba.ariver.commonability.map.app.data;

import com.alibaba.ariver.commonability.map.app.utils.WKT;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;

import java.util.List;

public class SmoothMovePolyline extends Polyline {

    public static final String ACTION_START = "start";
    public static final String ACTION_STOP = "stop";

    public String action = ACTION_START;

    public double duration = 5000;

    /**
     * Returns this object itself, not a copy.
     */
    public Polyline toPolyline() {
        return this;
    }

    /**
     * Builds a new polyline over the given points, storing them both as Point data and as a WKT
     * line string, and copies this line's style fields. colorList is shared as the same list
     * reference, not copied.
     */
    public Polyline toPolyline(List<RVLatLng> points) {
        Polyline polyline = new Polyline();
        polyline.wktPointsData = Point.toPoints(points);
        polyline.wktPoints = WKT.toLineString(polyline.wktPointsData);
        polyline.color = this.color;
        polyline.width = this.width;
        polyline.iconWidth = this.iconWidth;
        polyline.dottedLine = this.dottedLine;
        polyline.zIndex= this.zIndex;
        polyline.iconPath = this.iconPath;
        polyline.colorList = this.colorList;
        return polyline;
    }

}
