/*
 * List form of the callback: a nullable list of space contents on success, or failure code,
 * message and optional cause.
 */
package com.alipay.plus.android.asap.base.businiess

import com.alipay.plus.android.asap.base.businiess.model.SpaceContent

interface BusinessListCallBack {
    fun onSuccess(result: List<SpaceContent>?)
    fun onFailure(code: Int, msg: String, throwable: Throwable? = null)
}
