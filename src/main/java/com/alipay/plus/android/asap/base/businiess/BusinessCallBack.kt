/*
 * Callback receiving one nullable space content on success, or a failure code, message and
 * optional cause.
 */
package com.alipay.plus.android.asap.base.businiess

import com.alipay.plus.android.asap.base.businiess.model.SpaceContent

interface BusinessCallBack {
    fun onSuccess(result: SpaceContent?)
    fun onFailure(code: Int, msg: String, throwable: Throwable? = null)
}
