package com.alibaba.griver.map.apmap;

import android.location.Location;

/**
 * map adapter location source
 */
public interface AdapterLocationSource {

    /**
     * activate the specific location source
     * @param adapterMapSourceListener
     */
    void activate(final OnAdapterLocationChangedListener adapterMapSourceListener);

    /**
     * deactivate current location source
     */
    void deactivate();

    /**
     * Receives fixes from the location source once it is activated and until it is deactivated.
     */
    public interface OnAdapterLocationChangedListener {
        /**
         * onLocationChange event
         * @param location
         */
        void onLocationChanged(Location location);
    }
}
