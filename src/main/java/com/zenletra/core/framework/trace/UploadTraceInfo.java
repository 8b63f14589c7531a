package com.zenletra.core.framework.trace;

import androidx.annotation.Keep;

import java.util.List;

/**
 * for upload trace info
 */
@Keep
public final  class UploadTraceInfo {

    /**
     * trace error for reported version 1
     */
    public List<ErrorInfo> error;
    /**
     * trace info for reported version 1
     */
    public TraceInfo trace;
    /**
     * trace log for reported version 1
     */
    public List<LogInfo> log;

    /**
     * trace data version
     */
    public int dataVersion = 1;


    /**
     * Constructor
     * @param error traced error info
     * @param trace traced trace info
     * @param log traced log info
     */
    public UploadTraceInfo(List<ErrorInfo> error, TraceInfo trace, List<LogInfo> log) {
        this.error = error;
        this.trace = trace;
        this.log = log;
    }
}
