@file:JvmName("AblPayQueryResultConverterKt")

package my.com.dorrevia.funding.reload.homeentry.verification.model

/**
 * 非银行卡充值
 */
private const val FPX_RELOAD = "FPX"

/**
 * 银行卡充值
 */
private const val BANK_CARD_RELOAD = "SC"

/**
 * Same checks as SC in the converter: card reloads without a bound card also show the card row.
 */
private const val BANK_CARD_RELOAD_WITHOUT_BIND_CARD = "CC"

/**
 * 充值结果为成功
 */
private const val ABL_RELOAD_SUCCESS = "PAYMENT_SUCCESS"

/**
 * 充值结果为处理中
 */
const val ABL_RELOAD_PENDING = "ACCEPTED"

/**
 * 充值结果为失败
 */
private const val ABL_RELOAD__FAILED = "PAYMENT_FAILED"

/**
 * 充值被风控
 */
private const val ABL_RELOAD_RISKED_FAILED = "RISKED_FAILED"
