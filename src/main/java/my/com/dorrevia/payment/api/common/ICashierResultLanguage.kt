/*
 * Maps an error code, with an optional title and message that default to empty strings, to a
 * PayFailBean.
 */
package my.com.dorrevia.payment.api.common

import my.com.dorrevia.common.component.IPrototype
import my.com.dorrevia.payment.api.bean.PayFailBean

interface ICashierResultLanguage : IPrototype {
    fun getErrorResult(
        errorCode: String?,
        responseErrorTitle: String = "",
        responseErrorMsg: String = ""
    ): PayFailBean
}
