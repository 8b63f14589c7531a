/*
 * Location request settings; each setter returns an ILocationRequest for chaining, with times in
 * milliseconds.
 */
package com.alibaba.ariver.commonability.map.sdk.api;

public interface ILocationRequest<T> extends IMapSDKNode<T> {

    int PRIORITY_BALANCED_POWER_ACCURACY();

    ILocationRequest setFastestInterval(long milliseconds);

    ILocationRequest setInterval(long milliseconds);

    ILocationRequest setMaxWaitTime(long milliseconds);

    ILocationRequest setPriority(int priority);
}
