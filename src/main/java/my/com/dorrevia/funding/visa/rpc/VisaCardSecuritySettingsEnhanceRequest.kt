/*
 * Request naming the user and card whose full list of security controls is queried.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest

class VisaCardSecuritySettingsEnhanceRequest : RpcRequest() {
    /**
     * 用户id
     */
    var userId = ""

    /**
     * 卡标识 ID
     */
    var cardId = ""
}
