/*
 * Common response fields; request is filled in by BaseTask's wrapped callback.
 */
package com.zenletra.core.framework.entity;

public class BaseResponse {
    public int responseType;
    public int resultCode;
    public BaseRequest request;
    public String message;
    public int status;
}
