/*
 * Builds network trace records for WebView resource loads by pairing request, header, response and
 * finish callbacks through a map keyed by page URI plus resource URL. The request callback creates
 * the entry. The header and response callbacks merge headers, status and content type into it, and
 * the finish callback adds size and end time. A record is sent when both response and finish have
 * been seen, or at the response alone when the status is above 400. Each callback does nothing
 * without a reporter, and each except the header callback ignores a null page.
 */
package com.alibaba.ariver.tracedebug.extension;

import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.extension.ReceivedHeaderPoint;
import com.alibaba.ariver.resource.api.extension.ResourceFinishLoadPoint;
import com.alibaba.ariver.resource.api.extension.ResourceInterceptRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourceReceivedResponsePoint;
import com.alibaba.ariver.tracedebug.bean.ResourceBean;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.fastjson.JSONObject;

import j$.util.concurrent.ConcurrentHashMap;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceCaptureExtension implements
        ReceivedHeaderPoint,
        ResourceFinishLoadPoint,
        ResourceInterceptRequestPoint,
        ResourceReceivedResponsePoint {

    private static final String TAG = "AriverTraceDebug:" + ResourceCaptureExtension.class.getSimpleName();

    private App mApp;

    private TraceDataReporter mReporter;

    private Map<String, ResourceBean> mRequestMap;

    private TraceDebugPoint mTraceDebugPoint;

    public ResourceCaptureExtension(App app, TraceDataReporter reporter) {
        this.mApp = app;
        this.mReporter = reporter;
        mRequestMap = new ConcurrentHashMap<>();
        // The filter point is resolved once for the app here, and sendTrace then asks it about
        // every URL.
        mTraceDebugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(mApp).create();
    }

    @Override
    public void onInitialized() {
        mRequestMap.clear();
    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onResourceFinishLoad(Page page, String url, long size, long timeStamp) {
        if (mReporter != null && mRequestMap != null && page != null) {
            RVLogger.d(TAG, "onResourceFinishLoad: page: " + page + ", url: " + url + ", size: " + size +
                    ", timeStamp: " + timeStamp);

            ResourceBean resourceBean = searchRecordResource(page, url);

            if (resourceBean != null) {
                resourceBean.size = size;
                resourceBean.endTime = timeStamp;
                resourceBean.finishFlag = true;

                // A finished load is sent only if its response has arrived with a status of at
                // most 400. An error status was already sent from onResourceResponse, so it is not
                // sent again here.
                if (resourceBean.responseFlag && resourceBean.code <= 400) {
                    sendTrace(resourceBean);
                }
            }
        }
    }

    private ResourceBean searchRecordResource(Page page, String url) {
        ResourceBean resourceBean = null;
        try {
            // Same key format that shouldInterceptRequest writes, so an exact URL match hits on
            // the first lookup.
            String uniqueKey = page.getPageURI() + "|" + url;
            resourceBean = mRequestMap.get(uniqueKey);

            if (resourceBean == null) {
                RVLogger.d(TAG, "hit double search");
                // 未命中时翻转 http/https 协议进行二次查找
                URI uri = new URI(url);
                String newScheme = uri.getScheme().equals("http") ? "https" : "http";
                uniqueKey = page.getPageURI() + "|" + newScheme + ":" + uri.getRawSchemeSpecificPart();
                resourceBean = mRequestMap.get(uniqueKey);
            }
        } catch (Exception e) {
            RVLogger.e(TAG, "searchRecordResource err: " + e);
        }

        return resourceBean;
    }

    private void sendTrace(ResourceBean resourceBean) {
        // When the point's filter accepts the URL, the resource is left out of the trace entirely.
        if (mTraceDebugPoint != null && mTraceDebugPoint.filterWebViewResource(resourceBean.url)) {
            return;
        }
        JSONObject extras = new JSONObject();
        extras.put("httpCode", resourceBean.code);
        extras.put("page", resourceBean.pageUrl);
        extras.put("url", resourceBean.url);
        extras.put("type", resourceBean.type);
        extras.put("size", resourceBean.size);
        extras.put("header", resourceBean.header);

        // Network-category record spanning the request start to the finish time, or to the
        // response time for error statuses.
        TraceDataBean traceData = TraceDataBean.obtain("", "N", "NET",
                resourceBean.startTime, resourceBean.endTime, extras.toJSONString());

        RVLogger.d(TAG, "sendTrace: " + extras.toJSONString());
        if (mReporter != null) {
            mReporter.sendTraceData(traceData);
        }
    }

    @Override
    public void onResourceResponse(Page page, String url, int statusCode, Map<String, String> headers,
                                   long timeStamp) {
        if (mReporter != null && mRequestMap != null && page != null) {
            RVLogger.d(TAG, "onResourceResponse: page: " + page + ", url: " + url + ", statusCode: " + statusCode +
                    ", headers: " + headers + ", timeStamp: " + timeStamp);

            ResourceBean resourceBean = searchRecordResource(page, url);

            if (resourceBean != null) {
                resourceBean.code = statusCode;
                // Headers merge into any already captured by onReceivedResponseHeader, so both
                // sets survive whichever callback comes first. When no headers exist yet, the
                // given map itself becomes the header map.
                if (resourceBean.header != null) {
                    if (headers != null) {
                        resourceBean.header.putAll(headers);
                    }
                } else {
                    resourceBean.header = headers;
                }

                if (headers != null) {
                    // A mimetype header wins over content-type, and type stays null if neither key
                    // is present.
                    resourceBean.type = headers.get("mimetype");

                    if (resourceBean.type == null) {
                        resourceBean.type = headers.get("content-type");
                    }
                }

                resourceBean.responseFlag = true;

                // A status above 400 closes the record at response time with size 0 and sends it
                // without waiting for a finish event. A status of 400 or below is sent here only
                // if the finish callback already came.
                if (resourceBean.code > 400) {
                    resourceBean.endTime = timeStamp;
                    resourceBean.size = 0;
                    sendTrace(resourceBean);
                } else if (resourceBean.finishFlag) {
                    sendTrace(resourceBean);
                }
            }
        }
    }

    @Override
    public void onReceivedResponseHeader(Page page, String url, Map<String, List<String>> responseHeader) {
        if (mReporter != null && mRequestMap != null) {
            RVLogger.d(TAG, "onReceivedResponseHeader: url: " + url + ", responseHeaders: " + responseHeader);
            Map<String, String> header = new HashMap<>();
            // Multi-valued headers are flattened with |; for example, Set-Cookie values [a, b]
            // become "a|b".
            for (Map.Entry<String, List<String>> entry : responseHeader.entrySet()) {
                String headerValue = TextUtils.join("|", entry.getValue());
                header.put(entry.getKey(), headerValue);
            }

            ResourceBean resourceBean = searchRecordResource(page, url);

            if (resourceBean != null) {
                if (resourceBean.header != null) {
                    resourceBean.header.putAll(header);
                } else {
                    resourceBean.header = header;
                }
            }
        }
    }

    @Override
    public void shouldInterceptRequest(Page page, String url, String type, Map<String, String> headers,
                                       long timeStamp) {
        if (mReporter != null && mRequestMap != null && page != null) {
            RVLogger.d(TAG, "shouldInterceptRequest: page: " + page + ", url: " + url + ", method: " + type +
                    ", headers: " + headers + ", timeStamp: " + timeStamp);
            ResourceBean resourceBean = new ResourceBean();

            resourceBean.url = url;
            resourceBean.startTime = timeStamp;
            resourceBean.pageUrl = page.getPageURI();

            String uniqueKey = resourceBean.pageUrl + "|" + resourceBean.url;
            // A repeated request for the same page and URL replaces the earlier entry, so only the
            // latest start time is kept.
            mRequestMap.put(uniqueKey, resourceBean);
        }
    }
}
