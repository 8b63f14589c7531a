package my.com.dorrevia.funding.moneypacket.create.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * Request that creates a money packet; it is sent again after a risk challenge with the security
 * id filled in.
 */
class CreateRpcRequest : RpcRequest() {

    /**
     *
     * sdk信息收集到的信息
     *
     * sdk information
     */
    var metaInfo: String? = null

    var requestId: String? = null

    var bizId: String? = null

    /**
     *
     * 产品编号
     *
     * productCode
     */
    val productCode: String = "51052001000000000003"

    /**
     *
     * 场景值
     *
     * sceneType
     */
    var sceneType: String? = null

    /**
     * 币种
     *
     * currency
     */
    var currency: String? = null

    /**
     * 总金额
     *
     * total amount of money
     */
    var amount: Int = 0

    /**
     *
     * 发包人昵称
     *
     * name of sender
     */
    var senderName: String? = null

    /**
     * 红包类型
     *
     * packet type
     *
     */
    var packetType: String? = null

    /**
     *
     * 红包份数
     *
     * share num
     */
    var quantity: Int = 0

    /**
     * 红包祝福语
     *
     * wish message
     *
     *
     */
    var wishMessage: String? = null

    /**
     *
     * 频道索引
     *
     * channelIndex
     */
    var channelIndex: String? = null

    /**
     *
     * 业务安全信息
     *
     * business security information
     */
    var businessSecurity: String? = null

    /**
     * extendInfo
     */
    var extendInfo: Map<String,String>? = null

    /**
     *  收银台风控校验完成标识
     *  flag about have finished cashier risk check
     */
    var finishedPaymentRiskChallenge: Boolean = false

    var userId: String? = null

}
