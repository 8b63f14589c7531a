package com.alibaba.griver.map.embedview.mapbiz.marker.grid;

import android.graphics.Point;

/**
 * 可以被网格化计算的目标
 */
public interface CellTarget {
    /**
     * @return 返回目标对应的point
     */
    Point toPoint();
}
