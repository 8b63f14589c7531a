/*
 * Describes the credit transfer payload that fastjson serializes under the names given in each
 * @JSONField, on top of the fields inherited from TransferRiskChallengeRequest. The caller fills
 * in the sender, the proxy lookup, the rate and the three AmountInfo amounts. Product code, proxy
 * type, scene type, DuitNow transaction type and creditor account proprietary start with fixed
 * defaults, and those defaults are sent unless overwritten. Extra payment details travel in the
 * nested ExtendInfo.
 */
package my.com.dorrevia.funding.cbr.common.rpc

import com.alibaba.fastjson.annotation.JSONField
import my.com.dorrevia.funding.cbr.common.rpc.bean.AmountInfo
import my.com.dorrevia.funding.cbr.common.rpc.bean.ExtendInfo
import my.com.dorrevia.funding.cbr.common.rpc.bean.RateInfo
import my.com.dorrevia.funding.common.TransferRiskChallengeRequest

/**
 * 转账请求
 */
class CreditTransferRequest :TransferRiskChallengeRequest() {
    /**
     * Request id
     */
    @JSONField(name = "requestId")
    var requestId: String? = null

    /**
     * Product code  51054000200000000001
     */
    @JSONField(name = "productCode")
    var productCode = "51054000200000000001"

    /**
     * Sender user id
     */
    @JSONField(name = "senderUserId")
    var senderUserId: String? = null

    /**
     * Proxy resolution request id
     */
    @JSONField(name = "proxyResolutionRequestId")
    var proxyResolutionRequestId: String? = null

    /**
     * Proxy type
     */
    @JSONField(name = "proxyType")
    var proxyType = "MBNO"

    /**
     * Proxy value
     */
    @JSONField(name = "proxyValue")
    var proxyValue: String? = null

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

    /**
     * Business security
     */
    @JSONField(name = "businessSecurity")
    var businessSecurity: String? = null

    /**
     * Biz id
     */
    @JSONField(name = "bizId")
    var bizId: String? = null

    /**
     * Channel index
     */
    @JSONField(name = "channelIndex")
    var channelIndex: String? = null

    /**
     * Scene type
     */
    @JSONField(name = "sceneType")
    var sceneType = "DUITNOW_TRANSFER_ZCONNECT"

    /**
     * DuitNow transaction type
     */
    @JSONField(name = "duitNowTxnType")
    var duitNowTxnType = "OFF_US"


    /**
     * Starts as PRXY like the other preset fields; fastjson writes whatever the field holds, so a
     * different value must be assigned before sending.
     */
    @JSONField(name = "creditorAccProprietary")
    var creditorAccProprietary = "PRXY"

    /**
     * Extend info
     */
    @JSONField(name = "extendInfo")
    var extendInfo: ExtendInfo? = null

    /**
     * A plain string passed through as is; unlike rateInfo or extendInfo, no structure is applied
     * to it here.
     */
    @JSONField(name = "metaInfo")
    var metaInfo: String? = null
}
