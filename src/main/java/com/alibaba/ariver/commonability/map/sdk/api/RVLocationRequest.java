package com.alibaba.ariver.commonability.map.sdk.api;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.utils.MapSDKContext;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKUtils;

/**
 * A collection of parameters that configure the fused location provider's ILocationRequest.
 */
public final class RVLocationRequest extends RVMapSDKNode<ILocationRequest> {

    private RVLocationRequest(ILocationRequest iLocationRequest) {
        super(iLocationRequest);
    }

    /**
     * Used with {@link #setPriority(int)}; falls back to 102 when the SDK provides no value.
     */
    public static int PRIORITY_BALANCED_POWER_ACCURACY(MapSDKContext iMapSDKContext) {
        ILocationRequest iLocationRequest;
        // Falls back to 102 when no factory exists for the context, or when that factory has no
        // static location request.
        IMapSDKFactory sdkFactory = MapSDKManager.INSTANCE.getFactoryByContext(iMapSDKContext);
        if (sdkFactory != null) {
            iLocationRequest = sdkFactory.staticLocationRequest();
        } else {
            iLocationRequest = null;
        }

        if (iLocationRequest != null) {
            return iLocationRequest.PRIORITY_BALANCED_POWER_ACCURACY();
        }

        return 102;
    }

    /**
     * Creates a new {@link RVLocationRequest}.
     */
    public static RVLocationRequest create() {
        // Throws if no factory is registered for the current SDK. A null request from the factory
        // is tolerated, and the setters then do nothing.
        ILocationRequest locationRequest = MapSDKManager.INSTANCE.getFactoryBySDK(RVMapSDKUtils.getCurrentSDK()).newLocationRequest();
        return new RVLocationRequest(locationRequest);
    }

    /**
     * Sets the fastest rate for active location updates.
     */
    public RVLocationRequest setFastestInterval(long millis) {
        // Each setter returns this so calls can be chained, even when no SDK request exists.
        if (mSDKNode != null) {
            mSDKNode.setFastestInterval(millis);
        }
        return this;
    }

    /**
     * Sets the desired interval for active location updates.
     */
    public RVLocationRequest setInterval(long millis) {
        if (mSDKNode != null) {
            mSDKNode.setInterval(millis);
        }
        return this;
    }

    /**
     * Sets the maximum time of delay before delivering the location update.
     */
    public RVLocationRequest setMaxWaitTime(long millis) {
        if (mSDKNode != null) {
            mSDKNode.setMaxWaitTime(millis);
        }
        return this;
    }

    /**
     * Sets the priority of the request, which affects the level of accuracy of the obtained location.
     *
     * @param priority Used with {@link #PRIORITY_BALANCED_POWER_ACCURACY(MapSDKContext) }
     */
    public RVLocationRequest setPriority(int priority) {
        if (mSDKNode != null) {
            mSDKNode.setPriority(priority);
        }
        return this;
    }
}
