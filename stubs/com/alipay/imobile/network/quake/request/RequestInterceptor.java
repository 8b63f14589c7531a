// Stand-in for the Quake RPC SDK interface (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.quake.request;

import com.alipay.imobile.network.quake.NetworkResponse;
import com.alipay.imobile.network.quake.Request;

/** Called by Quake around every request, in the order the interceptors were added. */
public interface RequestInterceptor {

    void beforeSendRequest(Request request);

    void afterReceiveResponse(Request request, NetworkResponse response);
}
