@file:JvmName("ICashierResultLanguageKt")

package my.com.dorrevia.payment.api.common

import my.com.dorrevia.common.internal.rpccore.CashierRpcResult
import my.com.dorrevia.payment.api.bean.PayFailBean

/**
 * The fail page the language gives for an error code, with no server title or message to replace
 * its own texts.
 */
fun getPayFailResult(language: ICashierResultLanguage, errorCode: String?): PayFailBean =
    language.getErrorResult(errorCode)

/**
 * The fail page for a cashier call's result: its error code, with the server's error message in
 * place of the language's own; a null result (no server error, e.g. a local processing failure)
 * gives the language's generic failure.
 */
fun ICashierResultLanguage.toPayFailBean(cashierResult: CashierRpcResult?): PayFailBean =
    getErrorResult(cashierResult?.errorCode, responseErrorMsg = cashierResult?.errorMessage.orEmpty())
