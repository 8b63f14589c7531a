/*
 * Declares the RPC operations for risk checks: two init-verify calls keyed by operation type
 * strings and marked for sign checking, plus a risk request sync call. Both init-verify calls
 * return RiskInitVerifyResult, and both request types fit the request bound of
 * RiskInitVerifyProcessor.
 */
package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequestOperation
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask

interface RiskTask : OpMpTask {

    /**
     * 初始化
     */
    @OperationType("ap.tngdwallet.biz.basics.risk.init.verify")
    @SignCheck
    fun initVerify(request: RiskInitVerifyRequest): RiskInitVerifyResult

    @OperationType("ap.tngdwallet.biz.basics.risk.face.amend.init.verify")
    @SignCheck
    fun initVerifyOffline(request: RiskInitVerifyRequestOffline): RiskInitVerifyResult

    /**
     * 风险请求同步
     */
    @OpMpRequestOperation(apiName = "com.abl.wallet.risk.syncRequest")
    fun syncRiskRequest(request: RiskSyncRequest): OpMpResult
}
