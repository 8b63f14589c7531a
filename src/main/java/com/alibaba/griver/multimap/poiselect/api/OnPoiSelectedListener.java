/*
 * Callbacks for a selected PoiItemExt or for choosing to hide the location.
 */
package com.alibaba.griver.multimap.poiselect.api;

public interface OnPoiSelectedListener {

    void onPoiSelected(PoiItemExt actionPoiItem);

    void onHideLocationSelected();
}
