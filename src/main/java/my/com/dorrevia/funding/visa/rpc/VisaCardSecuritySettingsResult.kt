/*
 * Response of both security control queries; securityControlInfos stays null unless the response
 * fills it, so callers handle null and empty.
 */
package my.com.dorrevia.funding.visa.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.funding.visa.settings.VisaCardControlInfo

class VisaCardSecuritySettingsResult : RpcResult() {

    /**
     * 控制信息列表
     */
    var securityControlInfos: List<VisaCardControlInfo>? = null
}
