/*
 * Supplies a non-null device identifier for a given Android context.
 */
package com.alipay.plus.android.attribution.sdk;

import android.content.Context;

import androidx.annotation.NonNull;

public interface IDeviceIdProvider {

  @NonNull
  String getDeviceId(@NonNull Context context);

}
