/*
 * Holds the shared payment helpers: they turn a cashier's channel list into a failure type, a
 * display name for the pay method, or a channel-kind check, and they format exchange rates and
 * foreign amounts. Failure handling starts in getPayFailDisableType(list), which takes the first
 * disabled channel's disableCode and passes it to getPayFailDisableType(String). That method
 * checks string-array resources in a fixed order to map the code to one of the DISABLE_TYPE_*
 * values, falling back to DISABLE_TYPE_SYSTEM. canTopupAndPay and isBalanceInsufficientEBelia read
 * only the type half of that pair. Every channel-kind check and the pay-method name look only at
 * the first channel in the list.
 */
package my.com.dorrevia.common.util

import my.com.dorrevia.common.R
import my.com.dorrevia.common.aliservice.amcs.userLimitSwitch
import my.com.dorrevia.common.model.CashierChannel
import my.com.dorrevia.common.model.CashierDisableInfoView
import my.com.dorrevia.common.model.MoneyView
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import my.com.dorrevia.common.util.ResourceHelper.getString2
import my.com.dorrevia.common.util.ResourceHelper.getStringArray2

/**
 * payment 相关工具方法
 */
object PaymentUtil {

    /**
     * Returned for codes listed in common_payment_balance_insufficient;
     * isDisableTypeBalanceInsufficient treats it and the EBelia variant alike.
     */
    const val DISABLE_TYPE_BALANCE_INSUFFICIENT = "balanceInsufficient"

    const val DISABLE_TYPE_BALANCE_INSUFFICIENT_EBELIA = "balanceInsufficientEBelia"

    /**
     * Fallback type for a null or empty list, a missing or empty disableCode, or a code that
     * matches none of the arrays.
     */
    const val DISABLE_TYPE_SYSTEM = "system"

    /**
     * 监管金额超过年限的情况
     */
    const val DISABLE_TYPE_ANNUAL = "disable_type_annual"

    /**
     * 超过月份限额
     */
    const val DISABLE_TYPE_MONTHLY = "disable_type_monthly"

    /**
     * 超过每日限额
     */
    const val DISABLE_TYPE_PER_DAILY_LIMIT = "disable_type_per_daily"

    /**
     * 超过每笔交易限额
     */
    const val DISABLE_TYPE_PER_LIMIT = "disable_type_per_limit"

    /**
     * 银行卡过期
     */
    const val DISABLE_TYPE_EXPIRED_CARD = "expiredCard"

    /**
     * 禁止交易
     */
    const val DISABLE_TYPE_FORBIDDEN = "forbidden"

    /**
     * 风险拦截
     */
    const val DISABLE_TYPE_RISK_REJECT = "riskReject"

    /**
     * 正在交易中
     */
    const val DISABLE_TYPE_PENDING_TXN = "pendingTxn"

    const val DISABLE_TYPE_PENDING = "pending"

    /**
     * Compared with CashierChannel.payToolType by isCardPay, isPPUPay and getPayMethod.
     */
    const val SAVED_CARD = "SAVED_CARD"

    /**
     * Compared with CashierChannel.channelIndex, not payToolType, in isCreditPay.
     */
    const val GO_CREDIT = "GOKREDIT"

    /**
     * Compared with CashierChannel.channelType, and getPayMethod checks it before any payToolType
     * check.
     */
    const val MMF_PRINCIPAL = "MMF_PRINCIPAL"

    const val BALANCE = "BALANCE"

    /**
     * 判断第一个禁用的 channel 是不是余额不足
     *
     * @param cashierChannels [List]<[CashierChannel]>
     * @return true是余额不足, false 不是
     */
    fun canTopupAndPay(cashierChannels: List<CashierChannel>?): Boolean {
        // Returns false for a null or empty list, and when no channel is disabled, because both
        // cases resolve to DISABLE_TYPE_SYSTEM.
        return isDisableTypeBalanceInsufficient(getPayFailDisableType(cashierChannels).second)
    }

