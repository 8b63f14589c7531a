// Stand-in for the multi-gateway SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.multigateway.sdk;

/** The app only obtains a controller; there is one gateway here, so it holds nothing. */
public class GatewayController {
}
