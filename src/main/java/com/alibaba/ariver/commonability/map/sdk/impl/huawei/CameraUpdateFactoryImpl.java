/*
 * Adapts the map layer's neutral camera-update factory to the Huawei maps SDK. Most methods take a
 * wrapped model object, pull out its SDK object with getSDKNode(), and go on only if it is the
 * matching Huawei type. They then call the static Huawei CameraUpdateFactory and wrap the result
 * in a CameraUpdateImpl, so callers never touch Huawei classes. Any input that is null, or that
 * wraps an object from another SDK, yields null rather than an exception. The wrapped factory held
 * by the instance is never read, because every conversion goes through static methods.
 */
package com.alibaba.ariver.commonability.map.sdk.impl.huawei;

import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdate;
import com.alibaba.ariver.commonability.map.sdk.api.ICameraUpdateFactory;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.huawei.hms.maps.CameraUpdate;
import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

/**
 * Holds a Huawei CameraUpdateFactory through HWMapSDKNode, which tags the instance as belonging to
 * the HuaWei SDK.
 */
public class CameraUpdateFactoryImpl extends HWMapSDKNode<CameraUpdateFactory> implements ICameraUpdateFactory<CameraUpdateFactory> {

    public CameraUpdateFactoryImpl(CameraUpdateFactory node) {
        super(node);
    }

    @Override
    public ICameraUpdate changeBearing(float bearing) {
        return null;
    }

    @Override
    public ICameraUpdate changeLatLng(ILatLng aLatLng) {
        if (aLatLng != null) {
            // The wrapper may carry an object from another map SDK, so the type is checked before
            // the cast.
            Object node = aLatLng.getSDKNode();
            if (node instanceof LatLng) {
                // Builds the same update as newLatLng: the camera moves to the point and keeps its
                // current zoom, bearing and tilt.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng((LatLng) node);
                // A null update from the SDK is passed on as a null return instead of an empty
                // wrapper.
                if (cameraUpdate != null) {
                    return new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return null;
    }

    @Override
    public ICameraUpdate changeTilt(float tilt) {
        return null;
    }

    @Override
    public ICameraUpdate newCameraPosition(ICameraPosition camera) {
        if (camera != null) {
            Object node = camera.getSDKNode();
            // Only a Huawei CameraPosition can be turned into an update; any other object falls
            // through to null.
            if (node instanceof CameraPosition) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition((CameraPosition) node);
                if (cameraUpdate != null) {
                    return new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return null;
    }

    @Override
    public ICameraUpdate newLatLng(ILatLng aLatLng) {
        if (aLatLng != null) {
            Object latLng = aLatLng.getSDKNode();
            if (latLng instanceof LatLng) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng((LatLng) latLng);
                if (cameraUpdate != null) {
                    return new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return null;
    }

    @Override
    public ICameraUpdate newLatLngBounds(ILatLngBounds bounds, int padding) {
        if (bounds != null) {
            Object node = bounds.getSDKNode();
            if (node instanceof LatLngBounds) {
                // The padding is passed straight to the SDK, which keeps this space between the
                // bounds and the edges of the map view.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds((LatLngBounds) node, padding);
                if (cameraUpdate != null) {
                    return new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return null;
    }

    @Override
    public ICameraUpdate newLatLngBoundsRect(ILatLngBounds bounds, int paddingLeft, int paddingRight, int paddingTop, int paddingBottom) {
        if (bounds != null) {
            Object node = bounds.getSDKNode();
            if (node instanceof LatLngBounds) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds((LatLngBounds) node, paddingLeft);
                if (cameraUpdate != null) {
                    return new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return null;
    }

    @Override
    public ICameraUpdate newLatLngZoom(ILatLng aLatLng, float zoom) {
        if (aLatLng != null) {
            Object node = aLatLng.getSDKNode();
            if (node instanceof LatLng) {
                // Centres on the point and sets the zoom level in one update, rather than chaining
                // two separate updates.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom((LatLng) node, zoom);
                if (cameraUpdate != null) {
                    return new CameraUpdateImpl(cameraUpdate);
                }
            }
        }
        return null;
    }

    @Override
    public ICameraUpdate zoomTo(float zoom) {
        // Needs no model object, so there is no unwrapping or type check; the zoom value goes
        // straight to the SDK.
        CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(zoom);
        if (cameraUpdate != null) {
            return new CameraUpdateImpl(cameraUpdate);
        }
        return null;
    }
}
