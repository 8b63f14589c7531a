/*
 * Reports initialization outcome: success, or failure with code, message, optional cause.
 */
package com.alipay.plus.android.asap.base.common.callback

interface IntiCallBack {
    fun onSuccess()

    fun onFailure(code: Int, msg: String, throwable: Throwable? = null)
}
