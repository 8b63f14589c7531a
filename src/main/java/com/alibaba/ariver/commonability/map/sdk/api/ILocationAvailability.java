/*
 * Reports whether location data is currently available from the SDK.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

public interface ILocationAvailability<T> extends IMapSDKNode<T> {

    boolean isLocationAvailable();
}
