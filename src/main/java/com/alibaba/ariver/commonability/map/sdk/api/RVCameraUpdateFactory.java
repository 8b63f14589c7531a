package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.model.ICameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.ILatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCameraPosition;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLngBounds;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * Creates camera updates that move the camera on a map.
 * <p>A camera update can move the camera to a new location, zoom the map or both. It is built by the map SDK's own camera update factory.</p>
 */
public class RVCameraUpdateFactory {
    /**
     * Resolves the SDK-specific factory for the context. Returns null when no factory is
     * registered for it, and every public method then returns null instead of throwing.
     */
    private static ICameraUpdateFactory getCameraUpdateFactory(MapSDKContext context) {
        IMapSDKFactory iMapSDKFactory = MapSDKManager.INSTANCE.getFactoryByContext(context);
        if (iMapSDKFactory != null) {
            return iMapSDKFactory.staticCameraUpdateFactory();
        }
        return null;
    }

    /**
     * changes the map's orientation while keeping the current zoom level
     *
     * @param bearing    The angle by which the camera should be rotated.
     */
    public static RVCameraUpdate changeBearing(MapSDKContext sdkContext, float bearing) {
        ICameraUpdateFactory factory = getCameraUpdateFactory(sdkContext);
        if (factory != null) {
            // For Google and HW map SDKs the bearing is applied by rebuilding a full camera
            // position from the current target, zoom and tilt. Only the bearing changes, so the
            // rest of the view stays put.
            if (sdkContext.isGoogleMapSdk() || sdkContext.isHWMapSdk()) {
                // The current camera position can only be read when the context is an RVAMap. Any
                // other context goes straight to the plain changeBearing call below.
                if (sdkContext instanceof RVAMap) {
                    try {
                        RVCameraPosition rvCameraPosition = ((RVAMap) sdkContext).getCameraPosition();
                        RVCameraPosition bearingCameraPosition = new RVCameraPosition(rvCameraPosition.target, rvCameraPosition.zoom,
                            rvCameraPosition.tilt, bearing);
                        ICameraUpdate baiduCameraUpdate = factory.newCameraPosition((ICameraPosition) bearingCameraPosition.getSDKNode());
                        if (baiduCameraUpdate != null) {
                            return new RVCameraUpdate(baiduCameraUpdate);
                        }
                    } catch (Throwable throwable) {
                        RVLogger.e("RVCameraUpdateFactory", throwable);
                    }
                }
            }
            // This is the default path, and also the fallback when the rebuilt position yields
            // null or throws.
            ICameraUpdate cameraUpdate = factory.changeBearing(bearing);
            if (cameraUpdate != null) {
                return new RVCameraUpdate(cameraUpdate);
            }
        }
        // Null means no factory exists for the context, or the SDK returned no update.
        return null;
    }

    /**
     * changes the center point of the map
     *
     * @param latLng position
     *               An RVLatLng object containing the new center of the map.
     */
    public static RVCameraUpdate changeLatLng(RVLatLng latLng) {
        // The coordinate itself serves as the map SDK context, so its own SDK picks the factory. A
        // null latLng throws here.
        ICameraUpdateFactory factory = getCameraUpdateFactory(latLng);
        if (factory != null) {
            ICameraUpdate cameraUpdate = factory.changeLatLng((ILatLng) latLng.getSDKNode());
            if (cameraUpdate != null) {
                return new RVCameraUpdate(cameraUpdate);
            }
        }
        return null;
    }

    /**
     * changes the tilt angle of the map, and keeps other settings unaffected.
     *
     * @param tilt       The new tilt angle of the camera.
     */
    public static RVCameraUpdate changeTilt(MapSDKContext sdkContext, float tilt) {
        ICameraUpdateFactory factory = getCameraUpdateFactory(sdkContext);
        if (factory != null) {
            // Mirrors changeBearing: for Google and HW the tilt goes into a full camera position
            // that keeps the current target, zoom and bearing.
            if (sdkContext.isGoogleMapSdk() || sdkContext.isHWMapSdk()) {
                if (sdkContext instanceof RVAMap) {
                    try {
                        RVCameraPosition rvCameraPosition = ((RVAMap) sdkContext).getCameraPosition();
                        RVCameraPosition tiltCameraPosition = new RVCameraPosition(rvCameraPosition.target, rvCameraPosition.zoom, tilt,
                            rvCameraPosition.bearing);
                        ICameraUpdate baiduCameraUpdate = factory.newCameraPosition((ICameraPosition) tiltCameraPosition.getSDKNode());
                        if (baiduCameraUpdate != null) {
                            return new RVCameraUpdate(baiduCameraUpdate);
                        }
                    } catch (Throwable throwable) {
                        RVLogger.e("RVCameraUpdateFactory", throwable);
                    }
                }
            }
            ICameraUpdate cameraUpdate = factory.changeTilt(tilt);
            if (cameraUpdate != null) {
                return new RVCameraUpdate(cameraUpdate);
            }
        }
        return null;
    }

