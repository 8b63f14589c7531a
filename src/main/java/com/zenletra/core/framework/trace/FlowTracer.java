package com.zenletra.core.framework.trace;

import com.zenletra.core.env.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * FlowTracer. For monitor the flow trace.
 */
public class FlowTracer {
    /**
     * Process-wide collector of errors, logs and summary fields for one flow; the lists are
     * unsynchronized ArrayLists.
     */
    public static final String TAG = "FlowTracer";


    /**
     * singleton
     */
    private static class SingleHolder {
        /**
         * The holder class makes creation lazy and done once by class loading.
         */
        static FlowTracer instance = new FlowTracer();
    }

    public static FlowTracer getInstance() {
        return SingleHolder.instance;
    }

    private TraceInfo traceInfo = new TraceInfo();

    private List<ErrorInfo> errors = new ArrayList<>();

    private List<LogInfo> logs = new ArrayList<>();


    /**
     * Uploads go through MpassUploader; RpcUploader is not used here.
     */
    private Uploader uploader = new MpassUploader();
    /**
     * constructor
     */
    private FlowTracer() {

    }

    /**
     * Clear all traceInfo
     */
    public void clear() {
        errors.clear();
        // A fresh TraceInfo also resets resultCode to -1 and re-reads apiLevel and oemVersion.
        traceInfo = new TraceInfo();
        logs.clear();
    }

    /**
     * Trace error
     *
     * @param errorCode  error code
     * @param errorMessage  error message
     * @param errorTrace  error trace
     */
    public void error(int errorCode, String errorMessage, Throwable errorTrace) {
        // No separator between the code and "errorMessage:", so the two run together in the log
        // line.
        Logger.e(TAG, "errorCode:" + errorCode + "errorMessage:" + errorMessage);
        Logger.error(TAG, errorTrace);
        errors.add(new ErrorInfo(errorCode, errorMessage, errorTrace));
    }

    /**
     * Get all traced error.
     *
     * @return errors
     */
    public List<ErrorInfo> getErrorInfo() {
        // Returns the live list, so callers see later additions and clear().
        return errors;
    }

    /**
     * Whether any error has been traced.
     * @return true if has
     */
    public boolean hasProblem() {
        return !errors.isEmpty();
    }

    /**
     * Set client protocol type
     * @param protocolType protocolType
     */
    public void setProtocolType(int protocolType) {
        this.traceInfo.protocolType = protocolType;
    }

    /**
     * Mark trace request type
     * @param requestType request type
     */
    public void setRequestType(int requestType) {
        this.traceInfo.requestType = requestType;
    }

    /**
     * Mark trace resultCode
     * @param resultCode result code
     */
    public void setResultCode(int resultCode) {
        this.traceInfo.resultCode = resultCode;
    }

    /**
     * Mark ta time cost
     * @param taTimeCost ta request time
     */
    public void setTaTimeCost(int taTimeCost) {
        this.traceInfo.taTimeCost = taTimeCost;
    }

    /**
     * Mark total time cost
     * @param totalTimeCost cost time
     */
    public void setTotalTimeCost(int totalTimeCost) {
        this.traceInfo.totalTimeCost = totalTimeCost;
    }

    /**
     * Mark ta verifyId
     * @param verifyId ta verifyId
     */
    public void setVerifyId(String verifyId) {
        this.traceInfo.verifyId = verifyId;
    }


    /**
     *  for common trace message
     * @param tag trace tag
     * @param message trace message
     */
    public void trace(String tag, String message) {
        long timeStamp = System.currentTimeMillis();
        Logger.d(TAG, message);
        this.logs.add(new LogInfo(tag, message, timeStamp));
    }


    /**
     * upload all traceInfo
     */
    public void upload() {
        // Passes the live lists without clearing them, so call clear() afterwards to start a new
        // flow.
        uploader.upload(new UploadTraceInfo(errors, traceInfo, logs));
    }

}
