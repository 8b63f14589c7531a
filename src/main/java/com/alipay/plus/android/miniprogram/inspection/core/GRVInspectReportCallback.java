/*
 * Outcome callbacks for a report upload, with separate failure methods for the param, image and
 * report stages.
 */
package com.alipay.plus.android.miniprogram.inspection.core;

public interface GRVInspectReportCallback {
    void onGetParamFailed(String errorCode, String errorMessage);

    void onUploadImageFailed(String errorCode, String errorMessage);

    void onSuccess();

    void onReportFailed(String errorCode, String errorMessage);
}
