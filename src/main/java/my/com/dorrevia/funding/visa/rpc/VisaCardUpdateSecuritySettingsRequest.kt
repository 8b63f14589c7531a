/*
 * Body of the security control update call, carrying the new control list with user, card and
 * verification ids.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.funding.visa.settings.VisaCardControlInfo

/**
 * Unless set, checkVerifyId stays false and securityControlInfos stays null.
 */
class VisaCardUpdateSecuritySettingsRequest : RpcRequest() {

    /**
     * 免密更新时true
     */
    var checkVerifyId: Boolean = false

    /**
     * 控制信息列表
     */
    var securityControlInfos: List<VisaCardControlInfo>? = null

    /**
     * 用户id
     */
    var userId = ""

    /**
     * 卡标识 ID
     */
    var cardId = ""
    /**
     * 校验id
     */
    var verifyId = ""
}
