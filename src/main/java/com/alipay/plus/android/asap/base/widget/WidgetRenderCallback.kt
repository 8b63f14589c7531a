/*
 * Reports a render's outcome: success, or failure with a code, message and optional cause.
 */
package com.alipay.plus.android.asap.base.widget

interface WidgetRenderCallback {
    fun onSuccess()
    fun onFailure(code: Int, msg: String, throwable: Throwable? = null)
}