    /**
     * returns a CameraUpdate that transforms the camera such that the specified cameraPosition is targeted.
     */
    public static RVCameraUpdate newCameraPosition(RVCameraPosition cameraPosition) {
        // The camera position chooses the factory, and its SDK node is passed through unchanged,
        // so both must belong to the same SDK.
        ICameraUpdateFactory factory = getCameraUpdateFactory(cameraPosition);
        if (factory != null) {
            ICameraUpdate cameraUpdate = factory.newCameraPosition((ICameraPosition) cameraPosition.getSDKNode());
            if (cameraUpdate != null) {
                return new RVCameraUpdate(cameraUpdate);
            }
        }
        return null;
    }

    /**
     * returns a CameraUpdate that transforms the camera such that the specified latitude/longitude is at the center of the screen.
     *
     * @param latLng position
     *               An RVLatLng object containing the targeted location to which the map will center.
     */
    public static RVCameraUpdate newLatLng(RVLatLng latLng) {
        ICameraUpdateFactory factory = getCameraUpdateFactory(latLng);
        if (factory != null) {
            ICameraUpdate cameraUpdate = factory.newLatLng((ILatLng) latLng.getSDKNode());
            if (cameraUpdate != null) {
                return new RVCameraUpdate(cameraUpdate);
            }
        }
        return null;
    }

    /**
     * Returns a CameraUpdate that transforms the camera such that it targets the specified latitude/longitude bounds.
     *
     * @param bounds the latitude and longitude bounds of the target viewing region
     * @param padding padding around the bounds
     */
    public static RVCameraUpdate newLatLngBounds(RVLatLngBounds bounds, int padding) {
        ICameraUpdateFactory factory = getCameraUpdateFactory(bounds);
        if (factory != null) {
            // The single padding value is forwarded as given and applies around the bounds.
            // newLatLngBoundsRect takes per-side values instead.
            ICameraUpdate cameraUpdate = factory.newLatLngBounds((ILatLngBounds) bounds.getSDKNode(), padding);
            if (cameraUpdate != null) {
                return new RVCameraUpdate(cameraUpdate);
            }
        }
        return null;
    }

    /**
     * Returns a CameraUpdate that transforms the camera such that it targets the specified latitude/longitude bounds and padding
     *
     * @param bounds latitude and longitude bounds of the target viewing region.
     * @param left   padding on the left
     * @param top    padding on the top
     * @param right  padding on the right
     * @param bottom padding on the bottom
     */
    public static RVCameraUpdate newLatLngBoundsRect(RVLatLngBounds bounds, int left, int top, int right, int bottom) {
        ICameraUpdateFactory factory = getCameraUpdateFactory(bounds);
        if (factory != null) {
            ICameraUpdate cameraUpdate = factory.newLatLngBoundsRect((ILatLngBounds) bounds.getSDKNode(), left, top, right, bottom);
            if (cameraUpdate != null) {
                return new RVCameraUpdate(cameraUpdate);
            }
        }
        return null;
    }

    /**
     * New latLng zoom camera update.
     */
    public static RVCameraUpdate newLatLngZoom(RVLatLng latLng, float zoom) {
        ICameraUpdateFactory factory = getCameraUpdateFactory(latLng);
        if (factory != null) {
            ICameraUpdate cameraUpdate = factory.newLatLngZoom((ILatLng) latLng.getSDKNode(), zoom);
            if (cameraUpdate != null) {
                return new RVCameraUpdate(cameraUpdate);
            }
        }
        return null;
    }

    /**
     * returns a CameraUpdate that zooms the map to the specified level.
     *
     * @param zoom       new zoom level.
     */
    public static RVCameraUpdate zoomTo(MapSDKContext sdkContext, float zoom) {
        // Unlike the latLng-based methods, this takes an explicit context, because a bare zoom
        // level carries no SDK.
        ICameraUpdateFactory factory = getCameraUpdateFactory(sdkContext);
        if (factory != null) {
            ICameraUpdate cameraUpdate = factory.zoomTo(zoom);
            if (cameraUpdate != null) {
                return new RVCameraUpdate(cameraUpdate);
            }
        }
        return null;
    }
}
