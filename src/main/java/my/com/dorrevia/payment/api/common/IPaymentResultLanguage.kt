/*
 * Exposes two lists of error codes: day-limit codes and insufficient-balance codes.
 */
package my.com.dorrevia.payment.api.common

import my.com.dorrevia.common.component.IPrototype

interface IPaymentResultLanguage : IPrototype {
    val dayLimitCodeList: List<String>
    val balanceInsufficientCodeList: List<String>
}
