/*
 * Declares the wear RPC operations: list, init, open check, verify, switch-on and unbind. Each
 * method is bound through @OperationType to one of the operation strings declared above.
 */
package my.com.dorrevia.payment.wear.rpc

import com.alipay.mobile.framework.service.annotation.OperationType

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

const val WEAR_API_CHECK_OPEN = "ap.mobileprod.wear.f2f.checkopen"
const val WEAR_API_INIT = "ap.mobileprod.wear.f2f.init"
const val WEAR_API_LIST = "ap.mobileprod.wear.f2f.list"
const val WEAR_API_SWITCH_ON = "ap.mobileprod.wear.f2f.switchon"
/**
 * The unbind operation is mapped to the switchoff operation string.
 */
const val WEAR_API_UNBIND = "ap.mobileprod.wear.f2f.switchoff"
const val WEAR_API_VERIFY = "ap.mobileprod.wear.f2f.verify"

interface PaymentWearTask : RpcTask {

    @OperationType(WEAR_API_LIST)
    fun queryList(request: PaymentWearListRequest): PaymentWearListResullt

    @OperationType(WEAR_API_INIT)
    fun init(request: PaymentWearInitRequest): PaymentWearInitResult

    @OperationType(WEAR_API_CHECK_OPEN)
    fun checkOpen(request: PaymentWearCheckOpenRequest) : PaymentWearCheckOpenResult

    /**
     * Verify and unbind return a plain RpcResult with no operation-specific result type.
     */
    @OperationType(WEAR_API_VERIFY)
    fun verifyResult(request: PaymentWearVerifyRequest) : RpcResult

    /**
     * Its request is the type that PaymentWearSwithOnProcessor fills with securityId and
     * eventLinkId after verification.
     */
    @OperationType(WEAR_API_SWITCH_ON)
    fun switchOn(request: PaymentWearSwitchOnRequest) : PaymentWearSwitchOnResult

    @OperationType(WEAR_API_UNBIND)
    fun unbind(request: PaymentWearUnbindRequest) : RpcResult
}
