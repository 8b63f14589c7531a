/*
 * Callback the SDK uses to hand over an updated attribution result, which may be null.
 */
package com.alipay.plus.android.attribution.sdk;

import androidx.annotation.Nullable;

import com.alipay.plus.android.attribution.sdk.model.AttributionResult;

public interface IAttributionListener {

 /**
  * 归因结果回调
  */
 void onAttributionResultUpdated(@Nullable AttributionResult attributionResult);
}
