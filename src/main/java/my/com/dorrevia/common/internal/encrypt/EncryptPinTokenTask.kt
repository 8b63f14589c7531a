/*
 * RPC interface whose single method is bound to the pin token operation type and annotated with
 * SignCheck. It takes a PinTokenRequest and returns a PinTokenResult.
 */
package my.com.dorrevia.common.internal.encrypt

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.rpccore.RpcTask

internal interface EncryptPinTokenTask : RpcTask {
    @OperationType("ap.tngdwallet.basics.token")
    @SignCheck
    fun queryPinToken(request: PinTokenRequest): PinTokenResult
}
