/*
 * One money amount, as used in transfer requests and proxy resolution info, with every field
 * nullable and mapped by fastjson.
 */
package my.com.dorrevia.funding.cbr.common.rpc.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Amount info
 */
class AmountInfo : Serializable {
    /**
     * Amount
     */
    @JSONField(name = "amount")
    var amount: String? = null

    /**
     * Cent
     */
    @JSONField(name = "cent")
    var cent: Int? = null

    /**
     * Currency
     */
    @JSONField(name = "currency")
    var currency: String? = null


    /**
     * Held separately from currency; nothing here keeps the two consistent.
     */
    @JSONField(name = "currencyCode")
    var currencyCode: String? = null


}
