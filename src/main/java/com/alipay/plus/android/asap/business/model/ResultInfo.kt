/*
 * Status triple of code, message and status strings, each null until set.
 */
package com.alipay.plus.android.asap.business.model

import androidx.annotation.Keep

@Keep
class ResultInfo {

    var resultCode: String? = null

    var resultMessage: String? = null

    var resultStatus: String? = null

}
