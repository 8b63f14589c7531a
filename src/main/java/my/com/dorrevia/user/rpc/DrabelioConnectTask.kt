/*
 * Declares the remote calls for enrolment, the enroll result query, two forms of auto-enroll, and
 * disabling. Each method is bound to the operation name in its OperationType annotation and is
 * marked with SignCheck. The offline request extends the auto-enroll request, so both auto calls
 * send loginId, accountNo and face2dStatus and share one result type.
 */
package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface DrabelioConnectTask : RpcTask {
    @SignCheck
    @OperationType("ap.tngdwallet.drabelio.connect.enroll")
    fun enroll(request: DrabelioConnectEnrollRequest): DrabelioConnectEnrollResult

    /**
     * 自助录入查询
     */
    @SignCheck
    @OperationType("ap.tngdwallet.drabelio.connect.enroll.result.query")
    fun enrollResultQuery(request: DrabelioConnectEnrollQueryRequest): DrabelioConnectEnrollQueryResult

    @SignCheck
    @OperationType(value = "ap.tngdwallet.drabelio.connect.auto.enroll")
    fun autoEnroll(request: DrabelioConnectAutoEnrollRequest): DrabelioConnectAutoEnrollResult

    @SignCheck
    @OperationType(value = "ap.tngdwallet.drabelio.connect.face.amend.auto.enroll")
    fun autoEnrollOffline(request: DrabelioConnectAutoEnrollOfflineRequest): DrabelioConnectAutoEnrollResult

    /**
     * Returns the plain base RpcResult, with no call-specific fields.
     */
    @SignCheck
    @OperationType(value = "ap.tngdwallet.drabelio.connect.disable")
    fun disable(request: DrabelioConnectDisableRequest): RpcResult
}
