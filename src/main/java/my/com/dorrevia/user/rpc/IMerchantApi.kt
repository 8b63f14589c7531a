/*
 * Declares a session query for a user in two forms: a suspend form that can throw RpcApiException
 * or return null, and a callback form. It also declares navigation that takes a possibly null
 * session.
 */
package my.com.dorrevia.user.rpc

import android.content.Context
import my.com.dorrevia.common.component.ISingleton
import my.com.dorrevia.common.internal.rpccore.RpcApiException

interface IMerchantApi : ISingleton{

    fun gotoMerchant(context: Context, sessionResponse: UserSessionResponse?)

    @Throws(RpcApiException::class)
    suspend fun susGetSessionQuery(userId: String): UserSessionResponse?

    fun sessionQuery(
        userId: String,
        success: (resp: UserSessionResponse) -> Unit,
        fail: (throwable: RpcApiException) -> Unit
    )
}
