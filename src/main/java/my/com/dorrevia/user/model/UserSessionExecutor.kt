/*
 * Queries the user's merchant session over RPC and opens the matching merchant mini program.
 * getExecutor builds the request package used by both the callback-based sessionQuery and the
 * suspending susGetSessionQuery. When sessionQuery fails, callBackResult can turn an
 * RpcUnSuccessException that carries a UserSessionResponse into a success. This happens for two
 * fixed status codes, or for every failure when mWSessionExceptionHandleEmergency is set.
 * gotoMerchant picks the onboarding or default app id based on the response.
 */
package my.com.dorrevia.user.model

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.mWSessionExceptionHandleEmergency
import my.com.dorrevia.common.h5.bridge.MiniProgramEnterBridge
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.user.rpc.IMerchantApi
import my.com.dorrevia.user.rpc.UserSessionRequest
import my.com.dorrevia.user.rpc.UserSessionResponse

class UserSessionExecutor @JvmOverloads constructor(private val dispatcher: CoroutineDispatcher = Dispatchers.IO, private val mock: Mock? = null) : IMerchantApi {

    /**
     * 从rpc异常中分离出用户态异常（接口正常响应，后台逻辑定义的异常）
     */
    private fun checkError(cause: RpcApiException): UserSessionResponse? {

        // Stays null unless the cause is an RpcUnSuccessException whose result can be cast to
        // UserSessionResponse.
        var result: UserSessionResponse? = null

        /*一切用户态异常认为返回正常 */
        if (cause is RpcUnSuccessException) {
            (cause.result as? UserSessionResponse)?.let {
                result = it
            }

        }
        return result
    }

    /**
     * 检查session异常，回调
     */
    fun callBackResult(cause: RpcApiException,success: (successResult: UserSessionResponse) -> Unit,fail: (failResult: RpcApiException) -> Unit ){
        // For example, an RpcUnSuccessException carrying a UserSessionResponse calls success with
        // that response; any other exception calls fail with the original cause.
        val userSessionResponse = checkError(cause)
        userSessionResponse?.also {
            success(it)
        } ?: fail(cause)
    }

    /**
     * 获取rpc执行器
     */
    fun getExecutor(userId: String): RpcExecutor<UserSessionRequest, UserSessionResponse, MerchantTask> {
        val request = UserSessionRequest()
        request.userId = userId

        // The mock is added only when it is non-null.
        val rp = RpcPackage(request, UserSessionResponse::class.java, MerchantTask::class.java)
        mock?.also {
            rp.addMock(it)
        }

        return RpcExpress.pack(rp)
    }

    /**
     * 跳转商户小程序
     */
    override fun gotoMerchant(context: Context, sessionResponse: UserSessionResponse?) {

        // A null response, or one where isUserOnboarding is false, selects defaultAppId; the !!
        // below throws if the chosen id is null.
        val appId = if (sessionResponse?.isUserOnboarding() == true) {
            ClientHelper.getTngBuildConfig().onboardingAppId
        } else {
            ClientHelper.getTngBuildConfig().defaultAppId
        }
        MiniProgramEnterBridge.enterMerchantMiniProgram(context, null, appId!!)
    }

    /**
     * 查询商户小程序状态,非阻塞式
     */
    override fun sessionQuery(userId: String, success: (UserSessionResponse) -> Unit, fail: (RpcApiException) -> Unit) {
        getExecutor(userId).enqueue(object : RpcListener<UserSessionResponse> {

            /**
             * 请求成功
             */
            override fun onSuccess(result: UserSessionResponse) {
                success(result)
            }

            /**
             * 请求失败
             */
            override fun onFailure(cause: RpcApiException) {
                LogUtils.i("UserSessionExecutor checkError: ${cause?.status}" + " , ${cause?.message}")
                // When the flag is false, only the two listed status codes are checked for a
                // session response, and all other errors go straight to fail. When it is true,
                // every failure is checked.
                if (!mWSessionExceptionHandleEmergency) {
                    if (cause?.status == "TE15117001800101" || cause?.status == "TE15117001800105") {
                        callBackResult( cause,success,fail)
                    } else {
                        fail(cause)
                    }
                } else {
                    callBackResult( cause,success,fail)
                }


            }
        })


    }

    /**
     * 查询商户小程序状态,阻塞式
     */
    override suspend fun susGetSessionQuery(userId: String): UserSessionResponse {
        // execute runs on the injected dispatcher, Dispatchers.IO by default. Unlike sessionQuery,
        // there is no status-code conversion here, and any exception from execute reaches the
        // caller.
        return withContext(dispatcher) {
            getExecutor(userId).execute()
        }
    }
}
