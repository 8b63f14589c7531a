/*
 * Single-method callback through which an OtaResult is delivered on completion.
 */
package com.evvenor.mobile.otamobilesdk.interfaces;

import com.evvenor.mobile.otamobilesdk.models.OtaResult;

public interface OTAResultCallback {
    void onCompleted(OtaResult result);
}
