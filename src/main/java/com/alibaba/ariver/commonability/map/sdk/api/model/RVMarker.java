/*
 * Exposes a marker already on the map by wrapping the SDK marker object and forwarding every query
 * and change to it. When there is no SDK marker, getters return neutral defaults (null, 0 or
 * false), and setters and actions such as remove or showInfoWindow do nothing. Icons and positions
 * are converted between SDK types and the RV wrappers on each call. Rotation angles are translated
 * per SDK family before being sent.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;
import com.alibaba.ariver.commonability.map.sdk.api.animation.RVAnimation;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.ArrayList;
import java.util.List;

public class RVMarker extends RVMapSDKNode<IMarker> {

    public RVMarker(IMarker marker){
        super(marker, marker);
        if(mSDKNode == null){
            RVLogger.w("RVMarker", "sdk node is null");
        }
    }

    /**
     * Builds a new list on every call by wrapping each non-null SDK icon. The result is empty,
     * never null, when there is no SDK node or the SDK returns null or no icons. Changing the
     * returned list does not touch the SDK's icon list.
     */
    private ArrayList<RVBitmapDescriptor> copyIcons(){
        ArrayList<RVBitmapDescriptor> icons = new ArrayList<>();
        if (mSDKNode != null) {
            List<IBitmapDescriptor> sdkIcons = mSDKNode.getIcons();
            if(sdkIcons != null && sdkIcons.size() != 0){
                for (IBitmapDescriptor sdkIcon:sdkIcons) {
                    if(sdkIcon != null){
                        icons.add(new RVBitmapDescriptor(sdkIcon));
                    }
                }
            }
        }
        return icons;
    }

    public void destroy() {
        if (mSDKNode != null) {
            mSDKNode.destroy();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (mSDKNode != null){
            mSDKNode.equals(o);
        }
        return super.equals(o);
    }

    public ArrayList<RVBitmapDescriptor> getIcons() {
        return copyIcons();
    }

    public String getId() {
        String id = null;
        if(mSDKNode != null){
            id = mSDKNode.getId();
        }
        return id;
    }

    public Object getObject() {
        return mSDKNode != null ? mSDKNode.getObject() : null;
    }

    /**
     * Unlike the other getters, this never returns null. When no SDK position is available, it
     * creates a point at 0,0 using the marker itself as the map context, so a missing position
     * looks the same as latitude 0, longitude 0.
     */
    public RVLatLng getPosition() {
        RVLatLng latLng = null;
        if(mSDKNode != null){
            ILatLng sdkLatLng = mSDKNode.getPosition();
            if(sdkLatLng != null){
                latLng = new RVLatLng(sdkLatLng);
            }
        }
        if(latLng == null){
            latLng = new RVLatLng(this, 0, 0);
        }
        return latLng;
    }

    public float getRotateAngle() {
        float rotateAngle = 0;
        if (mSDKNode != null) {
            rotateAngle = mSDKNode.getRotateAngle();
        }
        return rotateAngle;
    }

    public String getSnippet() {
        String snippet = null;
        if(mSDKNode != null){
            snippet = mSDKNode.getSnippet();
        }
        return snippet;
    }

    public String getTitle() {
        String title = null;
        if(mSDKNode != null){
            title = mSDKNode.getTitle();
        }
        return title;
    }

    public float getZIndex() {
        float zIndex = 0;
        if(mSDKNode != null){
            zIndex = mSDKNode.getZIndex();
        }
        return zIndex;
    }

    @Override
    public int hashCode() {
        // Uses the SDK marker's hash when one exists; otherwise it falls back to the base class
        // hash.
        int hashCode = super.hashCode();
        if(mSDKNode != null){
            hashCode = mSDKNode.hashCode();
        }
        return hashCode;
    }

    public void hideInfoWindow() {
        if (mSDKNode != null) {
            mSDKNode.hideInfoWindow();
        }
    }

    public boolean isInfoWindowShown() {
        boolean isShow = false;
        if (mSDKNode != null) {
            isShow = mSDKNode.isInfoWindowShown();
        }
        return isShow;
    }

    public boolean isVisible() {
        boolean isVisible = false;
        if(mSDKNode != null){
            isVisible = mSDKNode.isVisible();;
        }
        return isVisible;
    }

    public void remove() {
        if(mSDKNode != null){
            mSDKNode.remove();
        }
    }

    public void setAnchor(float x, float y) {
        if(mSDKNode != null){
            mSDKNode.setAnchor(x, y);
        }
    }

    public void setAnimation(RVAnimation<? extends IAnimation> animation) {
        // A null animation, like a null icon or position elsewhere in this class, is skipped
        // without any SDK call.
        if(mSDKNode != null && animation != null){
            mSDKNode.setAnimation(animation.getSDKNode());
        }
    }

    public void setFlat(boolean enabled) {
        if(mSDKNode != null){
            mSDKNode.setFlat(enabled);
        }
    }

    public void setIcon(RVBitmapDescriptor icon) {
        if (mSDKNode != null && icon != null) {
            // Errors thrown by the SDK while applying the icon are logged and swallowed, so the
            // caller gets no signal that the icon was not applied.
            try{
                mSDKNode.setIcon(icon.getSDKNode());
            }catch(Throwable e){
                RVLogger.e("RVMarker", e);
            }
        }
    }

    public void setObject(Object object) {
        if(mSDKNode != null){
            mSDKNode.setObject(object);
        }
    }

    public void setPosition(RVLatLng latLng) {
        if(mSDKNode != null && latLng != null){
            mSDKNode.setPosition(latLng.getSDKNode());
        }
    }

    /**
     * Pixel coordinates go straight to the SDK; no conversion to latitude/longitude happens here.
     */
    public void setPositionByPixels(int x, int y) {
        if(mSDKNode != null){
            mSDKNode.setPositionByPixels(x, y);
        }
    }

    public void setRotateAngle(float rotateAngle) {
        if (mSDKNode != null) {
            // Google and HW SDKs take the angle as given. Every other SDK receives 360 minus the
            // angle, which reverses the sense of rotation: 90 is sent as 270, and 0 as 360.
            if (isGoogleMapSdk() || isHWMapSdk()) {
                mSDKNode.setRotateAngle(rotateAngle);
            } else {
                mSDKNode.setRotateAngle(360f - rotateAngle);
            }
        }
    }

    public void setSnippet(String snippet) {
        if(mSDKNode != null){
            mSDKNode.setSnippet(snippet);
        }
    }

    public void setTitle(String title) {
        if(mSDKNode != null){
            mSDKNode.setTitle(title);
        }
    }

    public void setVisible(boolean visible) {
        if(mSDKNode != null){
            mSDKNode.setVisible(visible);
        }
    }

    public void setZIndex(float zIndex) {
        if(mSDKNode != null){
            mSDKNode.setZIndex(zIndex);
        }
    }

    public void showInfoWindow() {
        if (mSDKNode != null) {
            mSDKNode.showInfoWindow();
        }
    }

    public void startAnimation() {
        if(mSDKNode != null){
            mSDKNode.startAnimation();
        }
    }
}
