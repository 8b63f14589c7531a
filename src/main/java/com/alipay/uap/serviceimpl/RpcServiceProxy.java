/*
 * Picks and configures the RPC client for the bio services. When the SWITCH_GW flag in the shared
 * config map is true, getRpcProxy returns a ConnectDispatchGwFacade proxy backed by
 * MYRegisterInvocationHandler; otherwise it returns a QuakeRpc proxy chosen by gateway type. The
 * static config map is filled by setExtProperties, read on each proxy request and cleared in
 * onDestroy. Its gateway URL, app id and workspace id are pushed into the RpcConfig singleton that
 * the handler reads.
 */
package com.alipay.uap.serviceimpl;

import android.text.TextUtils;

import com.alipay.imobile.network.quake.rpc.QuakeRpc;
import com.alipay.uap.config.ConfigCenter;
import com.alipay.uap.service.BioServiceManager;
import com.alipay.uap.service.local.rpc.BioRPCService;
import com.alipay.uap.serviceimpl.connectv2.ConnectDispatchGwFacade;
import com.alipay.uap.serviceimpl.rpc.AntCloudICRpcService;
import com.alipay.uap.serviceimpl.rpc.FCloudICRpcService;
import com.alipay.uap.serviceimpl.rpcHandler.MYRegisterInvocationHandler;
import com.alipay.uap.utils.AppUtils;
import com.drabelio.rpc.RpcConfig;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class RpcServiceProxy extends BioRPCService {

    public static final String TAG = "RpcServiceProxy";
    /**
     * Static, so every instance shares one map; keys merge across setExtProperties calls until
     * onDestroy clears it.
     */
    private static Map<String, Object> config = new HashMap<>();

    /**
     * The clazz argument is not used: the result is always a ConnectDispatchGwFacade proxy cast to
     * T. The transactionId, or "" if it is absent, is stamped into each request argument as txid.
     */
    private <T> T getZlZRpcProxy(Class<T> clazz) {
        String txid = config.containsKey("transactionId") ? (String) config.get("transactionId") : "";
        prepareEnvParams((String) config.get("GATEWAY_URL"), (String) config.get("APP_ID"), (String) config.get("WORKSPACE_ID"));
        MYRegisterInvocationHandler handler = new MYRegisterInvocationHandler(txid);
        return (T) Proxy.newProxyInstance(ConnectDispatchGwFacade.class.getClassLoader(), new Class[]{ConnectDispatchGwFacade.class}, handler);
    }

    /**
     * Each null value leaves the matching RpcConfig setting as it was.
     */
    private void prepareEnvParams(String url, String appID, String workSpaceId) {
        if (url != null)
            RpcConfig.getInstance().setRemoteUrl(url);
        if (appID != null)
            RpcConfig.getInstance().setAppId(appID);
        if (workSpaceId != null)
            RpcConfig.getInstance().setWorkspaceId(workSpaceId);
    }

    @Override
    public <T> T getRpcProxy(Class<T> clazz) {
        if(config.containsKey("SWITCH_GW") && (Boolean) config.get("SWITCH_GW")){
            return getZlZRpcProxy(clazz);
        }
        return getUapRpcProxy(clazz);
    }

    public <T> T getUapRpcProxy(Class<T> clazz) {
        // A non-empty gateType in the biz config overrides the framework one. For example,
        // framework "antCloud" with biz "financialcloud" yields the FCloudICRpcService proxy,
        // since matching ignores case.
        String gate = (String) ConfigCenter.getInstance().getFrameworkValue("gateType");
        String gateType = (String) ConfigCenter.getInstance().getBizConfig().get("gateType");
        if (!TextUtils.isEmpty(gateType)) {
            gate = gateType;
        }
        if ("FinancialCloud".equalsIgnoreCase(gate)) {
            return QuakeRpc.instance().getRpcProxy((Class<T>)FCloudICRpcService.class);
        } else if ("antCloud".equalsIgnoreCase(gate)) {
            return QuakeRpc.instance().getRpcProxy((Class<T>)AntCloudICRpcService.class);
        }
        return QuakeRpc.instance().getRpcProxy(clazz);
    }

    @Override
    public void onCreate(BioServiceManager node) {
        super.onCreate(node);
        // The timeouts are set on the RpcConfig singleton, so they apply to every RPC made through
        // it after this service is created.
        RpcConfig.getInstance().setConnectTimeout(10000);
        RpcConfig.getInstance().setReadTimeout(30000);
        if (AppUtils.isDebug(mContext)) {
            // needCatchRpc makes MYRegisterInvocationHandler pass each request and response
            // through the InterceptorManager hooks.
            RpcConfig.needCatchRpc = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        config.clear();
    }

    @Override
    public void setRemoteUrl(String remoteUrl) {
        if (remoteUrl != null && remoteUrl.equals("")) return;
        RpcConfig.getInstance().setRemoteUrl(remoteUrl);
    }

    @Override
    public void setExtProperties(Map<String, Object> extProperties) {
        config.putAll(extProperties);
        // Reads the keys workspaceId, appId and GWUrl here, while getZlZRpcProxy reads
        // GATEWAY_URL, APP_ID and WORKSPACE_ID from the same map.
        String workspaceId = (String) config.get("workspaceId");
        String appId = (String) config.get("appId");
        prepareEnvParams((String) config.get("GWUrl"), appId, workspaceId);
    }
}
