/*
 * Provides a singleton factory through which WKT parsing builds the map's own Point type, passing
 * x and y through unchanged.
 */
package com.alibaba.griver.map.embedview.mapbiz.core;

import com.alibaba.griver.map.embedview.mapbiz.data.Point;
import com.alibaba.griver.map.embedview.mapbiz.utils.WKT;

public class H5WktPointBuilder implements WKT.WKTPoint.Builder {

    public static final H5WktPointBuilder INSTANCE = new H5WktPointBuilder();

    private H5WktPointBuilder() {
    }

    @Override
    public WKT.WKTPoint build(double x, double y) {
        return new Point(x, y);
    }
}
