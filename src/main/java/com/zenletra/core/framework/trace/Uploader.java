/*
 * Single-method contract for sending the collected trace data.
 */
package com.zenletra.core.framework.trace;

public interface Uploader {

    void upload(UploadTraceInfo traceInfo);
}
