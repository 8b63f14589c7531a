/*
 * Wraps Google's GoogleMapOptions behind the IAMapOptions interface and forwards each setter and
 * getter to the wrapped options object. Setters return this so calls can be chained. When the
 * wrapped object is null, setters do nothing and getters return false, null or zero. Logo position
 * and scale controls are not forwarded, so their setters keep nothing and their getters return
 * fixed values.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google;

import com.alibaba.ariver.commonability.map.sdk.api.IAMapOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.impl.google.model.CameraPositionImpl;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMapOptionsImpl extends GoogleMapSDKNode<GoogleMapOptions> implements
    IAMapOptions<GoogleMapOptions> {

    /**
     * Starts from a fresh GoogleMapOptions that carries the SDK defaults.
     */
    public GoogleMapOptionsImpl() {
        super(new GoogleMapOptions());
    }

    /**
     * The node may be null, which GoogleSDKFactory.staticAMapOptions relies on; every forwarding
     * method then becomes a no-op.
     */
    public GoogleMapOptionsImpl(GoogleMapOptions node) {
        super(node);
    }

    /**
     * A fixed value that is not read from the Google SDK; logoPosition ignores any value passed to
     * it.
     */
    @Override
    public int LOGO_POSITION_BOTTOM_RIGHT() {
        return 2;
    }

    @Override
    public IAMapOptions<GoogleMapOptions> camera(ICameraPosition position) {
        // Only a camera wrapper holding a Google CameraPosition is applied. A null position or any
        // other wrapper is ignored, and this is still returned for chaining.
        if (mSDKNode != null && position != null) {
            Object node = position.getSDKNode();
            if (node instanceof CameraPosition) {
                mSDKNode.camera((CameraPosition)node);
            }
        }
        return this;
    }

    @Override
    public IAMapOptions<GoogleMapOptions> compassEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.compassEnabled(enabled);
        }
        return this;
    }

    @Override
    public ICameraPosition getCamera() {
        if (mSDKNode != null) {
            // A null SDK camera yields null, not a wrapper around null.
            CameraPosition position = mSDKNode.getCamera();
            if (position != null) {
                return new CameraPositionImpl(position);
            }
        }

        return null;
    }

    @Override
    public boolean getCompassEnabled() {
        if (mSDKNode != null) {
            return mSDKNode.getCompassEnabled();
        }
        return false;
    }

    /**
     * Always 0, whatever value was given to logoPosition.
     */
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

    /**
     * Always false, because scaleControlsEnabled does not keep its argument.
     */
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
    public IAMapOptions<GoogleMapOptions> logoPosition(int position) {
        // not support
        return this;
    }

    @Override
    public IAMapOptions<GoogleMapOptions> rotateGesturesEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.rotateGesturesEnabled(enabled);
        }
        return this;
    }

    @Override
    public IAMapOptions<GoogleMapOptions> scaleControlsEnabled(boolean enabled) {
        // not support
        return this;
    }

    @Override
    public IAMapOptions<GoogleMapOptions> scrollGesturesEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.scrollGesturesEnabled(enabled);
        }
        return this;
    }

    @Override
    public IAMapOptions<GoogleMapOptions> tiltGesturesEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.tiltGesturesEnabled(enabled);
        }
        return this;
    }

    @Override
    public IAMapOptions<GoogleMapOptions> zoomControlsEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.zoomControlsEnabled(enabled);
        }
        return this;
    }

    @Override
    public IAMapOptions<GoogleMapOptions> zoomGesturesEnabled(boolean enabled) {
        if (mSDKNode != null) {
            mSDKNode.zoomGesturesEnabled(enabled);
        }
        return this;
    }
}
