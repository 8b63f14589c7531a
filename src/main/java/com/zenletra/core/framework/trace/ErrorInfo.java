package com.zenletra.core.framework.trace;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * For reporter errorInfo
 */
@Keep
public final class ErrorInfo {

    /**
     * error code
     */
    public int errorCode;

    /**
     * error message
     */
    public String errorMessage;

    /**
     * error trace
     */
    @Nullable public Throwable errorTrace;

    /**
     * Text form of errorTrace, at most 2048 chars; null when there is no throwable.
     */
    public String errorTraceString;

    /**
     * constructor
     * @param errorCode error code
     * @param errorMessage error message
     * @param errorTrace error trace
     */
    public ErrorInfo(int errorCode, String errorMessage, Throwable errorTrace) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;

        this.errorTrace = errorTrace;

        // keep the stack trace as text, cut to at most 2048 chars
        if (errorTrace != null) {
            errorTraceString = Log.getStackTraceString(errorTrace);
            // Only the first 2048 chars are kept, so a trace of 5000 chars is cut to chars 0
            // through 2047.
            if (errorTraceString.length() > 2048) {
                errorTraceString = errorTraceString.substring(0, 2048);
            }
        }
    }
}
