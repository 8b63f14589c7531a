/*
 * Turns each JavaScript error message reported for a page into a trace record and passes it to the
 * reporter given at construction. The error text and page URI go into a small JSON object, which
 * becomes the payload of a script-category trace stamped with the current time.
 */
package com.alibaba.ariver.tracedebug.extension;

import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.error.JsErrorPoint;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.fastjson.JSONObject;

public class JsErrorExtension implements JsErrorPoint {

    private TraceDataReporter mReporter;

    public JsErrorExtension(TraceDataReporter dataReporter) {
        mReporter = dataReporter;
    }

    @Override
    public void onJsErrorMessage(@Nullable String errorMsg, @Nullable Page page) {
        // A null page still produces a record, with a null page field in the payload.
        sendError(page != null ? page.getPageURI() : null, errorMsg);
    }

    private void sendError(String url, String errorMsg) {
        JSONObject errorObj = new JSONObject();
        errorObj.put("message", errorMsg);
        errorObj.put("page", url);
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
