/*
 * Response with an optional byte payload. Each constructor sets the type and result code plus at
 * most one of data or status; fields not passed keep Java defaults, so data stays null and status
 * stays 0.
 */
package com.zenletra.core.framework.entity;

public class FingerResponse extends BaseResponse {
    public byte[] data;

    public FingerResponse() {
    }

    public FingerResponse(int responseType, int resultCode) {
        this.responseType = responseType;
        this.resultCode = resultCode;
    }

    public FingerResponse(int responseType, int resultCode, byte[] data) {
        this.responseType = responseType;
        this.resultCode = resultCode;
        this.data = data;
    }

    public FingerResponse(int responseType, int resultCode, int status) {
        this.responseType = responseType;
        this.resultCode = resultCode;
        this.status = status;
    }
}
