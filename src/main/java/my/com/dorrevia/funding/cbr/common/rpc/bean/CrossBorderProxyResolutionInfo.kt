package my.com.dorrevia.funding.cbr.common.rpc.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Cross border proxy resolution info
 */
class CrossBorderProxyResolutionInfo : Serializable {
    /**
     * Display name
     */
    @JSONField(name = "displayName")
    var displayName: String? = null

    /**
     * Rate info
     */
    @JSONField(name = "rateInfo")
    var rateInfo: RateInfo? = null

    /**
     * Sending amount
     */
    @JSONField(name = "sendingAmount")
    var sendingAmount: AmountInfo? = null

    /**
     * Receiving amount
     */
    @JSONField(name = "receivingAmount")
    var receivingAmount: AmountInfo? = null

    /**
     * Total sending amount
     */
    @JSONField(name = "totalSendingAmount")
    var totalSendingAmount: AmountInfo? = null
}
