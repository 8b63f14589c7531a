/*
 * Holds a rate quote read by fastjson: a markup exchange rate plus a nested processing fee. Each
 * JSONField name equals its property name, and every field stays null when its key is absent.
 */
package my.com.dorrevia.funding.cbr.common.rpc.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class RateInfo : Serializable {
    @JSONField(name = "markupExchangeRate")
    var markupExchangeRate: Double? = null
    @JSONField(name = "processingFee")
    var processingFee: ProcessingFee? = null

    class ProcessingFee : Serializable {

        @JSONField(name = "amount")
        var amount: String? = null

        @JSONField(name = "cent")
        var cent: Int? = null

        @JSONField(name = "currency")
        var currency: String? = null

        @JSONField(name = "currencyCode")
        var currencyCode: String? = null
    }
}
