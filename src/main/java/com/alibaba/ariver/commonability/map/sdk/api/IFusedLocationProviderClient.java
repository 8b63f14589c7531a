/*
 * Location client: getLastLocation answers once through OnTaskCallback, whose empty methods let
 * subclasses override only one; updates are keyed by the ILocationCallback also passed to removal.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.location.Location;

public interface IFusedLocationProviderClient<T> extends IMapSDKNode<T> {

    void getLastLocation(OnTaskCallback onTaskCallback);

    void removeLocationUpdates(ILocationCallback iLocationCallback);

    void requestLocationUpdates(ILocationRequest iLocationRequest, ILocationCallback iLocationCallback);

    class OnTaskCallback {

        public void onComplete(Boolean bool, Location location) {
        }

        public void onSuccess(Location location) {
        }
    }
}