    /**
     * 获取格式化的汇率，带货币code
     */
    fun getFormattedExchangeRate(foreignRates: String?, foreignCurrencyCode: String?): String {
        // The label comes from a string resource, so the result reads as the label, " = ", the
        // formatted rate and the code, e.g. "<label> = <rate> USD".
        val fullExchangeRatesPayQuery =
            getString2(R.string.duitnow_cb_full_exchange_rates_pay_query)
        // Both the rate and the currency code must be non-blank; if either is missing the whole
        // string is empty rather than partial.
        return if (foreignRates.isNullOrBlank().not() && foreignCurrencyCode.isNullOrBlank()
                .not()
        ) {
            val formattedExchangeRate =
                TngMoneyUtils.formatDisplay(foreignRates, true)
            "$fullExchangeRatesPayQuery = $formattedExchangeRate $foreignCurrencyCode"
        } else {
            ""
        }
    }

    /**
     * 获取格式化的外币金额
     */
    fun getFormattedForeignAmount(moneyView: MoneyView?): String {
        // A null moneyView, cent or currencyCode each yields "", so callers can append the result
        // without null checks.
        val cent = moneyView?.cent
        val currencyCode = moneyView?.currencyCode
        return if (cent != null && currencyCode != null
        ) {
            // Cents are converted to a dollar value before formatting, so 12345 cents in USD
            // displays as the formatted dollar amount followed by " USD".
            val dollar = TngMoneyUtils.convertCentToDollar(cent)
            "${TngMoneyUtils.formatDisplay(dollar, true)} $currencyCode"
        } else {
            ""
        }
    }

    /**
     * 获取支付失败的disableCode的类型
     *
     * @param cashierChannels  [List]<[CashierChannel]>  if null or empty, return (null, DISABLE_TYPE_SYSTEM)
     * @return 第一个禁用 channel 的 disableCode 和对应的失败类型
     */
    fun getPayFailDisableType(cashierChannels: List<CashierChannel>?): Pair<String?, String> {
        var disableCode: String? = null
        // Pairs a null disableCode with DISABLE_TYPE_SYSTEM.
        return if (cashierChannels == null || cashierChannels.size <= 0) {
            Pair(disableCode, DISABLE_TYPE_SYSTEM)
        } else {
            // Only the first channel with disable == true counts; if none is disabled or its
            // disableInfoView is null, the code is null and maps to DISABLE_TYPE_SYSTEM.
            disableCode = cashierChannels.find { it.disable }?.disableInfoView?.disableCode
            val payFailDisableType = getPayFailDisableType(disableCode)
            Pair(disableCode, payFailDisableType)
        }
    }

    /**
     * 获取paymethod 的展示名字
     *
     * @param cashierChannels 支付channels
     */
    fun getPayMethod(cashierChannels: Any?): String {
        // Parses the argument's toString() as a JSON array of CashierChannel; if fromJsonArray
        // gives null, the result is "".
        return fromJsonArray(cashierChannels.toString(), CashierChannel::class.java)?.let {
            getPayMethod(it)
        } ?: ""
    }

    fun isBalanceInsufficientEBelia(cashierChannels: List<CashierChannel>?): Boolean {
        // True only for the EBelia variant; plain balanceInsufficient gives false here, unlike in
        // canTopupAndPay.
        return DISABLE_TYPE_BALANCE_INSUFFICIENT_EBELIA == getPayFailDisableType(cashierChannels).second
    }

    /**
     * 判断 cashierChannels 是不是 savedCard
     *
     * @param cashierChannels [List]<[CashierChannel]>  if null, return false
     * @return true是 savedCard, false 不是
     * @see CashierChannel.payToolType
     */
    fun isCardPay(cashierChannels: List<CashierChannel>?): Boolean {
        // Only index 0 is checked, so a saved card later in the list does not count.
        return if (cashierChannels != null && cashierChannels.size > 0) {
            val channel = cashierChannels[0]
            //判断是不是已保存卡支付
            SAVED_CARD == channel.payToolType
        } else {
            false
        }
    }

