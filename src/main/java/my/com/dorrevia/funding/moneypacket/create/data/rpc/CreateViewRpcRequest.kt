package my.com.dorrevia.funding.moneypacket.create.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * Request for the create view that lists payment channels before a packet is created.
 */
class CreateViewRpcRequest : RpcRequest() {
    /**
     *
     * 设备指纹
     *
     * equip fingerprint
     */
    var metaInfo: String? = null

    /**
     *
     * 设备指纹
     *
     * equip fingerprint
     */
    var deviceBioInfo: String? = null

    /**
     *
     * 用户Id
     *
     * user id
     */
    var userId: String? = null

    /**
     *
     * 产品编号
     *
     * productCode
     */
    val productCode: String = "51052001000000000003"

    /**
     *
     * 场景
     *
     * sceneType
     */
    val sceneType: String = "MONEY_PACKET_ZCONNECT"

    /**
     * 用户货币类型
     *
     * currency type
     */
    var currency: String? = null

    /**
     * 折合的现金金额
     *
     * converted capital
     */
    var convertAmount: String? = null

    /**
     * 金额
     *
     * amount of money
     */
    var amount: Int = 0

    /**
     * 红包类型
     *
     * packet type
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
     */
    var wishMessage: String? = null

    /**
     *
     * 发包人昵称
     *
     * name of sender
     */
    var senderName: String? = null

    /**
     * 手机号
     *
     * mobile phone number
     */
    var mobileNo: String? = null
}
