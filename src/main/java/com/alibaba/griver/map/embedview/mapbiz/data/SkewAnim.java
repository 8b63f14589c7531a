/*
 * Holds a skew value and an animation duration, 5000 by default.
 */
package com.alibaba.griver.map.embedview.mapbiz.data;

import java.io.Serializable;

public class SkewAnim implements Serializable {
    public int duration = 5000;
    public Float skew;
}
