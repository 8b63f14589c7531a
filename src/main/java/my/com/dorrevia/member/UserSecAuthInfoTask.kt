package my.com.dorrevia.member

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

/**
 * Security authentication info RPC interface
 */
interface UserSecAuthInfoTask: RpcTask {
    
    /**
     * Edits the user's security authentication settings (API: ap.tngdwallet.secauth.edit)
     */
    @SignCheck
    @OperationType("ap.tngdwallet.secauth.edit")
    fun editUserSecAuthInfo(request: UserSecAuthInfoEditRequest): UserSecAuthInfoEditResult
    
    /**
     * Queries the user's security authentication info (API: ap.tngdwallet.secauth.query)
     */
    @SignCheck
    @OperationType("ap.tngdwallet.secauth.query")
    fun queryUserSecAuthInfo(request: UserSecAuthInfoQueryRequest): UserSecAuthInfoQueryResult
    
    /**
     * Initializes risk verification (API: ap.tngdwallet.biz.basics.risk.init.verify)
     */
    @SignCheck
    @OperationType("ap.tngdwallet.biz.basics.risk.init.verify")
    fun initVerify(request: RiskInitVerifyRequest): RiskInitVerifyResult

    /**
     * Disenrolls device biometrics
     *
     * API: ap.tngdwallet.secauth.disenroll.devicebio
     */
    @SignCheck
    @OperationType("ap.tngdwallet.secauth.disenroll.devicebio")
    fun disenrollDeviceBio(request: DisenrollDeviceBioRequest): DisenrollDeviceBioResult
}
