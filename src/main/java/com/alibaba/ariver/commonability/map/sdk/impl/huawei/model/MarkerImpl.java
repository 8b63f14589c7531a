/*
 * Adapts an HMS Marker to IMarker. Most getters and setters forward to the native marker when it
 * is non-null and otherwise return 0, false or null. The owning HWMapImpl is set by onAttach and
 * cleared by onDetach. While attached, setPositionByPixels pins the marker to a screen pixel, and
 * onCameraChange re-projects that pixel so the marker stays fixed on screen; setPosition cancels
 * the pin. Info-window calls run through RVMapUtils.callOnMain, and an Animation is bound to this
 * marker only in startAnimation.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei.model;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.api.uitls.RVMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.IProjection;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWMapImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.HWMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.impl.huawei.animation.Animation;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.huawei.hms.maps.model.BitmapDescriptor;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MarkerImpl extends HWMapSDKNode<Marker> implements IMarker<Marker> {

    /**
     * Owning map, non-null only between onAttach and onDetach; it supplies the projection for
     * onCameraChange and is notified in remove, and setIcon does nothing while it is null.
     */
    protected HWMapImpl mMap;
    /**
     * Last value given to setAnimation; only Animation instances are stopped, attached or
     * detached, and any other IAnimation is stored but never run here.
     */
    protected IAnimation mAnimation;
    // screen position set by setPositionByPixels, re-projected on camera change
    protected Integer mPositionByX;
    protected Integer mPositionByY;

    public MarkerImpl(Marker marker) {
        super(marker);
    }

    @Override
    public void destroy() {

    }

    protected void detachAnimation() {
        if (mAnimation != null && mAnimation instanceof Animation) {
            ((Animation) mAnimation).detach();
        }
    }

    @Override
    public List<IBitmapDescriptor> getIcons() {
        List<IBitmapDescriptor> list = new ArrayList<>();
        RVLogger.d("MarkerImpl", "getIcons is not supported for huawei");
        return list;
    }

    @Override
    public String getId() {
        if (mSDKNode != null) {
            return mSDKNode.getId();
        }
        return null;
    }

    @Override
    public Object getObject() {
        if (mSDKNode != null) {
            return mSDKNode.getTag();
        }
        return null;
    }

    @Override
    public ILatLng getPosition() {
        if (mSDKNode != null) {
            LatLng latLng = mSDKNode.getPosition();
            if (latLng != null) {
                return new LatLngImpl(latLng);
            }
        }
        return null;
    }

    @Override
    public float getRotateAngle() {
        if (mSDKNode != null) {
            return mSDKNode.getRotation();
        }
        return 0;
    }

    @Override
    public String getSnippet() {
        if (mSDKNode != null) {
            return mSDKNode.getSnippet();
        }
        return null;
    }

    @Override
    public String getTitle() {
        if (mSDKNode != null) {
            return mSDKNode.getTitle();
        }
        return null;
    }

    @Override
    public float getZIndex() {
        if (mSDKNode != null) {
            return mSDKNode.getZIndex();
        }
        return 0;
    }

    @Override
    public void hideInfoWindow() {
        // The null check runs inside the callable, so it sees the marker's state at the time the
        // main thread executes it.
        RVMapUtils.callOnMain(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (mSDKNode != null) {
                    mSDKNode.hideInfoWindow();
                }
                return null;
            }
        });
    }

    @Override
    public boolean isInfoWindowShown() {
        // The result is the Boolean computed on the main thread, and a null native marker yields
        // false.
        return RVMapUtils.callOnMain(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (mSDKNode != null) {
                    return mSDKNode.isInfoWindowShown();
                }
                return false;
            }
        });
    }

    @Override
    public boolean isVisible() {
        if (mSDKNode != null) {
            return mSDKNode.isVisible();
        }
        return false;
    }

    public void onAttach(HWMapImpl map) {
        this.mMap = map;
    }

    public void onCameraChange() {
        // Does nothing unless the marker is attached and pinned. Example: after
        // setPositionByPixels(100, 200), each camera change converts screen point (100, 200)
        // through the current projection and moves the marker to that coordinate.
        if (mMap == null || mPositionByX == null || mPositionByY == null) {
            return;
        }
        int x = mPositionByX;
        int y = mPositionByY;
        // A null projection, or a pixel that cannot be projected, leaves the position as it was.
        IProjection projection = mMap.getProjection();
        if (projection == null) {
            return;
        }
        ILatLng latLng = projection.fromScreenLocation(new Point(x, y));
        if (latLng == null) {
            return;
        }
        if (mSDKNode != null) {
            // The API coordinate is copied into a new HMS LatLng rather than unwrapped.
            mSDKNode.setPosition(new LatLng(latLng.latitude(), latLng.longitude()));
        }
    }

    public void onDetach() {
        // Unbinds the animation from this marker but keeps it in mAnimation, so a later
        // startAnimation can bind it again.
        detachAnimation();
        this.mMap = null;
    }

    @Override
    public void remove() {
        // The owning map is notified before the native marker is removed; a marker with no map
        // only removes the native one.
        if (mMap != null) {
            mMap.onMarkerRemove(this);
        }
        if (mSDKNode != null) {
            mSDKNode.remove();
        }
    }

    @Override
    public void setAnchor(float anchorU, float anchorV) {
        if (mSDKNode != null) {
            mSDKNode.setAnchor(anchorU, anchorV);
        }
    }

    @Override
    public void setAnimation(IAnimation animation) {
        // The previous animation is stopped and detached before the new one is stored, and the new
        // one stays unbound until startAnimation.
        if (mAnimation != null && mAnimation instanceof Animation) {
            ((Animation) mAnimation).stop();
        }
        detachAnimation();
        this.mAnimation = animation;
    }

    @Override
    public void setFlat(boolean flat) {
        if (mSDKNode != null) {
            mSDKNode.setFlat(flat);
        }
    }

    @Override
    public void setIcon(IBitmapDescriptor bitmapDescriptor) {
        // Unlike the other setters, an icon is applied only while the marker is attached to a map.
        if (mMap == null || mSDKNode == null || bitmapDescriptor == null) {
            return;
        }
        Object object = bitmapDescriptor.getSDKNode();
        if (object instanceof BitmapDescriptor) {
            mSDKNode.setIcon((BitmapDescriptor) object);
        }
    }

    @Override
    public void setObject(Object object) {
        if (mSDKNode != null) {
            mSDKNode.setTag(object);
        }
    }

    @Override
    public void setPosition(ILatLng position) {
        // The pixel pin is cleared first, so later camera changes stop moving the marker even when
        // the new position is null or rejected.
        mPositionByX = null;
        mPositionByY = null;
        if (mSDKNode == null || position == null) {
            return;
        }
        Object object = position.getSDKNode();
        if (object instanceof LatLng) {
            mSDKNode.setPosition((LatLng) object);
        }
    }

    @Override
    public void setPositionByPixels(int x, int y) {
        // The pixel is stored and applied at once; if the marker is not yet attached,
        // onCameraChange returns early and the pin takes effect on the first camera change after
        // onAttach.
        mPositionByX = x;
        mPositionByY = y;
        onCameraChange();
    }

    @Override
    public void setRotateAngle(float rotateAngle) {
        if (mSDKNode != null) {
            mSDKNode.setRotation(rotateAngle);
        }
    }

    @Override
    public void setSnippet(String snippet) {
        if (mSDKNode != null) {
            mSDKNode.setSnippet(snippet);
        }
    }

    @Override
    public void setTitle(String title) {
        if (mSDKNode != null) {
            mSDKNode.setTitle(title);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (mSDKNode != null) {
            mSDKNode.setVisible(visible);
        }
    }

    @Override
    public void setZIndex(float zIndex) {
        if (mSDKNode != null) {
            mSDKNode.setZIndex(zIndex);
        }
    }

    @Override
    public void showInfoWindow() {
        RVMapUtils.callOnMain(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                if (mSDKNode != null) {
                    mSDKNode.showInfoWindow();
                }
                return null;
            }
        });
    }

    @Override
    public void startAnimation() {
        // Only an Animation runs, and it is bound to this marker before it starts; a null value or
        // another IAnimation type does nothing.
        if (mAnimation instanceof Animation) {
            Animation animation = (Animation) mAnimation;
            animation.attach(MarkerImpl.this);
            animation.start();
        }
    }
}
