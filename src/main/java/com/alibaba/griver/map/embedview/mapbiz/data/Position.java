package com.alibaba.griver.map.embedview.mapbiz.data;

import com.alibaba.griver.map.embedview.mapbiz.utils.H5MapUtils;

import java.io.Serializable;

public class Position implements Serializable {

    public Double left;
    public Double top;
    public Double right;
    public Double bottom;
    public double width;
    public double height;


    @Override
    public boolean equals(Object o) {

        if (this == o) {return true;}
        if (o == null || getClass() != o.getClass()) {return false;}

        Position position = (Position)o;

        // Nullable edges are compared through the helper so that two null values can match; width
        // and height use Double.compare, so NaN equals NaN.
        if (!H5MapUtils.equals(position.left, left)) {return false;}
        if (!H5MapUtils.equals(position.top, top)) {return false;}
        if (!H5MapUtils.equals(position.right, right)) {return false;}
        if (!H5MapUtils.equals(position.bottom, bottom)) {return false;}
        if (Double.compare(position.width, width) != 0) {return false;}
        return Double.compare(position.height, height) == 0;
    }

    @Override
    public int hashCode() {
        // Hash width and height, which equals compares with Double.compare, so equal positions
        // always hash alike; the edges are left out as the helper decides their equality.
        int result = Double.valueOf(width).hashCode();
        result = 31 * result + Double.valueOf(height).hashCode();
        return result;
    }
}
