/*
 * Forwards map UI toggles (compass, location button, zoom controls and gestures) to a Google
 * UiSettings object. Each call checks for a null node first: getters then report false and setters
 * do nothing, so a wrapper built without a node can still be called without throwing. Scale
 * controls, logo placement and the two zoom-centre options are not forwarded and are accepted
 * without effect.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

import com.alibaba.ariver.commonability.map.sdk.api.IUiSettings;
import com.google.android.gms.maps.UiSettings;

public class UiSettingsImpl extends GoogleMapSDKNode<UiSettings> implements IUiSettings<UiSettings> {

    public UiSettingsImpl(UiSettings node){
        super(node);
    }

    @Override
    public boolean isCompassEnabled() {
        // Without a node the compass is reported as disabled, because the setters had nothing to
        // apply an earlier value to.
        if( mSDKNode != null )
            return mSDKNode.isCompassEnabled();

        return false;
    }

    @Override
    public boolean isMyLocationButtonEnabled() {
        if( mSDKNode != null )
            return mSDKNode.isMyLocationButtonEnabled();

        return false;
    }

    @Override
    public boolean isScaleControlsEnabled() {
        // This always returns false, and setScaleControlsEnabled forwards nothing, so the result
        // never reflects a requested state.
        return false;
    }

    @Override
    public boolean isZoomControlsEnabled() {
        if( mSDKNode != null )
            return mSDKNode.isZoomControlsEnabled();

        return false;
    }

    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        // This changes every gesture at once, so calling it after an individual gesture setter
        // overrides that setter's value.
        if( mSDKNode != null )
            mSDKNode.setAllGesturesEnabled(enabled);
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        if( mSDKNode != null )
            mSDKNode.setCompassEnabled(enabled);
    }

    @Override
    public void setLogoCenter(int point, int size) {
    }

    @Override
    public void setLogoPosition(int position) {
    }

    @Override
    public void setMyLocationButtonEnabled(boolean enabled) {
        if( mSDKNode != null )
            mSDKNode.setMyLocationButtonEnabled(enabled);
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        if( mSDKNode != null )
            mSDKNode.setRotateGesturesEnabled(enabled);
    }

    @Override
    public void setScaleControlsEnabled(boolean enabled) {
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        if( mSDKNode != null )
            mSDKNode.setScrollGesturesEnabled(enabled);
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        if( mSDKNode != null )
            mSDKNode.setTiltGesturesEnabled(enabled);
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        // This affects only the on-screen zoom buttons; pinch zooming is controlled by
        // setZoomGesturesEnabled.
        if( mSDKNode != null )
            mSDKNode.setZoomControlsEnabled(enabled);
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        if( mSDKNode != null )
            mSDKNode.setZoomGesturesEnabled(enabled);
    }

    @Override
    public void setGestureScaleByMapCenter(boolean enabled) {
    }

    @Override
    public void setZoomInByScreenCenter(boolean enabled) {
    }

}
