/*
 * Reports each completed manifest resource preload as a GriverMonitor event tagged with the app id
 * given at construction. The event content is a JSON object holding the URL and the enum values of
 * the resource and completion types, encoded by LogFormatUtils. The start, finish and error
 * callbacks do nothing, so only completions are reported.
 */
package com.alibaba.griver.base.manifest;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.griver.base.common.monitor.GriverMonitor;
import com.alibaba.griver.base.common.utils.MapBuilder;
import com.alibaba.griver.base.manifest.utils.LogFormatUtils;
import com.iap.android.container.resource.manifest.IManifestResourceObserver;
import com.iap.android.container.resource.utils.ResourceType;

public class ManifestResourceLoadObserver implements IManifestResourceObserver {
    public final String appId;

    public ManifestResourceLoadObserver(String appId) {
        this.appId = appId;
    }

    /**
     * getValue is called on both enums, so neither may be null, and the JSON holds their values
     * rather than their names. For example, one completed URL yields an object with the keys
     * resourceUrl, resourceType and completeType.
     */
    public final String buildLoadContent(String resourceUrl, ResourceType resourceType, CompleteType completeType) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("resourceUrl", resourceUrl);
        jsonObject.put("resourceType", resourceType.getValue());
        jsonObject.put("completeType", completeType.getValue());
        return LogFormatUtils.encodeLogExtraParamValue(jsonObject.toString());
    }

    @Override
    public void onEachLoadComplete(@NonNull String url, @NonNull ResourceType resourceType, @NonNull CompleteType completeType) {
        // One event is sent for every completed resource. Its map carries exactly two entries,
        // appId and the encoded content.
        GriverMonitor.event("manifest_resource_preload_complete", "PelnevanAppContainer",
            new MapBuilder.Builder().map("appId", this.appId)
                .map("content", buildLoadContent(url, resourceType, completeType)).build());
    }

    @Override
    public void onLoadStart(String url) {
        //never to do.
    }

    @Override
    public void onLoadFinish(String url) {
        //never to do.
    }

    @Override
    public void onLoadError(String url, String errorMsg) {
        //never to do.
    }
}
