// Stand-in for the Quake RPC SDK class (not in the tree); the app's client side of its backend gateway.
package com.alipay.imobile.network.quake;

import com.alipay.imobile.network.quake.util.SignUtil;

import java.util.concurrent.ExecutorService;

/** Gateway address, app credentials and request settings, set by RPCProxyHost.initRPC and the app. */
public class QuakeConfig {

    private String appId;
    private String appKey;
    private String gatewayUrl;
    private String authCodeForSecurityGuard;
    private SignUtil.SignType signType = new SignUtil.SignType(11, "sha256");
    private int timeoutMs = 60000;
    private ExecutorService transportExecutor;
    private boolean addRequestAsync;

    public QuakeConfig() {
    }

    /** App credentials and gateway; signType is the id of the sign type (its digest stays sha256). */
    public QuakeConfig(String appId, String appKey, String authCodeForSecurityGuard, String gatewayUrl,
                       int signType) {
        this.appId = appId;
        this.appKey = appKey;
        this.authCodeForSecurityGuard = authCodeForSecurityGuard;
        this.gatewayUrl = gatewayUrl;
        this.signType = new SignUtil.SignType(signType, this.signType.getAlgorithm());
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getGatewayUrl() {
        return gatewayUrl;
    }

    public void setGatewayUrl(String gatewayUrl) {
        this.gatewayUrl = gatewayUrl;
    }

    public String getAuthCodeForSecurityGuard() {
        return authCodeForSecurityGuard;
    }

    public void setAuthCodeForSecurityGuard(String authCodeForSecurityGuard) {
        this.authCodeForSecurityGuard = authCodeForSecurityGuard;
    }

    public SignUtil.SignType getSignType() {
        return signType;
    }

    public void setSignType(SignUtil.SignType signType) {
        this.signType = signType;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public void setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    /** Kept for the app's settings; the stand-in sends each request on the caller's thread. */
    public void setTransportExecutor(ExecutorService transportExecutor) {
        this.transportExecutor = transportExecutor;
    }

    public void setIsAddRequestAsync(boolean addRequestAsync) {
        this.addRequestAsync = addRequestAsync;
    }
}
