/*
 * Collects cashier error code strings into named lists, one list per failure category, held in a
 * singleton object. No code string appears in more than one list, so any given code belongs to at
 * most one category. The two user-limit lists at the end depend on userLimitSwitch(), which is
 * called while the object initializes on first access; when it returns false, those lists are
 * empty and match nothing.
 */
package my.com.dorrevia.funding.transfers.pages.biztraders.pay

import my.com.dorrevia.common.aliservice.amcs.userLimitSwitch

/**
 *
 * 错误状态码
 *
 */
object CashierErrorCode {

    /**
     * 风险（付款拦截）
     */
    val riskCodeList = listOf(
        "RISK_REJECT",
        "SECURITY_RISK_REJECT",
        "AE15112168003027",
        "AE13112168000902",
    )

    /**
     * Daily, monthly and annual limit codes sit in three separate lists, so each period's limit is
     * a category of its own.
     */
    val dayLimitCodeList = listOf(
        "EXCEED_DAILY_LIMIT",
        "EXCEED_DAILY_USAGE_AMOUNT",
        "AE13101858018906",
        "AE15112168003054",
    )

    val monthlyLimitCodeList = listOf(
        "EXCEED_MONTHLY_USAGE_AMOUNT",
        "AE15112168003056",
        "AE13101858018907",
        "AE13112128002295",
    )

    val annualLimitCodeList = listOf(
        "EXCEED_ANNUM_USAGE_AMOUNT",
        "AE13101858018908",
        "AE15112168003058",
    )

    /**
     * 余额不足、卡内金额不足
     */
    val balanceInsufficientCodeList = listOf(
        "BALANCE_NOT_ENOUGH",
        "BALANCE_INSUFFICIENT",
        "AE13101858018905",
        "AE13112168000903",
    )

    /**
     * Kept apart from balanceInsufficientCodeList, although it holds one further balance code.
     */
    val balanceInsufficientEBeliaList = listOf(
        "AE13101858018934",
    )

    /**
     * 系统异常
     */
    val systemErrorCodeList = listOf("AE15001858018002")

    val rateLimitErrorList = listOf("1002") // 操作太频繁，请稍后重试

    val coolingOffError = listOf("ME003007")

    val forBiddenCodeList = listOf("SG_USER_REJECT")

    val riskRejectErrorList = listOf("-5000")

    val verifyCancelErrorList = listOf("1003")

    /**
     * 该卡已过期
     */
    val expiredErrorCodeList = listOf(
        "CARD_EXPIRED",
        "AE13112168000964",
        "AE13101858018912",
        "AE13101858018922",
    )

    val reloadCodeList = listOf(
        "AE13101858018910",
        "AE13101858018911",
        "AE13101858018913",
        "AE13101858018914",
        "AE13101858018915",
        "AE13101858018916",
        "AE13101858018920",
        "AE13101858018921",
        "AE13101858018923",
        "AE13101858018924",
    )

    /**
     * 限额集合
     */
    val perLimitErrorCodeList =
        if (userLimitSwitch()) {
            // Built once at object initialization; a later change in the switch does not rebuild
            // this list.
            listOf<String>(
                "AE15112168003031",
                "ME001205",
                "12005116",
                "AMOUNT_EXCEED_USER_CONFIG_PER_LIMIT",
                "TE511000160",
                "TE511000162",
            )
        } else {
            listOf<String>()
        }

    /**
     * Reads the switch with its own call, independently of perLimitErrorCodeList.
     */
    val perDailyLimitErrorCodeList =
        if (userLimitSwitch()) {
            listOf<String>(
                "AE15112168003032",
                "ME001206",
                "12005118",
                "AMOUNT_EXCEED_USER_CONFIG_DAILY_LIMIT",
                "TE511000161",
                "TE511000163",
            )
        } else {
            listOf<String>()
        }
}
