/*
 * Receives the outcome of an asynchronous RenderManager.render call: the built view on success, or
 * the IAPError on failure.
 */
package com.alipay.plus.android.render;

import android.view.View;

import androidx.annotation.Nullable;

import com.alipay.iap.android.common.errorcode.IAPError;

/**
 * Render callback interface.
 */
public interface RenderCallback {

    void onSuccess(@Nullable View view);

    void onFailure(IAPError error);
}
