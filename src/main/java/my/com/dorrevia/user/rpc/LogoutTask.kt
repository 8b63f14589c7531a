/*
 * Declares the logout call, which returns the base OpMpResult and gives no environment type.
 */
package my.com.dorrevia.user.rpc

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequestOperation
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpTask

interface LogoutTask : OpMpTask {

    @OpMpRequestOperation(
        apiName = "com.abl.wallet.customer.logout"
    )
    fun logout(request: LogoutRequest): OpMpResult

}
