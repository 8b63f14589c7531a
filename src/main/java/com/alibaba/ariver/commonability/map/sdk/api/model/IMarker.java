/*
 * Live map marker. It covers the marker's lifecycle (remove, destroy, start animation) and
 * info-window control. It also gives read and write access to icon, position, rotation, title,
 * snippet, stacking order, visibility and an attached object.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.api.animation.IAnimation;

import java.util.List;

/**
 * MapSDK Marker
 */
public interface IMarker<T> extends IMapSDKNode<T> {

    void destroy();

    void remove();

    void startAnimation();

    void showInfoWindow();

    void hideInfoWindow();
    // ---------- Getter ----------

    List<IBitmapDescriptor> getIcons();

    String getId();

    Object getObject();

    ILatLng getPosition();

    float getRotateAngle();

    String getSnippet();

    String getTitle();

    float getZIndex();

    // ---------- Setter ----------

    void setAnchor(float anchorU, float anchorV);

    void setAnimation(IAnimation animation);

    void setFlat(boolean flat);

    void setIcon(IBitmapDescriptor descriptor);

    void setPosition(ILatLng latLng);

    void setRotateAngle(float angle);

    void setSnippet(String snippet);

    void setTitle(String title);

    void setZIndex(float zIndex);

    // ---------- Other ----------

    boolean isInfoWindowShown();

    boolean isVisible();

    void setObject(Object obj);

    /**
     * Places the marker by screen pixel coordinates instead of by latitude and longitude.
     */
    void setPositionByPixels(int x, int y);

    void setVisible(boolean visible);
}