    /**
     * 判断paymethod是不是gocredit pay
     */
    fun isCreditPay(cashierChannels: Any?): Boolean {
        // Same JSON parsing as getPayMethod(Any?); a null parse result gives false.
        return fromJsonArray(cashierChannels.toString(), CashierChannel::class.java)?.let {
            isCreditPay(it)
        } ?: false
    }

    /**
     * 判断是否是余额不足情况
     *
     * @param disableType 判断出的失败类型
     * @return true是余额不足，false 不是
     */
    fun isDisableTypeBalanceInsufficient(disableType: String?): Boolean {
        return DISABLE_TYPE_BALANCE_INSUFFICIENT == disableType || DISABLE_TYPE_BALANCE_INSUFFICIENT_EBELIA == disableType
    }

    /**
     * 判断是否是超过月限额或日限额的错误码
     */
    fun isMonthlyLimitError(disableCode: String?): Boolean {
        // A null code returns false before any resource is read.
        val monthly = disableCode ?: return false
        val monthlyLimitCodes = getStringArray2(R.array.common_payment_exceed_monthly_limit)
        val dailyLimitCodes = getStringArray2(R.array.common_payment_exceed_daily_limit)
        // Daily-limit codes also count here, so getPayFailDisableType maps a code from
        // common_payment_exceed_daily_limit to DISABLE_TYPE_MONTHLY.
        return monthlyLimitCodes.contains(monthly)
                || dailyLimitCodes.contains(monthly)
    }

    /**
     * 判断 cashierChannels 是不是 已保存卡支付
     *
     * @param cashierChannels [List]<[CashierChannel]>
     * @return true是PPU，false 不是
     */
    fun isPPUPay(cashierChannels: List<CashierChannel>?): Boolean {
        return if (cashierChannels != null && cashierChannels.size > 0) {
            val channel = cashierChannels[0]
            //判断是不是已保存卡支付
            SAVED_CARD == channel.payToolType
        } else {
            false
        }
    }

    fun getPayMethod(cashierChannels: List<CashierChannel>?): String {
        // Returns "" at once for a null or empty list; otherwise only the first channel decides
        // the name.
        if (cashierChannels.isNullOrEmpty()) return ""
        var payMethod: String? = null
        try {
            val channel = cashierChannels.first()
            // Branch order matters: a channel whose channelType is MMF_PRINCIPAL gets the MMF text
            // whatever its payToolType is.
            payMethod = when {
                MMF_PRINCIPAL == channel.channelType -> translate(
                    "tpa_ppu_paymethod_mmf",
                    R.string.common_payment_goplus_balance
                )
                BALANCE == channel.payToolType -> translate(
                    "tpa_ppu_paymethod_balance",
                    R.string.common_payment_ewallet_balance
                )
                SAVED_CARD == channel.payToolType -> getPayMethodSavedCard(channel)
                else -> {
                    // An unknown payToolType is logged and leaves payMethod null rather than
                    // throwing.
                    LogUtils.e(
                        IllegalArgumentException("unknown payToolType ${channel.payToolType}"),
                        true
                    )
                    null
                }
            }
        } catch (e: Exception) {
            // Any exception while building the name is logged, and payMethod keeps whatever value
            // it had.
            LogUtils.e(e, true)
        }
        // Every path, including a null payMethod, passes through toValidString.
        return payMethod.toValidString()
    }

