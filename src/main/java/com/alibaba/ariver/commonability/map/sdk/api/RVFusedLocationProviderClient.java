package com.alibaba.ariver.commonability.map.sdk.api;

import android.content.Context;

import com.alibaba.ariver.commonability.map.api.sdk.MapSDKManager;
import com.alibaba.ariver.commonability.map.sdk.utils.RVMapSDKUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * The main entry point for interacting with the fused location provider of the current map SDK.
 * <p>To obtain the current location of the device, or get updated on the device location if it is moving, call the {@link #getLastLocation} or {@link #requestLocationUpdates(ILocationRequest, ILocationCallback) } methods on the <code>RVFusedLocationProviderClient</code>.</p>
 */
public final class RVFusedLocationProviderClient extends RVMapSDKNode<IFusedLocationProviderClient> {
    /**
     * The client is passed as both the SDK context and the node, so the SDK kind comes from the
     * client itself. A null client is allowed and only logged, and every method then does nothing.
     */
    private RVFusedLocationProviderClient(IFusedLocationProviderClient fusedLocationProviderClient) {
        super(fusedLocationProviderClient, fusedLocationProviderClient);
        if (mSDKNode == null) {
            RVLogger.w("RVFusedLocationProviderClient", "sdk node is null");
        }
    }

    /**
     * Creates a new {@link RVFusedLocationProviderClient}.
     */
    public static RVFusedLocationProviderClient newInstance(Context context) {
        // Uses the globally current SDK rather than a per-map context. This throws if no factory
        // is registered for that SDK.
        return new RVFusedLocationProviderClient(MapSDKManager.INSTANCE.getFactoryBySDK(RVMapSDKUtils.getCurrentSDK())
                .newFusedLocationProviderClient(context));
    }

    /**
     * Has no effect when the SDK node is null: the callback is never invoked in that case.
     */
    public void getLastLocation(final IFusedLocationProviderClient.OnTaskCallback callback) {
        if (mSDKNode != null) {
            mSDKNode.getLastLocation(callback);
        }
    }

    /**
     * Removes location updates for the specified ILocationCallback.
     *
     * @see #requestLocationUpdates(ILocationRequest, ILocationCallback)
     */
    public void removeLocationUpdates(ILocationCallback locationCallback) {
        // Pass the same callback object that was given to requestLocationUpdates, or the updates
        // will not be removed.
        if (mSDKNode != null) {
            mSDKNode.removeLocationUpdates(locationCallback);
        }
    }

    /**
     * Requests location updates by specifying a request ILocationRequest and a ILocationCallback.
     */
    public void requestLocationUpdates(ILocationRequest locationRequest, ILocationCallback locationCallback) {
        // Silently ignored when no SDK client exists, so no updates will ever arrive.
        if (mSDKNode != null) {
            mSDKNode.requestLocationUpdates(locationRequest, locationCallback);
        }
    }

}
