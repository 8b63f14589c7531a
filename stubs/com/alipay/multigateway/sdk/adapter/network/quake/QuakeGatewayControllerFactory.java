// Stand-in for the multi-gateway SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.multigateway.sdk.adapter.network.quake;

import android.content.Context;

import com.alipay.multigateway.sdk.GatewayController;

public final class QuakeGatewayControllerFactory {

    private QuakeGatewayControllerFactory() {
    }

    public static GatewayController createController(Context context) {
        return new GatewayController();
    }
}
