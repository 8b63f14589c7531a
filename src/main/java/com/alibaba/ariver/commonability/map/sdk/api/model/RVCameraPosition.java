/*
 * Camera state (target, zoom, tilt, bearing, abroad flag) mirrored into public fields from an SDK
 * camera position. The class either wraps an existing SDK node or asks the factory found through
 * the target location to build one. In both cases the fields are copied from the node, and they
 * keep their defaults when there is no node.
 */
package com.alibaba.ariver.commonability.map.sdk.api.model;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKFactory;
import com.alibaba.ariver.commonability.map.sdk.api.RVMapSDKNode;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class RVCameraPosition extends RVMapSDKNode<ICameraPosition> {

    public boolean isAbroad;
    public float tilt;
    public float bearing;
    public float zoom;

    public RVLatLng target;

    public RVCameraPosition(ICameraPosition sdkNode) {
        super(sdkNode, sdkNode);
        syncFromSdkNode();
    }

    private void syncFromSdkNode(){
        if (mSDKNode != null) {
            target = mSDKNode.target() !=  null ? new RVLatLng(mSDKNode.target()) : null;
            zoom = mSDKNode.zoom();
            tilt = mSDKNode.tilt();
            bearing = mSDKNode.bearing();
            isAbroad = mSDKNode.isAbroad();
        }
    }

    /**
     * The zoom, tilt and bearing arguments reach the fields only as read back from the node the
     * factory builds. A null location returns early, leaving the numbers at zero and the target
     * null.
     */
    public RVCameraPosition(RVLatLng location, float zoom, float tilt, float bearing) {
        super(location);

        if (location == null) {
            RVLogger.w("RVCameraPosition", "latLng is null for default");
            return;
        }

        IMapSDKFactory factory = MapSDKManager.INSTANCE.getFactoryByContext(location);

        try {
            mSDKNode = factory != null ?
                            factory.newCameraPosition((ILatLng)location.getSDKNode(), zoom, tilt, bearing) : null;
        } catch (Throwable e) {
            RVLogger.e("RVCameraPosition", e);
        }

        syncFromSdkNode();
    }
}
