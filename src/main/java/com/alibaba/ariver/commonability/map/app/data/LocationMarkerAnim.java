/*
 * Holds the style of a location marker animation: its type, fill and stroke colors, duration,
 * stroke width, radii and z-index. Equality, hashing and the debug text all draw on the same seven
 * fields.
 */
package com.alibaba.ariver.commonability.map.app.data;

import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;

import java.io.Serializable;

public class LocationMarkerAnim implements Serializable {
    public String animType;
    public String fillColor;
    public String strokeColor;
    public Integer duration;
    public Double  strokeWidth;
    public Double  maxRadius;
    public Double  radiusNumber;
    public Double zIndex;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocationMarkerAnim)) return false;
        LocationMarkerAnim that = (LocationMarkerAnim) o;
        // Compares the fields one by one through H5MapUtils.equals; the && chain stops at the
        // first mismatch.
        return H5MapUtils.equals(animType, that.animType)
            && H5MapUtils.equals(fillColor, that.fillColor)
            && H5MapUtils.equals(strokeColor, that.strokeColor)
            && H5MapUtils.equals(duration, that.duration)
            && H5MapUtils.equals(strokeWidth, that.strokeWidth)
            && H5MapUtils.equals(maxRadius, that.maxRadius)
            && H5MapUtils.equals(radiusNumber, that.radiusNumber);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, in the same order, so the two methods stay
        // in step.
        return H5MapUtils.hash(animType, fillColor, strokeColor, duration, strokeWidth, maxRadius, radiusNumber);
    }

    @Override
    public String toString() {
        // Debug text of the seven compared fields, with the string fields quoted.
        return "LocationMarkerAnim{" +
            "animType='" + animType + '\'' +
            ", fillColor='" + fillColor + '\'' +
            ", strokeColor='" + strokeColor + '\'' +
            ", duration=" + duration +
            ", strokeWidth=" + strokeWidth +
            ", maxRadius=" + maxRadius +
            ", radiusNumber=" + radiusNumber +
            '}';
    }
}
