/*
 * Routes the two attribution RPC operation types to a dedicated gateway by registering one rule on
 * a GatewayController. The rule sends matching calls to the profile's gatewayUrl with AppId and
 * workspaceId headers, and attaches signing data only when both appKey and authCode are set.
 * initializeQuakeRpcGateway builds the controller from a Context and then delegates to
 * initializeRpcGateway.
 */
package com.alipay.plus.android.attribution.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alipay.iap.android.common.securityprofiles.profile.RpcProfile;
import com.alipay.multigateway.sdk.GatewayController;
import com.alipay.multigateway.sdk.GatewayInfo;
import com.alipay.multigateway.sdk.Rule;
import com.alipay.multigateway.sdk.adapter.network.quake.QuakeGatewayControllerFactory;
import com.alipay.multigateway.sdk.decision.condition.Condition;

import java.util.ArrayList;
import java.util.List;

public class AttributionRpcUtils {

    public static void initializeQuakeRpcGateway(@NonNull Context context, @NonNull AttributionRpcProfile profile) {
        GatewayController gatewayController = QuakeGatewayControllerFactory.createController(context);
        initializeRpcGateway(gatewayController, profile);
    }

    public static void initializeRpcGateway(@NonNull GatewayController controller, @NonNull AttributionRpcProfile attributionRpcProfile) {
        final List<String> operationTypes = new ArrayList<>();
        operationTypes.add("ap.mobileprod.amcs.attribution.recognize");
        operationTypes.add("ap.mobileprod.amcs.attribution.pre_recognition");

        // The rule matches only when the operation type is one of the two listed above, so other
        // RPCs are not routed by it.
        Rule rule = new Rule("Attribution-Rpc-Gateway", 200);
        rule.addCondition(Condition.operationTypeIn(operationTypes));

        GatewayInfo gatewayInfo = new GatewayInfo();
        gatewayInfo.targetUrl = attributionRpcProfile.gatewayUrl;
        gatewayInfo.addHeader("AppId", attributionRpcProfile.appId);
        gatewayInfo.addHeader("workspaceId", attributionRpcProfile.workspaceId);

        // If either credential is empty, no SignInfo is set, and matching requests carry only the
        // two headers.
        if (!TextUtils.isEmpty(attributionRpcProfile.appKey) && !TextUtils.isEmpty(attributionRpcProfile.authCode)) {
            GatewayInfo.SignInfo signInfo = new GatewayInfo.SignInfo();
            signInfo.headerName = "";
            signInfo.type = "wireless_sg";
            signInfo.extra.put("appKey", attributionRpcProfile.appKey);
            signInfo.extra.put("authCode", attributionRpcProfile.authCode);
            signInfo.extra.put("requestType", String.valueOf(4));
            gatewayInfo.signInfo = signInfo;
        }

        rule.setGatewayInfo(gatewayInfo);
        controller.addRule(rule);
    }

    /**
     * Adds workspaceId to the inherited profile fields; it is sent as the workspaceId header.
     */
    public static class AttributionRpcProfile extends RpcProfile {
        public String workspaceId;
    }

}
