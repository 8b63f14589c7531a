/*
 * Proxiable service with two calls that start POI selection from a Bundle and a listener, plus a
 * setter and getter for the current listener.
 */
package com.alibaba.griver.multimap.poiselect.service;

import android.os.Bundle;

import com.alibaba.ariver.kernel.common.Proxiable;
import com.alibaba.griver.multimap.poiselect.api.OnPoiSelectedListener;

public interface PoiSelectService extends Proxiable {

    void startPoiSelect(Bundle params, OnPoiSelectedListener onPoiSelectedListener);

    void startMapPoiSelect(Bundle params, OnPoiSelectedListener onPoiSelectedListenerTyped);

    void setPoiListener(OnPoiSelectedListener onPoiSelectedListener);

    OnPoiSelectedListener getPoiSelectListener();
}
