/*
 * Reports JavaScript engine errors and worker errors caught by interception as script-category
 * trace records. Both callbacks share one path: the message and its location are put into a JSON
 * payload, and that payload goes to the reporter with the current time.
 */
package com.alibaba.ariver.tracedebug.extension;

import com.alibaba.ariver.engine.api.point.JsErrorInterceptPoint;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.fastjson.JSONObject;

public class JsErrorInterceptionExtension implements JsErrorInterceptPoint {

    private TraceDataReporter mReporter;

    public JsErrorInterceptionExtension(TraceDataReporter dataReporter) {
        mReporter = dataReporter;
    }

    @Override
    public void onJsEngineErrorIntercept(String pageUrl, String msg) {
        sendError(pageUrl, msg);
    }

    @Override
    public void onWorkerErrorIntercept(String workerId, String msg) {
        // Worker errors carry no page, so the worker id goes into the payload's page field in
        // place of a URL.
        sendError(workerId, msg);
    }

    private void sendError(String pageUrl, String errorMsg) {
        JSONObject errorObj = new JSONObject();
        errorObj.put("message", errorMsg);
        errorObj.put("page", pageUrl);
        TraceDataBean errorTrace = TraceDataBean.obtain("", "J", "SCRIPT", System.currentTimeMillis(), errorObj.toJSONString());
        mReporter.sendTraceData(errorTrace);
    }

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }
}
