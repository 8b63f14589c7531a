/*
 * Pairs a marker id with the ordered animations to run on it.
 */
package com.alibaba.ariver.commonability.map.app.data;

import java.util.List;

public class AnimateMarkerCmd {
    public String markerId;
    public List<MarkerAnimation> animations;
}
