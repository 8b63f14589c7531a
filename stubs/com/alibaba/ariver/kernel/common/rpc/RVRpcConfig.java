// Stand-in for the Ariver mini-app engine API (proprietary, not in the tree); only the members the app calls.
package com.alibaba.ariver.kernel.common.rpc;

import java.util.Map;

/** How one RPC of a page is sent: gateway, method, retry, timeout (ms), app key and headers. */
public class RVRpcConfig {
    private String gwUrl;
    private boolean compress;
    private boolean getMethod;
    private boolean allowRetry;
    private long timeout;
    private String appKey;
    private String region;
    private Map<String, String> requestHeader;

    public String getGwUrl() {
        return gwUrl;
    }

    public boolean isGetMethod() {
        return getMethod;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getAppKey() {
        return appKey;
    }

    public Map<String, String> getRequestHeader() {
        return requestHeader;
    }

    public static class Builder {
        private final RVRpcConfig config = new RVRpcConfig();

        public Builder gwUrl(String gwUrl) {
            config.gwUrl = gwUrl;
            return this;
        }

        public Builder compress(boolean compress) {
            config.compress = compress;
            return this;
        }

        public Builder getMethod(boolean getMethod) {
            config.getMethod = getMethod;
            return this;
        }

        public Builder allowRetry(boolean allowRetry) {
            config.allowRetry = allowRetry;
            return this;
        }

        public Builder timeout(long timeout) {
            config.timeout = timeout;
            return this;
        }

        public Builder appKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder region(String region) {
            config.region = region;
            return this;
        }

        public Builder requestHeader(Map<String, String> requestHeader) {
            config.requestHeader = requestHeader;
            return this;
        }

        public RVRpcConfig build() {
            return config;
        }
    }
}
