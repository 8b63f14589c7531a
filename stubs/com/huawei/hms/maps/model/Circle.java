// Stand-in for HMS Map Kit (Huawei's own repository, not served); only the members the app calls. Without Map Kit no tiles are drawn: the map keeps its camera, markers and settings.
package com.huawei.hms.maps.model;

/** A circle on the map; it keeps what is set on it until removed. */
public final class Circle {
    private LatLng center;
    private double radius;
    private int fillColor;
    private int strokeColor;
    private boolean removed;

    public Circle(CircleOptions options) {
        this.center = options.center;
        this.radius = options.radius;
        this.fillColor = options.fillColor;
        this.strokeColor = options.strokeColor;
    }

    public void remove() {
        removed = true;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
    }
}
