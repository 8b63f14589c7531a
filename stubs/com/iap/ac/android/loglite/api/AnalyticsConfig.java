// Stand-in for the A+ loglite SDK's AnalyticsConfig (proprietary, not served): where each biz type's logs go.
package com.iap.ac.android.loglite.api;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Holds the product id, the upload URL of each biz type and the last strategy config set. */
public final class AnalyticsConfig {

    private static volatile Context context;
    private static volatile String productId;
    private static volatile String defaultUploadUrl;
    private static volatile String strategyConfig;
    private static final Map<String, String> UPLOAD_URLS = new ConcurrentHashMap<>();

    private AnalyticsConfig() {
    }

    public static void init(Context appContext, String product, String uploadUrl) {
        context = appContext == null ? null : appContext.getApplicationContext();
        productId = product;
        defaultUploadUrl = uploadUrl;
    }

    public static void registerBizTypeToUploadUrl(String bizType, String uploadUrl) {
        if (bizType != null && uploadUrl != null) {
            UPLOAD_URLS.put(bizType, uploadUrl);
        }
    }

    /** The upload URL of a biz type: its own, else the one given at init. */
    public static String getUploadUrl(String bizType) {
        String url = bizType == null ? null : UPLOAD_URLS.get(bizType);
        return url != null ? url : defaultUploadUrl;
    }

    public static void setStrategyConfig(String config) {
        strategyConfig = config;
    }

    public static String getStrategyConfig() {
        return strategyConfig;
    }

    public static String getProductId() {
        return productId;
    }

    public static Context getContext() {
        return context;
    }
}
