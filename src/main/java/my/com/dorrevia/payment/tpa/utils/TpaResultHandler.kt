/*
 * Turns a failed F2fPayOrderInfo into a PayFailBean for the failure screen. The first overload
 * reads errorTitle and errorMessage from the extendInfo JSON and picks a template by
 * stateReasonCode. The second overload copies the chosen template into a new bean and sets
 * isSetPPu for BALANCE errors or isResetPPu for EXPIRED errors.
 */
package my.com.dorrevia.payment.tpa.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.iap.android.f2fpay.client.pay.F2fPayOrderInfo

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.optString
import my.com.dorrevia.payment.api.bean.PayFailBean
import my.com.dorrevia.payment.gn.CommonResultsDataProcessing

fun tpaFailureHandler(orderInfo: F2fPayOrderInfo): PayFailBean {
    CommonResultsDataProcessing.refreshLanguage()
    var errorTitle = ""
    var errorMessage = ""
    // When extendInfo is null or empty, the title and message stay empty and are passed to the
    // adapters as they are.
    if (!orderInfo.extendInfo.isNullOrEmpty()) {
        // A malformed extendInfo makes parseObject throw, and nothing here catches it.
        val tempJSON: JSONObject = JSON.parseObject(orderInfo.extendInfo)
        errorTitle = tempJSON.optString("errorTitle")
        errorMessage = tempJSON.optString("errorMessage")
    }

    val errorCode = orderInfo.stateReasonCode
    var errorBean: PayFailBean? = null

    val reloadFds = CommonResultsDataProcessing.reloadList
    // The reload list is checked first, so a code that is both in reloadList and known to
    // errorMessageQuery gets the reloadError template.
    if (reloadFds != null && reloadFds.contains(errorCode)) {
        errorBean = CommonResultsDataProcessing.documentAdapter(CommonResultsDataProcessing.reloadError, errorTitle, errorMessage)
    }else {
        val resultCode = CommonResultsDataProcessing.errorMessageQuery(errorCode)
        if (resultCode != null) {
            errorBean = CommonResultsDataProcessing.fTofdocumentAdapter(resultCode, errorTitle, errorMessage)
        }
    }
    // If neither branch produced a bean, systemError is used instead.
    return tpaFailureHandler(errorBean ?: CommonResultsDataProcessing.systemError)
}

fun tpaFailureHandler(errorBean: PayFailBean? = CommonResultsDataProcessing.systemError): PayFailBean =
    PayFailBean().apply {
        // If errorBean is null, including when systemError itself is null, the result is a new
        // PayFailBean with only its default values.
        if (errorBean != null) {
            errorEnum = errorBean.errorEnum
            paymentErrorTitle = errorBean.paymentErrorTitle
            paymentErrorMessage = errorBean.paymentErrorMessage
            isDisplayTC = errorBean.isDisplayTC
            cancelText = errorBean.cancelText
            doneText = errorBean.doneText
            paymentErrorCode = errorBean.paymentErrorCode
            // These flags are only ever set to true here, and any other errorEnum just logs and
            // leaves both flags at their defaults.
            when (errorBean.errorEnum) {
                PayFailBean.ErrorEnum.BALANCE -> {
                    isSetPPu = true
                }
                PayFailBean.ErrorEnum.EXPIRED -> {
                    isResetPPu = true
                }
                else -> {
                    LogUtils.i("No matched errorEnum")
                }
            }
        }
    }
