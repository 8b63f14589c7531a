package com.alibaba.griver.multimap.lbs;

import android.location.Location;

/**
 * Griver's location fix, written from its callers (the multimap location service and its
 * listener): the platform's Location, made empty and filled by the caller.
 */
public class LBSLocation extends Location {

    public LBSLocation() {
        super("lbs");
    }
}
