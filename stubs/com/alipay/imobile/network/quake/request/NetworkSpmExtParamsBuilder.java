// Stand-in for the Quake RPC SDK interface (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.quake.request;

import com.alipay.imobile.network.quake.Request;
import com.alipay.mobile.common.rpc.RpcException;

import java.util.Map;

/** Builds the extra tracking parameters for a request's outcome. */
public interface NetworkSpmExtParamsBuilder {

    Map<String, String> buildErrorSpmExtParams(RpcException error, Request request);

    Map<String, String> buildResponseSpmExtParams(Object response, Request request);
}
