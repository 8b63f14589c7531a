// Stand-in for the TNG kit's attribution bootstrap (not in the tree): the attribution SDK's core is in no file, so it keeps the config it is given and starts nothing.
package com.alipay.plus.android.tngkit.sdk.amcs;

import android.app.Application;

public final class AttributionManager {

    /** Supplies the config the kit starts attribution with. */
    public interface AttributionConfigFetcher {
        AttributionConfig getConfig();
    }

    /** The fields the app's fetcher sets. */
    public static class AttributionConfig {
        public String amcsAppId;
        public String tenantId;
        public String appId;
        public String gatewayUrl;
        public String workspaceId;
        public String appChannel;
        public String stdEventAppToken;
        public String stdEventBizId;
        public String stdEventReportUrl;
        public long initDelayTime;
    }

    private static final AttributionManager INSTANCE = new AttributionManager();

    private volatile AttributionConfig config;

    private AttributionManager() {
    }

    public static AttributionManager getInstance() {
        return INSTANCE;
    }

    public void initWithDelay(Application application, AttributionConfig config) {
        this.config = config;
    }
}
