/*
 * Turns the trace data into JSON, puts it into a report request under one key, and hands the RPC
 * delegate a callback object that performs the report call and logs failure or success. When no
 * delegate is available, nothing is sent.
 */
package com.zenletra.core.framework.trace;

import com.alibaba.fastjson.JSON;
import com.zenletra.core.env.enviorment.EnvironmentCompat;
import com.zenletra.core.env.enviorment.RpcDelegate;
import com.zenletra.core.env.logger.Logger;
import com.zenletra.core.env.rpc.ReportRequest;
import com.zenletra.core.env.rpc.ReportResponse;

/**
 * Uploads trace info through the rpc delegate
 */
public class RpcUploader implements Uploader {

    private static final String TAG = "RpcUploader";

    private static final String TRACE_INFO_KEY = "ifaa-trace-info";

    /**
     * constructor
     */
    public RpcUploader() {

    }

    /**
     * upload
     * @param traceInfo data
     */
    @Override
    public void upload(final UploadTraceInfo traceInfo) {
        final ReportRequest reportRequest = new ReportRequest();
        String data =  JSON.toJSONString(traceInfo);
        reportRequest.reportData.put(TRACE_INFO_KEY, data);

        final RpcDelegate rpcDelegate = EnvironmentCompat.getRpcDelegate();
        // With no delegate the request built above is dropped without any log.
        if (rpcDelegate == null) {
            return;
        }

        rpcDelegate.report(new RpcDelegate.ReportDelegate() {

            @Override
            public ReportResponse onExecute() {
                // Sends the request built above through the same delegate that received this
                // callback object.
                return rpcDelegate.rpcReport(reportRequest);
            }

            @Override
            public void onFailure(String resultCode, String message) {
                Logger.e(TAG, "errorCode:" + resultCode +
                        " errorMessage:" + message);
            }

            @Override
            public void onSuccess(ReportResponse data) {
                // A null response or one without success produces no log at all.
                if (data != null && data.success) {
                    Logger.d(TAG, "upload success");
                }
            }
        });
    }



}