    private fun getPayMethodSavedCard(cashierChannel: CashierChannel): String? {
        val payBrand = cashierChannel.payBrand
        var cardName: String? = null
        // Each known brand uses translate with a key and a string-resource fallback; the match on
        // payBrand is exact and case-sensitive.
        when (payBrand) {
            "VISA" -> {
                cardName = translate(
                    "tpa_ppu_paymethod_visacard",
                    R.string.common_payment_visacard_num
                )
            }
            "MASTERCARD" -> {
                cardName = translate(
                    "tpa_ppu_paymethod_mastercard",
                    R.string.common_payment_mastercard_num
                )
            }
            "AMEX" -> {
                cardName =
                    translate("payment.result.paymethod.amex", R.string.common_payment_amexcard_num)
            }
            else -> {
                LogUtils.e(IllegalArgumentException("unknown payBrand ${cashierChannel.payBrand}"), true)
                // For an unknown brand the text is "brand(name)", e.g. "JCB(My Card)", but only
                // when both values are non-empty; otherwise it is null.
                val channelNickName = cashierChannel.name
                cardName =
                    if (payBrand.isNullOrEmpty() || channelNickName.isNullOrEmpty()) null else "${payBrand}(${channelNickName})"
            }
        }
        // Whatever text was chosen, including the "brand(name)" form, goes through
        // TNGLangPlaceHolderBuilder built with the channel name; a null cardName stays null.
        return cardName?.let {
            TNGLangPlaceHolderBuilder(cashierChannel.name).build(it)
        }
    }

    /**
     * 判断 cashierChannels 是不是 go credit pay
     *
     * @param cashierChannels [List]<[CashierChannel]>  if null, return false
     * @return true是go credit pay, false 不是
     * @see CashierChannel.channelIndex
     */
    fun isCreditPay(cashierChannels: List<CashierChannel>?): Boolean {
        return if (cashierChannels != null && cashierChannels.size > 0) {
            val channel = cashierChannels[0]
            // Matches on channelIndex of the first channel only; an empty or null list gives
            // false.
            GO_CREDIT == channel.channelIndex
        } else {
            false
        }
    }

    /**
     * 按顺序匹配 disableCode 所属的错误码数组，匹配不到返回 [DISABLE_TYPE_SYSTEM]
     */
    fun getPayFailDisableType(disableCode: String?): String {
        // A null or empty code skips every check and falls through to DISABLE_TYPE_SYSTEM.
        if (!disableCode.isNullOrEmpty()) {
            // The first matching array wins, so a code listed in both the balance-insufficient and
            // expired-card arrays maps to DISABLE_TYPE_BALANCE_INSUFFICIENT; each array is read
            // fresh from resources on every call.
            when {
                disableCode in getStringArray2(R.array.common_payment_balance_insufficient) -> {
                    return DISABLE_TYPE_BALANCE_INSUFFICIENT
                }
                disableCode in getStringArray2(R.array.common_payment_balance_insufficient_ebelia) -> {
                    return DISABLE_TYPE_BALANCE_INSUFFICIENT_EBELIA
                }
                disableCode in getStringArray2(R.array.common_payment_expired_card) -> {
                    return DISABLE_TYPE_EXPIRED_CARD
                }
                disableCode in getStringArray2(R.array.common_payment_risk_reject) -> {
                    return DISABLE_TYPE_RISK_REJECT
                }
                // The per-daily and per-transaction limit arrays are consulted only when
                // userLimitSwitch() returns true; otherwise such codes fall on to the later
                // checks.
                userLimitSwitch() && disableCode in getStringArray2(R.array.common_pre_daily_limit_code) -> {
                    return DISABLE_TYPE_PER_DAILY_LIMIT
                }
                userLimitSwitch() && disableCode in getStringArray2(R.array.common_pre_limit_code) -> {
                    return DISABLE_TYPE_PER_LIMIT
                }
                isMonthlyLimitError(disableCode) -> {
                    return DISABLE_TYPE_MONTHLY
                }
                disableCode in getStringArray2(R.array.common_payment_exceed_yearly_limit) -> {
                    return DISABLE_TYPE_ANNUAL
                }
                disableCode in getStringArray2(R.array.common_payment_forbidden_code) -> {
                    return DISABLE_TYPE_FORBIDDEN
                }
                disableCode in getStringArray2(R.array.common_payment_pending) -> {
                    return DISABLE_TYPE_PENDING_TXN
                }
            }
        }
        return DISABLE_TYPE_SYSTEM
    }

}
