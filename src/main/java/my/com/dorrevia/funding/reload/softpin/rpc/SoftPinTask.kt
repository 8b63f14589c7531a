/*
 * Declares the PIN reload RPC: reloadPin sends a ReloadPinRequest under the annotated operation
 * type with @SignCheck and returns a ReloadPinResult; operations exposes the single
 * SoftPinOperations instance.
 */
package my.com.dorrevia.funding.reload.softpin.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface SoftPinTask : RpcTask {
    @SignCheck
    @OperationType("com.abl.wallet.topup.pin")
    fun reloadPin(request: ReloadPinRequest): ReloadPinResult


    class SoftPinOperations private constructor() {
        companion object {
            /**
             * Repeats the operation type on reloadPin; the two strings change together.
             */
            private const val OPERATION_TYPE = "com.abl.wallet.topup.pin"
            internal val instance = SoftPinOperations()
        }
    }

    companion object {

        val operations = SoftPinOperations.instance
    }
}
