/*
 * A bare point that is its own CellTarget; merge uses it for a cluster's averaged centre.
 */
package com.alibaba.griver.map.embedview.mapbiz.marker.grid;

import android.graphics.Point;

public class SimpleCellTarget extends Point implements CellTarget {
    @Override
    public Point toPoint() {
        return this;
    }

    public SimpleCellTarget() {
    }

    public SimpleCellTarget(int x, int y) {
        super(x, y);
    }
}
