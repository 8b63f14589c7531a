/*
 * Wraps a Google Maps Marker and adds pixel pinning and Animation control on top of it. The owning
 * GoogleMapImpl is set by onAttach and cleared by onDetach. While the marker is attached,
 * setPositionByPixels and each onCameraChange convert the pinned pixel into a coordinate through
 * the map's projection. Info window calls go through RVMapUtils.callOnMain, and an animation set
 * with setAnimation only runs after startAnimation attaches it to this marker.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.google.model;

import android.graphics.Point;

import com.alibaba.ariver.commonability.map.api.uitls.RVMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.IProjection;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.model.IBitmapDescriptor;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.IMarker;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapImpl;
import com.alibaba.ariver.commonability.map.sdk.impl.google.GoogleMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.impl.google.animation.Animation;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MarkerImpl extends GoogleMapSDKNode<Marker> implements IMarker<Marker> {
    /**
     * Owning map, set by onAttach and cleared by onDetach; setIcon, the removal notice and pixel
     * pinning all need it to be non-null.
     */
    protected GoogleMapImpl mMap;
    /**
     * Current animation; only instances of the Google Animation class are stopped, attached,
     * detached or started here.
     */
    protected IAnimation mAnimation;
    /**
     * Pinned screen pixel, set by setPositionByPixels and cleared by setPosition; while set, each
     * camera change moves the marker back to that pixel.
     */
    protected Integer mPositionByX;
    protected Integer mPositionByY;

    public MarkerImpl(Marker sdkNode) {
        super(sdkNode);
    }

    @Override
    public void destroy() {
        // nothing to release for google
    }

    /**
     * Unlinks the current animation from this marker without stopping it; setAnimation stops it
     * first.
     */
    protected void detachAnimation() {
        if (mAnimation != null && mAnimation instanceof Animation) {
            ((Animation) mAnimation).detach();
        }
    }

    @Override
    public List<IBitmapDescriptor> getIcons() {
        // icons are not supported for google
        List<IBitmapDescriptor> result = new ArrayList<>();
        RVLogger.d("MarkerImpl", "getIcons is not supported for google");
        return result;
    }

    @Override
    public String getId() {
        return mSDKNode != null ? mSDKNode.getId() : null;
    }

    @Override
    public Object getObject() {
        return mSDKNode != null ? mSDKNode.getTag() : null;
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
        return mSDKNode != null ? mSDKNode.getRotation() : 0;
    }

    @Override
    public String getSnippet() {
        return mSDKNode != null ? mSDKNode.getSnippet() : null;
    }

    @Override
    public String getTitle() {
        return mSDKNode != null ? mSDKNode.getTitle() : null;
    }

    @Override
    public float getZIndex() {
        return mSDKNode != null ? mSDKNode.getZIndex() : 0;
    }

    @Override
    public void hideInfoWindow() {
        // Runs on the main thread through RVMapUtils.callOnMain, because Google Maps objects are
        // meant to be touched only from the UI thread.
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
        // The answer is the callable's Boolean, read on the main thread like the show and hide
        // calls.
        return RVMapUtils.callOnMain(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return mSDKNode != null && mSDKNode.isInfoWindowShown();
            }
        });
    }

    @Override
    public boolean isVisible() {
        return mSDKNode != null && mSDKNode.isVisible();
    }

    public void onAttach(GoogleMapImpl map) {
        mMap = map;
    }

    public void onCameraChange() {
        // keep the marker pinned to its screen pixel position
        if (mMap == null || mPositionByX == null || mPositionByY == null) {
            return;
        }
        int x = mPositionByX;
        int y = mPositionByY;
        IProjection projection = mMap.getProjection();
        if (projection == null) {
            return;
        }
        // Example: after setPositionByPixels(100, 200), a pan turns pixel (100, 200) into a new
        // coordinate here, so the marker stays at that screen spot while the map moves under it.
        ILatLng latLng = projection.fromScreenLocation(new Point(x, y));
        if (latLng != null && mSDKNode != null) {
            mSDKNode.setPosition(new LatLng(latLng.latitude(), latLng.longitude()));
        }
    }

    public void onDetach() {
        detachAnimation();
        mMap = null;
    }

    @Override
    public void remove() {
        if (mMap != null) {
            // The owning map is notified before the SDK marker itself is removed; an unattached
            // marker only removes the SDK marker.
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
        // The previous animation is stopped and detached before it is replaced, so it no longer
        // drives this marker; passing null simply clears it.
        if (mAnimation != null && mAnimation instanceof Animation) {
            ((Animation) mAnimation).stop();
        }
        detachAnimation();
        mAnimation = animation;
    }

    @Override
    public void setFlat(boolean bFlat) {
        if (mSDKNode != null) {
            mSDKNode.setFlat(bFlat);
        }
    }

    @Override
    public void setIcon(IBitmapDescriptor icon) {
        // The icon is applied only while the marker is attached to a map and only if it wraps a
        // Google BitmapDescriptor; otherwise the call is ignored.
        if (mMap != null && mSDKNode != null && icon != null) {
            Object object = icon.getSDKNode();
            if (object instanceof BitmapDescriptor) {
                mSDKNode.setIcon((BitmapDescriptor) object);
            }
        }
    }

    @Override
    public void setObject(Object object) {
        if (mSDKNode != null) {
            mSDKNode.setTag(object);
        }
    }

    @Override
    public void setPosition(ILatLng location) {
        // Setting a coordinate cancels pixel pinning, so later camera changes no longer pull the
        // marker back to the old pixel.
        mPositionByX = null;
        mPositionByY = null;
        if (mSDKNode != null && location != null) {
            Object object = location.getSDKNode();
            if (object instanceof LatLng) {
                mSDKNode.setPosition((LatLng) object);
            }
        }
    }

    @Override
    public void setPositionByPixels(int x, int y) {
        mPositionByX = x;
        mPositionByY = y;
        // Applied at once when attached; otherwise the pixel is kept and takes effect on a later
        // onCameraChange after onAttach.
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
    public void setVisible(boolean bVisible) {
        if (mSDKNode != null) {
            mSDKNode.setVisible(bVisible);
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
        // The animation is bound to this marker before it starts; a null or non-Animation value
        // means nothing runs.
        if (mAnimation instanceof Animation) {
            ((Animation) mAnimation).attach(this);
            ((Animation) mAnimation).start();
        }
    }
}
