/*
 * The RPC result for the security score. It has one optional sub-result per check (eKYC,
 * verification, device link, biometrics and MBG), each null until set, plus the current score,
 * level and link state.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.internal.rpccore.RpcResult

class SecurityScoreResponse : RpcResult() {
    var securityScoreEkycResult: SecurityScoreEkycResult? = null
    var securityScoreVerifyResult: SecurityScoreVerifyResult? = null
    var securityScoreDeviceLinkResult: SecurityScoreDeviceLinkResult? = null
    var securityScoreDeviceBioResult: SecurityScoreDeviceBioResult? = null
    var securityScoreDeviceMBGResult: SecurityScoreDeviceMBGResult? = null
    var currentScore: Int = 0
    var currentSecurityLevel: String? = null
    var currentDeviceLinked: Boolean = false
}
