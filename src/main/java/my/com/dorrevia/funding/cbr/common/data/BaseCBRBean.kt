/*
 * Base for the serializable transfer beans, holding country, sender and proxy fields. copyValue
 * copies all six of these fields from another bean.
 */
package my.com.dorrevia.funding.cbr.common.data

import java.io.Serializable

abstract class BaseCBRBean : Serializable {

    var countryName: String = "" // 国家名称
    var senderUserId: String = ""
    var proxyValue: String = ""
    var proxyRequestId: String = ""
    var proxyType: String = ""

    var rateDeceimal = 4

    fun copyValue(bean: BaseCBRBean) {
        this.countryName = bean.countryName
        this.senderUserId = bean.senderUserId
        this.proxyValue = bean.proxyValue
        this.proxyType = bean.proxyType
        this.proxyRequestId = bean.proxyRequestId
        this.rateDeceimal = bean.rateDeceimal
    }

    fun requestProxyValue(): String {
        return proxyValue + proxyType
    }

    fun showAbleProxyValue(): String {
        // Example: proxyValue 60123 and proxyType 456789 give +60 1234 56789. A joined string
        // shorter than seven characters makes the offset-8 insert throw.
        return StringBuilder(requestProxyValue()).insert(0, "+").insert(3, " ").insert(8, " ").toString()
    }

}
