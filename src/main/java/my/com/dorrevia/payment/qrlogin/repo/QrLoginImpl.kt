/*
 * Implements QR login by filling an auth request with account, scene and environment data and then
 * sending it through an RPC task proxy. It also turns a callback-based risk verification start
 * into a flow. Both operations run on the dispatcher held by the instance, which the injectable
 * constructor sets to the IO dispatcher.
 */
package my.com.dorrevia.payment.qrlogin.repo

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.UapWrapperDefaults
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpccore.VerifyProcessor
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.payment.qrlogin.rpc.QrAuthResult
import my.com.dorrevia.payment.qrlogin.rpc.QrAuthRpcTask
import my.com.dorrevia.payment.qrlogin.rpc.QrLoginAuthRequest
import my.com.dorrevia.payment.qrlogin.rpc.QrLoginVerifyProcessor
import my.com.dorrevia.user.model.IUapVerifyExecutor
import my.com.dorrevia.user.rpc.RiskInitVerifyState

@Singleton
class QrLoginImpl(
    private val dispatcher: CoroutineDispatcher,
    private val loginStorage: ILoginStorage,
    private val uapRepo: IUapVerifyExecutor,
    mock: Mock?,
) : IQrLoginRepo  {
 /**
  * Built once per instance; the mock argument goes to the proxy factory and is not stored.
  */
 private val task: QrAuthRpcTask =RpcTaskProxy.create(QrAuthRpcTask::class.java, mock)

    /**
     * Hilt uses this constructor, while the primary one lets callers supply their own dispatcher,
     * verifier and mock.
     */
    @Inject
    constructor(loginStorage: ILoginStorage) : this(
        dispatcher = Dispatchers.IO,
        loginStorage = loginStorage,
        uapRepo = Hummingbird.provide(IUapVerifyExecutor::class.java),
        mock = null,
     )

    override suspend fun authLogin(request: QrLoginAuthRequest): QrAuthResult? {
        return withContext(dispatcher){
            // The caller's request object is changed in place, so any userId or sceneType set
            // earlier is overwritten.
            request.userId = loginStorage.getAccountId()
            request.sceneType = "USER_LOGIN_PORTAL"
            request.metaInfo = UapWrapperDefaults.getEnvDataDefault(UapWrapper.getInstance(), ClientHelper.getClient().context)
            // The builder runs when the RPC package is assembled and attaches the QR-specific
            // verify processor to it.
            request.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest,RpcResult,out RpcTask>?) {
                    rp!!.verifyProcessor = QrLoginVerifyProcessor() as VerifyProcessor<RpcRequest, RpcResult>
                }
            }
            // The result is whatever the proxied task returns, which the signature allows to be
            // null.
            var result= task.qrlAuthRequest(request)
            result
        }
    }

    override fun initQRLogin(
        sceneType: String,
        faceEnable: Boolean
    ): Flow<RiskInitVerifyState> {
        return callbackFlow{
            // Each callback pushes one state, and the flow stays open after either one.
            uapRepo.riskInitVerify(sceneType, faceEnable, {
                trySend(RiskInitVerifyState.Success(it))
            },{ code, msg ->
                trySend(RiskInitVerifyState.Failure(code, msg))
            })
            // Suspends until the collector cancels or the channel closes, and no cleanup runs on
            // close.
            awaitClose()
        }.flowOn(dispatcher)
    }
}
