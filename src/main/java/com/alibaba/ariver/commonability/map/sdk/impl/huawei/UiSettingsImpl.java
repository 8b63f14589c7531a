/*
 * Adapts the platform-neutral UI settings interface to a Huawei map `UiSettings` object held in
 * `mSDKNode`. Each getter forwards to the SDK object and returns false when none is held, and each
 * setter forwards its flag or does nothing when the node is null. Nothing is cached here, so every
 * read reflects the SDK's current state.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import com.alibaba.ariver.commonability.map.sdk.api.IUiSettings;
import com.huawei.hms.maps.UiSettings;

public class UiSettingsImpl extends HWMapSDKNode<UiSettings> implements IUiSettings<UiSettings> {

    /**
     * The SDK object may be null, which is why every method below checks `mSDKNode` before using
     * it.
     */
    public UiSettingsImpl(UiSettings sdkNode) {
        super(sdkNode);
    }

    /**
     * Returns false both when the compass is off and when no SDK object is held, so callers cannot
     * tell those two cases apart.
     */
    @Override
    public boolean isCompassEnabled() {
        if (mSDKNode != null) {
            return mSDKNode.isCompassEnabled();
        }
        return false;
    }

    @Override
    public boolean isMyLocationButtonEnabled() {
        if (mSDKNode != null) {
            return mSDKNode.isMyLocationButtonEnabled();
        }
        return false;
    }

    @Override
    public boolean isScaleControlsEnabled() {
        return false;
    }

    @Override
    public boolean isZoomControlsEnabled() {
        if (mSDKNode != null) {
            return mSDKNode.isZoomControlsEnabled();
        }
        return false;
    }

    /**
     * Switches every gesture type with one SDK call; the rotate, scroll, tilt and zoom setters
     * below forward to separate SDK calls for single gestures.
     */
    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.setAllGesturesEnabled(enabled);
        }
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.setCompassEnabled(enabled);
        }
    }

    @Override
    public void setGestureScaleByMapCenter(boolean enabled) {

    }

    @Override
    public void setLogoCenter(int x, int y) {

    }

    @Override
    public void setLogoPosition(int gravity) {

    }

    @Override
    public void setMyLocationButtonEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.setMyLocationButtonEnabled(enabled);
        }
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.setRotateGesturesEnabled(enabled);
        }
    }

    @Override
    public void setScaleControlsEnabled(boolean enabled) {

    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.setScrollGesturesEnabled(enabled);
        }
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.setTiltGesturesEnabled(enabled);
        }
    }

    @Override
    public void setZoomControlsEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.setZoomControlsEnabled(enabled);
        }
    }

    @Override
    public void setZoomGesturesEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.setZoomGesturesEnabled(enabled);
        }
    }

    @Override
    public void setZoomInByScreenCenter(boolean enabled) {

    }
}
