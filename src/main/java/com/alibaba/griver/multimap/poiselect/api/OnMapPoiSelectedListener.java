/*
 * Abstract selection listener that adds a cancel callback and makes the hide-location callback a
 * no-op.
 */
package com.alibaba.griver.multimap.poiselect.api;

public abstract class OnMapPoiSelectedListener implements OnPoiSelectedListener {

    public abstract void onPoiSelectCancel();

    @Override
    public void onHideLocationSelected() {
    }
}
