/*
 * Pairs a region code with its list of logos.
 */
package my.com.dorrevia.payment.api.bean

import java.io.Serializable

class PaymentPayLogoBean : Serializable {
    var regionCode = ""//区域标识
    /**
     * Null until set.
     */
    var logoList: List<String>? = null
}
