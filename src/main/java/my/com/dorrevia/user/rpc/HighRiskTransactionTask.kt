/*
 * Declares three calls on an OpMp task interface. Each annotation binds its method to a remote API
 * name and tags it with the RISK environment-info type. Each call takes a request object and
 * returns a raw OpMpResult for the caller to interpret.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoType
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequestOperation
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask

interface HighRiskTransactionTask : OpMpTask {
    @OpMpRequestOperation(apiName = "com.abl.wallet.changepin.two", envInfo = EnvInfoType.RISK)
    fun changePin(changePinRequest: ChangePinRequest): OpMpResult

    @OpMpRequestOperation(apiName = "com.abl.wallet.risk.syncRequest", envInfo = EnvInfoType.RISK)
    fun syncRiskRequest(param: RiskSyncRequest): OpMpResult

    @OpMpRequestOperation(
        apiName = "com.abl.wallet.customer.updateinfo.two",
        envInfo = EnvInfoType.RISK
    )
    fun updateInfo(updatePhoneRequest: UpdatePhoneRequest): OpMpResult

}
