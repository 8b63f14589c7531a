/*
 * RPC interface with two operations, both marked @SignCheck: one sends a verification email and
 * the other queries the verification state. Each is bound to its own operation type string.
 */
package my.com.dorrevia.user.rpc

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

interface EmailVerificationTask : RpcTask {

    @SignCheck
    @OperationType("com.abl.wallet.customer.email.verification.request")
    fun sendEmailVerification(message: SendEmailVerificationRequest): MpResult

    @SignCheck
    @OperationType("com.abl.wallet.customer.email.verification.status.enquiry")
    fun queryEmailVerificationState(rpcRequest: EmailStateRequest): EmailStateResult
}
