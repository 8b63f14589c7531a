/*
 * Has each request encrypt itself in place, then passes the same wrapper on to proceed. Any
 * failure stops the chain and is rethrown through RpcExceptionHandler.buildRpcApiException. An
 * interceptor built without a manager uses encryptManager, so it gets a new EncryptManagerImpl.
 */
package my.com.dorrevia.common.internal.encrypt

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.internal.RpcExceptionHandler
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcInterceptor
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString

class EncryptInterceptor<T : AbsEncryptAbleRequest, R : RpcResult, E : RpcTask>(
    private val manager: EncryptManager = encryptManager
) : RpcInterceptor<T, R, E>
{
    override fun intercept(chain: RpcInterceptor.Chain<T, R, E>): R {
        val request = chain.wrapper.request
        try {
            request.encrypt(manager)
            LogUtils.d("Encrypt success request is ${request.toJson()}")
        } catch (e: Exception) {
            // Only exceptions that are not already RpcApiException send the event, tagged with the
            // request's encryptType.
            if (e !is RpcApiException) {
                EventTrack.behaviour(" TNGAPP.NETWORK.ENCRYPT") {
                    it["type"] = request.encryptType
                    it["msg"] = e.message.toValidString()
                }
            }
            throw RpcExceptionHandler.buildRpcApiException(e)
        }
        return chain.proceed(chain.wrapper)
    }
}
