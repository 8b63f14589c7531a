/*
 * Bundles optional map commands: marker animations, points to include in view, and a marker
 * animation command.
 */
package com.alibaba.ariver.commonability.map.app.data;

import java.io.Serializable;
import java.util.List;

public class MapCommand implements Serializable {
    public List<MarkerAnim> markerAnim;
    public IncludePointsCMD includePoints;
    public AnimateMarkerCmd animateMarker;

}
