@file:JvmName("ICashierResultLanguageKt")

package my.com.dorrevia.payment.api.common

import my.com.dorrevia.payment.api.bean.PayFailBean

/**
 * The fail page the language gives for an error code, with no server title or message to replace
 * its own texts.
 */
fun getPayFailResult(language: ICashierResultLanguage, errorCode: String?): PayFailBean =
    language.getErrorResult(errorCode)
