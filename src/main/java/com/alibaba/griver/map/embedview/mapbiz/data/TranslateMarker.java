/*
 * Holds the parameters for moving a marker: destination, duration (1000 by default), ids, rotation
 * and an auto-rotate flag.
 */
package com.alibaba.griver.map.embedview.mapbiz.data;

import java.io.Serializable;

public class TranslateMarker implements Serializable {
    public Point destination;
    public int duration = 1000;
    public String element;
    public String markerId;
    public int translateMarkerId;
    public int rotate;
    public boolean autoRotate;
}
