/*
 * Wraps a HuaweiMapOptions builder behind the generic map-options interface. Every setter returns
 * this so calls can be chained, and where it forwards at all, it does so only when the wrapped
 * options exist. The getters read straight from the wrapped options and return false when none are
 * held. Camera positions cross the boundary as wrapped objects: camera() unwraps one, and
 * getCamera() wraps the SDK's value in a new CameraPositionImpl.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.model.CameraPositionImpl;
import com.huawei.hms.maps.HuaweiMapOptions;
import com.huawei.hms.maps.model.CameraPosition;

public class HWMapOptionsImpl extends HWMapSDKNode<HuaweiMapOptions> implements IAMapOptions<HuaweiMapOptions> {

    public HWMapOptionsImpl() {
        // The no-argument constructor starts from a new, empty HuaweiMapOptions, so every setting
        // begins at the SDK's default.
        super(new HuaweiMapOptions());
    }

    public HWMapOptionsImpl(HuaweiMapOptions node) {
        super(node);
    }

    @Override
    public int LOGO_POSITION_BOTTOM_RIGHT() {
        return 2;
    }

    @Override
    public IAMapOptions<HuaweiMapOptions> camera(ICameraPosition camera) {
        if (mSDKNode != null && camera != null) {
            Object node = camera.getSDKNode();
            // A position from another SDK is dropped without notice, and the chain goes on with
            // the camera left unchanged.
            if (node instanceof CameraPosition) {
                CameraPosition cameraPosition = (CameraPosition) node;
                mSDKNode.camera(cameraPosition);
            }
        }
        // Returns this even when nothing was applied, so a chained call never breaks on a null
        // result.
        return this;
    }

    @Override
    public IAMapOptions<HuaweiMapOptions> compassEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.compassEnabled(enabled);
        }
        return this;
    }

    @Override
    public ICameraPosition getCamera() {
        if (mSDKNode != null) {
            CameraPosition cameraPosition = mSDKNode.getCamera();
            // If no camera has been set, the SDK gives null, and so does this method, rather than
            // an empty wrapper.
            if (cameraPosition != null) {
                // Each call builds a new wrapper, so two calls give different objects for the same
                // position.
                return new CameraPositionImpl(cameraPosition);
            }
        }
        return null;
    }

    @Override
    public boolean getCompassEnabled() {
        if (mSDKNode != null) {
            // The value comes from the wrapped options each time and is not cached here, so it
            // always matches the last setter call.
            return mSDKNode.getCompassEnabled();
        }
        return false;
    }

    @Override
    public int getLogoPosition() {
        return 0;
    }

    @Override
    public boolean getRotateGesturesEnabled() {
        if (mSDKNode != null) {
            return mSDKNode.getRotateGesturesEnabled();
        }
        return false;
    }

    @Override
    public boolean getScaleControlsEnabled() {
        return false;
    }

    @Override
    public boolean getScrollGesturesEnabled() {
        if (mSDKNode != null) {
            return mSDKNode.getScrollGesturesEnabled();
        }
        return false;
    }

    @Override
    public boolean getTiltGesturesEnabled() {
        if (mSDKNode != null) {
            return mSDKNode.getTiltGesturesEnabled();
        }
        return false;
    }

    @Override
    public boolean getZoomControlsEnabled() {
        if (mSDKNode != null) {
            return mSDKNode.getZoomControlsEnabled();
        }
        return false;
    }

    @Override
    public boolean getZoomGesturesEnabled() {
        if (mSDKNode != null) {
            return mSDKNode.getZoomGesturesEnabled();
        }
        return false;
    }

    @Override
    public IAMapOptions<HuaweiMapOptions> logoPosition(int position) {
        return this;
    }

    @Override
    public IAMapOptions<HuaweiMapOptions> rotateGesturesEnabled(boolean enabled) {
        if (mSDKNode != null) {
            // Changes the wrapped options in place, so the change is seen by everyone holding this
            // object or its SDK node.
            mSDKNode.rotateGesturesEnabled(enabled);
        }
        return this;
    }

    @Override
    public IAMapOptions<HuaweiMapOptions> scaleControlsEnabled(boolean enabled) {
        return this;
    }

    @Override
    public IAMapOptions<HuaweiMapOptions> scrollGesturesEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.scrollGesturesEnabled(enabled);
        }
        return this;
    }

    @Override
    public IAMapOptions<HuaweiMapOptions> tiltGesturesEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.tiltGesturesEnabled(enabled);
        }
        return this;
    }

    @Override
    public IAMapOptions<HuaweiMapOptions> zoomControlsEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.zoomControlsEnabled(enabled);
        }
        return this;
    }

    @Override
    public IAMapOptions<HuaweiMapOptions> zoomGesturesEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.zoomGesturesEnabled(enabled);
        }
        return this;
    }

}
