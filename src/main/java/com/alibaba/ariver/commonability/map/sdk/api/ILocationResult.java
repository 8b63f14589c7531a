/*
 * Gives the latest android.location.Location carried by a location result.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

import android.location.Location;

public interface ILocationResult<T> extends IMapSDKNode<T> {

    Location getLastLocation();
}
