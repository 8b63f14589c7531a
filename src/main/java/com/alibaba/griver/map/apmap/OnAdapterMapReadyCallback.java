package com.alibaba.griver.map.apmap;

/**
 * update ap map ready event
 */
public interface OnAdapterMapReadyCallback {

    /**
     * map ready
     * @param adapterAMap
     */
    void onAdapterMapReady(AdapterAMap adapterAMap);
}
