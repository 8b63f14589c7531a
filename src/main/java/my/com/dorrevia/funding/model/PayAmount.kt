package my.com.dorrevia.funding.model

import java.io.Serializable

/**
 * PayAmount
 */
class PayAmount : Serializable {

    /**
     * amount
     */
    var amount: String? = null

    /**
     * cent
     */
    var cent: Long = 0

    /**
     * currency
     */
    var currency: String? = null
}
