/*
 * Fills the environment block of outgoing RPC requests before they are sent. onBeforeSend acts
 * only when the wrapped payload is a BaseRpcRequest. It passes that request's current envInfo to
 * generateMobileEnvInfo and stores the returned object back on the request. The two receive-side
 * hooks return null without looking at the response or the exception.
 */
package com.iap.ac.android.marketing.foundation.network;

import android.os.Build;

import androidx.annotation.NonNull;

import com.iap.ac.android.biz.common.ACManager;
import com.iap.ac.android.common.instance.InstanceInfo;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.common.rpc.RpcRequest;
import com.iap.ac.android.common.rpc.interfaces.FacadeInvoker;
import com.iap.ac.android.common.rpc.interfaces.RpcInterceptor;
import com.iap.ac.android.common.rpc.model.RpcExceptionInterceptResult;
import com.iap.ac.android.marketing.foundation.utils.Utils;
import com.iap.ac.android.rpccommon.model.domain.request.BaseRpcRequest;
import com.iap.ac.android.rpccommon.model.facade.MobileEnvInfo;

import java.lang.reflect.Method;
import java.util.HashMap;

public class MobileEnvInfoRpcInterceptor implements RpcInterceptor {
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_APPID = "appId";
    private static final String TAG = "MarketingRpcInterceptor";

    @Override
    public void onBeforeSend(RpcRequest request) {
        if (request != null && request.request instanceof BaseRpcRequest) {
            BaseRpcRequest baseRequest = (BaseRpcRequest) request.request;
            baseRequest.envInfo = generateMobileEnvInfo(baseRequest.envInfo);
        }
    }

    @Override
    public Object onAfterReceive(RpcRequest rpcRequest, Object o, FacadeInvoker facadeInvoker, Method method) {
        return null;
    }

    @Override
    public RpcExceptionInterceptResult onExceptionOccurred(RpcRequest rpcRequest, Throwable throwable, FacadeInvoker facadeInvoker, Method method) {
        return null;
    }

    @NonNull
    public static MobileEnvInfo generateMobileEnvInfo(MobileEnvInfo requestEnvInfo) {
        MobileEnvInfo envInfo = requestEnvInfo;
        if (requestEnvInfo == null) {
            envInfo = new MobileEnvInfo();
        }
        envInfo.tokenId = InstanceInfo.getInstanceId(ACManager.getInstance().getContext());
        envInfo.terminalType = "APP";
        envInfo.osType = "android";
        envInfo.sourcePlatform = "MAIN_APP";
        envInfo.osVersion = Build.VERSION.RELEASE;
        envInfo.sdkVersion = "2.37.0";
        envInfo.manufacturer = Build.MANUFACTURER;
        envInfo.locale = Utils.getAppLocale();
        String appVersion;
        try {
            appVersion = ACManager.getInstance().getContext().getPackageManager()
                    .getPackageInfo(ACManager.getInstance().getContext().getPackageName(), 0).versionName;

        } catch (Exception e) {
            // Any failure while looking up the host package's versionName is logged and becomes an
            // empty appVersion, so it never escapes into the send path.
            ACLog.e(TAG, "An exception occurred while obtaining appVersionName");
            appVersion = "";
        }
        envInfo.appVersion = appVersion;
        // extendInfo is always replaced by a new empty map, so any entries set on the request's
        // envInfo before sending are dropped.
        envInfo.extendInfo = new HashMap<>();
        return envInfo;
    }
}
