/*
 * Declares what a map SDK wrapper offers for on-map controls and gestures: four getters report
 * whether the compass, my-location button, scale and zoom controls are on, and the setters switch
 * these and each gesture, or place the logo by point or gravity.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

/**
 * A map SDK's map controls and gestures, written from its callers (RVUiSettings and the SDKs'
 * UiSettingsImpl).
 */
public interface IUiSettings<T> extends IMapSDKNode<T> {
    boolean isCompassEnabled();

    boolean isMyLocationButtonEnabled();

    boolean isScaleControlsEnabled();

    boolean isZoomControlsEnabled();

    void setAllGesturesEnabled(boolean enabled);

    void setCompassEnabled(boolean enabled);

    void setGestureScaleByMapCenter(boolean enabled);

    void setLogoCenter(int x, int y);

    void setLogoPosition(int gravity);

    void setMyLocationButtonEnabled(boolean enabled);

    void setRotateGesturesEnabled(boolean enabled);

    void setScaleControlsEnabled(boolean enabled);

    void setScrollGesturesEnabled(boolean enabled);

    void setTiltGesturesEnabled(boolean enabled);

    void setZoomControlsEnabled(boolean enabled);

    void setZoomGesturesEnabled(boolean enabled);

    void setZoomInByScreenCenter(boolean enabled);
}
