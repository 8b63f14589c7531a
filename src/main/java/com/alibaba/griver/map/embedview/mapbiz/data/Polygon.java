/*
 * Holds a polygon's stroke color, fill color, vertex points, stroke width and display ranges;
 * reset passes the points list to the shared reset helper.
 */
package com.alibaba.griver.map.embedview.mapbiz.data;

import com.alibaba.griver.map.embedview.mapbiz.utils.H5MapUtils;
import com.alibaba.griver.map.embedview.mapbiz.utils.Resettable;

import java.io.Serializable;
import java.util.List;

public class Polygon implements Serializable, Resettable {
    public String color;
    public String fillColor;
    public List<Point> points;
    public double width;
    public List<Range> displayRanges;
    
    @Override
    public void reset(){
        H5MapUtils.reset(this.points);
    }
}
