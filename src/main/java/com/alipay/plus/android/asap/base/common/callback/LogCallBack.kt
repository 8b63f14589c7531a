/*
 * Callback pair for success, or failure with code, message and optional cause.
 */
package com.alipay.plus.android.asap.base.common.callback

interface LogCallBack {
    fun onSuccess()

    fun onFailure(code: Int, msg: String, throwable: Throwable? = null)
}
