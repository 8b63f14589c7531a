/*
 * Carries a money value as a currency label, a display amount string and a count in cents.
 */
package my.com.dorrevia.common.model

import java.io.Serializable

class MoneyView:Serializable {
    var currency: String? = null
    @Deprecated(message = "非特殊情况请使用cent")
    var amount: String? = null

    /**
     * 以分为单位的金额
     */
    var cent: Long? = null
    var currencyCode: String? = null

    /**
     * 查询带分隔符的货币
     */
    fun queryAmountWithCurrency(): String {
        // Joins the two strings with nothing between them, so a currency of "A" and an amount of
        // "1.00" give "A1.00".
        return currency + amount
    }

    /**
     * 查询带分隔符的货币
     */
    fun queryAmountWithCurrencyCode(): String {
        return currencyCode + amount
    }

}
