/*
 * Environment settings for standard-event reporting: business ID, app token, channel, first-launch
 * flag, an optional custom report base URL and the delegate that supplies device and user
 * identifiers.
 */
package com.alipay.plus.android.attribution.events.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.iap.android.common.utils.MiscUtils;

import java.io.Serializable;

/**
 * 标准事件归因上报时的环境配置
 */
public class StdEventOptions implements Serializable {
    /**
     * 业务ID
     */
    public String bizId;
    /**
     * 应用Token
     */
    public String appToken;
    /**
     * 应用渠道
     */
    public String appChannel;
    /**
     * App是否第一次启动
     */
    public Boolean isAppFirstLaunch;
    /**
     * 自定义上报服务域名
     */
    @Nullable
    private String reportBaseUrl;
    /**
     * Defaults to the base delegate, which reports no advertising ID; set GooglePlay to collect
     * one.
     */
    @NonNull
    private StdEventsDelegate mStdEventsDelegate = new StdEventsDelegate();

    /**
     * Null until setReportBaseUrl is called.
     */
    @Nullable
    public String getReportBaseUrl() {
        return reportBaseUrl;
    }

    public void setReportBaseUrl(@NonNull String reportBaseUrl) {
        this.reportBaseUrl = reportBaseUrl;
    }

    @NonNull
    public StdEventsDelegate getStdEventsDelegate() {
        return mStdEventsDelegate;
    }

    public void setStdEventsDelegate(@NonNull StdEventsDelegate stdEventsDelegate) {
        this.mStdEventsDelegate = stdEventsDelegate;
    }

    @Override
    public String toString() {
        // Prints the MD5 of appToken instead of the token itself, while the other fields appear as
        // stored; appChannel is printed without quotes.
        return "StdEventOptions{" +
                "bizId='" + bizId + '\'' +
                ", appTokenMd5='" + MiscUtils.md5(appToken) + '\'' +
                ", appChannel=" + appChannel +
                ", isAppFirstLaunch=" + isAppFirstLaunch +
                ", reportBaseUrl='" + reportBaseUrl + '\'' +
                '}';
    }
}
