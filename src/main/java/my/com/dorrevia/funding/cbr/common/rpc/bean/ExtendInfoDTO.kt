/*
 * Bundles the proxy item list, a bank account regex and a nullable minimum of exchange-rate
 * decimal places, which defaults to 4.
 */
package my.com.dorrevia.funding.cbr.common.rpc.bean

import java.io.Serializable

class ExtendInfoDTO : Serializable {
    var vapList: List<CBRProxyItem>? = null
    var bankAccountRegex = ""
    var exchangeRateMinDecimalPlaces: Int?  = 4
}
