/*
 * Describes one recipient country option and answers a transfer form's checks: whether it is
 * enabled for a mobile number, whether a number or amount is valid, and display strings. Call
 * checkEnable before enable() or showAbleName(), since it sets both results.
 */
package my.com.dorrevia.funding.cbr.common.rpc.bean

import my.com.dorrevia.common.aliservice.amcs.patternMatching
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.ewallet.library.utils.TngMoneyUtils
import java.math.BigDecimal

class RecipentBean : CBRAmcsItem(), ICbrSelectItem {

    var maxLength = 0
    var country: String = ""
    var currencyCode: String = ""
    var mobileCountryCode: String = ""
    var mobileRegex: String = ""
    var minTransferAmount: String = ""
    var switch: String = ""
    private var enabled: Boolean = false
    var extendInfo: ExtendInfoDTO? = null

    fun checkEnable(mobileNum: String) {
        // Enabled only when the switch pattern matches this number; call again whenever the number
        // changes.
        enabled = patternMatching(switch, mobileNum)
        displayName = i18n
    }

    override fun enable(): Boolean {
        return enabled
    }

    fun getProxyList(): List<CBRProxyItem> {
        return extendInfo?.vapList ?: emptyList()
    }

    fun isAmoutValid(money: String?): Boolean {
        // Money is scaled by 100 first, so "12.50" becomes 1250 and passes when minTransferAmount
        // is 1250 or less.
        return BigDecimal.valueOf(TngMoneyUtils.toDouble(money)).movePointRight(2) >=
            BigDecimal.valueOf(TngMoneyUtils.toDouble(minTransferAmount))
    }

    fun numberValid(mobileNum: String): Boolean {
        val fullNum = mobileCountryCode + mobileNum
        // The whole string must match, and the country code is joined without a plus sign.
        return fullNum.matches(mobileRegex.toRegex())
    }

    fun queryExchangeRateMinDecimalPlaces(): Int {
        return extendInfo?.exchangeRateMinDecimalPlaces ?: 4
    }

    fun queryMaxLength(): Int {
        return when {
            // A positive configured length wins; otherwise SG gets 10, others 20.
            maxLength > 0 -> maxLength
            country == "SG" -> 10
            else -> 20
        }
    }

    fun showAbleCountryCode(): String {
        return "+$mobileCountryCode"
    }

    fun showAbleMinAmout(): String {
        return currencyCode + TngAmount.cent(minTransferAmount).toString()
    }

    override fun showAbleName(): String {
        return displayName
    }

    override fun valueCode(): String {
        return country
    }
}
