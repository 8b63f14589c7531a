package my.com.dorrevia.funding.visa

import java.io.Serializable

/**
 *
 *@description 当前货币与指定货币的汇路率
 */
class QueryFxRateInfo : Serializable {
    /**
     * Rates travel as strings and are never parsed here, so precision is whatever the server sent.
     */
    var destCurrencyCode : String? = null //支付币种
    var srcCurrencyCode : String? = null   //交易币种
    var conversionRate : String? = null   //汇路率，有多少个交易币种(SrcCurrencyCode)等于一个支付币种(DestCurrencyCode)
    var markupRate : String? = null      //加点率：FxRate + MarkupRate = Forex price。FxRate + MarkupRate = Forex Rate used to convert the transaction amount from merchant currency to funding source currency
}
