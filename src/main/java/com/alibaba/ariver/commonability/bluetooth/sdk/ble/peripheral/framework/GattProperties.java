/*
 * Declares a marker annotation with no elements that is kept only in source, so it has no effect
 * at run time.
 */
package com.alibaba.ariver.commonability.bluetooth.sdk.ble.peripheral.framework;

import android.os.Build;

import androidx.annotation.RequiresApi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public @interface GattProperties {}
