/*
 * Request to change a card's limit, carrying the new value with verification, device and risk-flow
 * identifiers.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

/**
 * cardLimitType starts as CONTACTLESS and the limit is a string; eventLinkId shares its name with
 * the VisaCardUpdateContactLessLimitResult field.
 */
class VisaCardUpdateContactLessLimitRequest : RpcRequest() {
    
    /**
     * 用户id
     */
    var userId = ""
    /**
     * 卡id
     */
    var cardId  = ""

    /**
     * 修改限额的类别
     */
    var cardLimitType: String = "CONTACTLESS"

    /**
     * 非接触式限额
     */
    var cardLimit: String = ""

    /**
     * 校验id
     */
    var verifyId = ""

    /**
     * 设备环境
     */
    var processEvn = ""

    /**
     * 设备环境
     */
    var metaInfo = ""

    /**
     * 风险控制此次流程
     */
    var eventLinkId=""
}
