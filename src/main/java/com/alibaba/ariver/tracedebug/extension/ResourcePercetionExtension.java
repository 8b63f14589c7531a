/*
 * Produces network trace records from resource-perception request and response callbacks, pairing
 * them through a map keyed by resource URL alone. A request stores its URL, type, start time and
 * the active page's URI. The matching response fills in status, end time, size and headers, then
 * sends the record at once unless the trace-debug point filters the URL.
 */
package com.alibaba.ariver.tracedebug.extension;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourcePerceptionResponsePoint;
import com.alibaba.ariver.tracedebug.bean.ResourceBean;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.fastjson.JSONObject;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.Map;

public class ResourcePercetionExtension implements ResourcePerceptionRequestPoint, ResourcePerceptionResponsePoint {

    private static final String TAG = "AriverTraceDebug:";

    private App mApp;

    private TraceDataReporter mReporter;

    /**
     * Keyed by URL only. Two requests to the same URL made before the first response share one
     * key, and the later request replaces the earlier one.
     */
    private Map<String, ResourceBean> mRequestMap;

    public ResourcePercetionExtension(App app, TraceDataReporter reporter) {
        this.mApp = app;
        this.mReporter = reporter;
        mRequestMap = new ConcurrentHashMap<>();
    }

    @Override
    public void onInitialized() {
        mRequestMap.clear();
    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onResourceRequest(String url, String type, Map<String, String> requestHeaders, long timeStamp) {
        ResourceBean resourceBean = new ResourceBean();
        resourceBean.url = url;
        resourceBean.type = type;
        resourceBean.startTime = timeStamp;
        Page activePage = mApp.getActivePage();
        if (activePage != null) {
            resourceBean.pageUrl = activePage.getPageURI();
        } else {
            // With no active page, the page URI is an empty string rather than null.
            resourceBean.pageUrl = "";
        }
        mRequestMap.put(url, resourceBean);
    }

    @Override
    public void onResourceResponse(String url, int status,  String type, Map<String, String> header, long timeStamp, long responseSize) {
        ResourceBean resourceBean = mRequestMap.get(url);
        // A response with no recorded request is only logged and produces no trace.
        if (resourceBean == null) {
            RVLogger.d(TAG, "request may not be fetch.");
            return;
        }
        resourceBean.url = url;
        resourceBean.code = status;
        resourceBean.endTime = timeStamp;
        resourceBean.size = responseSize;
        // The response headers replace any stored headers, and the type recorded at request time
        // is kept.
        resourceBean.header = header;
        sendTrace(resourceBean);
    }

    private void sendTrace(ResourceBean resourceBean) {

        // The filter point is looked up for each record here, whereas the capture extension
        // resolves it once in its constructor.
        TraceDebugPoint traceDebugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(mApp).create();
        if (traceDebugPoint != null && traceDebugPoint.filterWebViewResource(resourceBean.url)) {
            return;
        }
        JSONObject extras = new JSONObject();
        extras.put("httpCode", resourceBean.code);
        extras.put("page", resourceBean.pageUrl);
        extras.put("url", resourceBean.url);
        extras.put("type", resourceBean.type);
        extras.put("size", resourceBean.size);
        extras.put("header", resourceBean.header);
        TraceDataBean traceDataBean = TraceDataBean.obtain("", "N", "NET", resourceBean.startTime, resourceBean.endTime, extras.toJSONString());
        mReporter.sendTraceData(traceDataBean);
    }
}
