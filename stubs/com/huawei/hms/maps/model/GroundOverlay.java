// Stand-in for HMS Map Kit (Huawei's own repository, not served); only the members the app calls. Without Map Kit no tiles are drawn: the map keeps its camera, markers and settings.
package com.huawei.hms.maps.model;

/** An image laid on the map over a bounds; it keeps what is set on it until removed. */
public final class GroundOverlay {
    private BitmapDescriptor image;
    private LatLngBounds bounds;
    private float transparency;
    private float zIndex;
    private boolean visible = true;
    private boolean removed;

    public boolean isVisible() {
        return visible && !removed;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        removed = true;
    }

    public void setImage(BitmapDescriptor image) {
        this.image = image;
    }

    public void setPositionFromBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }
}
