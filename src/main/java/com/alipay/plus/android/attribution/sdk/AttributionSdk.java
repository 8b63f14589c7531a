/*
 * Public entry point of the attribution SDK. getInstance returns the AttributionSdkImpl singleton,
 * so callers rely only on this abstract API for initialisation, deep-link handling, and reading
 * the latest attribution result or its monitor summary.
 */
package com.alipay.plus.android.attribution.sdk;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.plus.android.attribution.impl.AttributionSdkImpl;
import com.alipay.plus.android.attribution.sdk.model.AttributionResult;

public abstract class AttributionSdk {

 @NonNull
 public static AttributionSdk getInstance() {
  return AttributionSdkImpl.getInstance();
 }


 public abstract void initialize(@NonNull Application application, @NonNull AttributionSdkContext context);


 public abstract void handleDeeplink(@Nullable Intent dataIntent);

 @Nullable
 public abstract String getAttributionMonitorExtras();

 @Nullable
 public abstract AttributionResult getAttributionResult();

 public abstract boolean isInitialized();
}
