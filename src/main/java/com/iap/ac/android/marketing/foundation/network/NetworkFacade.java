/*
 * Sets up the RPC stack used by the marketing component. initComponent holds a lock on this facade
 * and runs two steps in order. First, initRpcProxy builds an RpcProxyImpl for the tiny app id from
 * CommonConfig, starts the security guard, installs host-scoped SSL pinning, and registers the
 * proxy and the gateway controller. Second, initOauthAndSignCapability adds the OAuth and env-info
 * interceptors and both signing plugins to the "marketing_biz" host. The static flag is cleared
 * before these steps and set after them, so isInitialized reads false while they run or if either
 * one throws.
 */
package com.iap.ac.android.marketing.foundation.network;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.iap.ac.android.biz.common.internal.foundation.facade.BaseFacade;
import com.iap.ac.android.biz.common.internal.rpc.SignRpcRequestPluginImpl;
import com.iap.ac.android.biz.common.internal.rpc.SignV2RpcRequestPluginImpl;
import com.iap.ac.android.biz.common.model.CommonConfig;
import com.iap.ac.android.biz.common.rpc.ssl.IAPSslPinner;
import com.iap.ac.android.biz.common.utils.SignatureUtils;
import com.iap.ac.android.biz.common.utils.Utils;
import com.iap.ac.android.common.log.ACLog;
import com.iap.ac.android.common.rpc.RPCProxyHost;
import com.iap.ac.android.common.rpc.RpcAppInfo;
import com.iap.ac.android.common.rpc.interfaces.SslPinningPlugin;
import com.iap.ac.android.rpc.RpcProxyImpl;
import com.iap.ac.android.rpc.multigateway.RpcGatewayController;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

public class NetworkFacade extends BaseFacade {

    /**
     * Static, so it is shared by every NetworkFacade instance, while the lock in initComponent is
     * taken per instance.
     */
    private static boolean mInitialized;

    /**
     * Each call adds another pair of interceptor objects to the host; initComponent is the only
     * caller shown.
     */
    private void initOauthAndSignCapability() {
        RPCProxyHost.getInstance("marketing_biz").addRpcInterceptor(new ACRewardsOAuthInterceptor("marketing_biz"));
        RPCProxyHost.getInstance("marketing_biz").addRpcInterceptor(new MobileEnvInfoRpcInterceptor());
        RPCProxyHost.getInstance("marketing_biz").setSignRequest(new SignRpcRequestPluginImpl());
        RPCProxyHost.getInstance("marketing_biz").setSignV2Request(new SignV2RpcRequestPluginImpl());
    }

    private void initRpcProxy(Context context, String tinyAppId, CommonConfig config) {
        // The proxy is built only when both classes can be found. Otherwise the method just logs,
        // and initComponent still registers the interceptors and sets the flag to true.
        if (Utils.checkClassExist("com.iap.ac.android.rpc.RpcProxyImpl")
                && Utils.checkClassExist("com.iap.ac.android.rpc.multigateway.RpcGatewayController")) {
            ACLog.e("IAPPromo", JSON.toJSONString(config));
            RpcProxyImpl rpcProxy = RpcProxyImpl.getInstance(tinyAppId);
            RpcAppInfo rpcAppInfo = new RpcAppInfo();
            rpcAppInfo.appId = config.appId;
            rpcAppInfo.appKey = config.appId + "_ANDROID";
            String authCode = SignatureUtils.getAuthCodeForSecurityGuard(
                    context,
                    "0a6a",
                    config.envType,
                    config.gpSignature);
            // A security guard failure is only logged: the authCode is still stored in rpcAppInfo
            // and proxy setup continues.
            try {
                ACLog.i("IAPPromo", "init security guard with authCode");
                SecurityGuardManager.getInstance(context, authCode);
            } catch (Throwable t) {
                String errorMessage = Utils.formatSecurityGuardException(t);
                ACLog.e("IAPPromo", "init security guard exception, errorMessage is: " + errorMessage);
            }
            rpcAppInfo.authCode = authCode;
            rpcAppInfo.rpcGateWayUrl = config.gatewayUrl;
            rpcProxy.setSslPinningPlugin(new SslPinningPlugin() {
                @Override
                public void verifyConnection(HttpsURLConnection httpsURLConnection) throws SSLException {
                    // A null connection or URL passes without any check.
                    if (httpsURLConnection == null || httpsURLConnection.getURL() == null) {
                        // Do nothing, just return
                        return;
                    }
                    String url = httpsURLConnection.getURL().getHost();
                    // Pinning runs only when the connection's host exactly equals the host of
                    // config.gatewayUrl; connections to any other host skip IAPSslPinner in this
                    // plugin.
                    if (TextUtils.equals(Uri.parse(config.gatewayUrl).getHost(), url)) {
                        IAPSslPinner.INSTANCE.verifyConnection(httpsURLConnection);
                    }

                }
            });
            // The pinning plugin is set before initialize, and the proxy is registered with
            // RPCProxyHost before the gateway controller is created for the same tiny app id.
            rpcProxy.initialize(context, rpcAppInfo);
            RPCProxyHost.setRpcProxy(rpcProxy, tinyAppId);
            RpcGatewayController.initGatewayController(context, tinyAppId);
            ACLog.i("IAPPromo", "Network component initialize finish");
        } else {
            ACLog.e("IAPPromo", "NetworkFacade init error, without dependent libraries");
        }

    }

    @Override
    public void initComponent(Context context, String tinyAppId, CommonConfig config) {
        super.initComponent(context, tinyAppId, config);
        synchronized (this) {
            ACLog.i("IAPPromo", "NetworkFacade init");
            mInitialized = false;
            initRpcProxy(context, tinyAppId, config);
            initOauthAndSignCapability();
            //Initialization is complete
            mInitialized = true;
        }
    }

    @Override
    public boolean isInitialized() {
        return mInitialized;
    }
}
