/*
 * Wraps the passkey server calls: login config, risk verification init, login challenge, opt-in
 * challenge, opt-in verify and opt-out. getLoginConfig posts an RpcPackage through RpcExpress and
 * reports back through callbacks. The other calls go through a PasskeyTask proxy inside cold flows
 * that each emit one result on the injected dispatcher. The same optional mock feeds both the
 * proxy and the express package. Each flow call sets a packageBuilder on its request before
 * sending, and only the opt-in challenge uses it to attach a PasskeyVerifyProcessor.
 */
package my.com.dorrevia.user.model.passkey.repository

import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.passkeyLoginTimeOut
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpccore.VerifyProcessor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.member.RiskInitVerifyRequest
import my.com.dorrevia.member.RiskInitVerifyResult
import my.com.dorrevia.user.model.passkey.model.LoginConfig
import my.com.dorrevia.user.model.passkey.model.LoginConfigRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyLoginChallengeRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyLoginChallengeResult
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInChallengeRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInChallengeResult
import my.com.dorrevia.user.model.passkey.model.PasskeyOptInVerifyRequest
import my.com.dorrevia.user.model.passkey.model.PasskeyOptOutRequest
import my.com.dorrevia.user.model.passkey.task.PasskeyTask

/**
 * Callers can pass their own dispatcher and a mock; the defaults are the IO dispatcher and no
 * mock.
 */
class PasskeyRepositoryImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mock: Mock? = null,
) : PasskeyRepository {

    // Injected instances run on the IO dispatcher without a mock
    @Inject
    constructor() : this(Dispatchers.IO, null)

    /**
     * Built once per instance, so every flow call shares this proxy and its mock.
     */
    private val task = RpcTaskProxy.create(PasskeyTask::class.java,mock)

    override fun getLoginConfig(
        request: LoginConfigRequest,
        onSuccess: (LoginConfig) -> Unit,
        onFailure: (Exception) -> Unit
    ) {
        val rp = RpcPackage(request, LoginConfig::class.java, PasskeyTask::class.java).apply {
            // Multiplying by a Long makes the product a Long, so a large setting cannot overflow
            // Int; a setting of 10 gives 10000.
            timeOut = passkeyLoginTimeOut * 1000L
            addMock(mock)
        }
        RpcExpress.pack(rp).enqueue(object : RpcListener<LoginConfig> {
            override fun onSuccess(result: LoginConfig) {
                // The listener's default success handling runs before the caller's callback.
                super.onSuccess(result)
                onSuccess(result)
            }

            // The RpcApiException is passed on as the Exception the caller's callback expects.
            override fun onFailure(cause: RpcApiException) = onFailure(cause)
        })
    }

    /**
     * Cold flow: the RPC runs only when the flow is collected, and runs again on each collection.
     */
    override fun initVerifyForBizChallenge(sceneType: String) = flow {
        emit(task.initVerify(RiskInitVerifyRequest().apply {
            this.sceneType = sceneType
            this.metaInfo = UapWrapper.getInstance().getEnvDataDefault(ClientHelper.client.context)
        }))
    }.flowOn(dispatcher)

    override fun passkeyLoginChallenge(request: PasskeyLoginChallengeRequest) = flow {
        // apply changes the caller's own request object and replaces any packageBuilder it already
        // held; this builder leaves the package as it was built.
        emit(task.loginChallenge(request.apply {
            packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                }
            }
        }))
    }.flowOn(dispatcher)

    override fun passkeyOptInChallenge(request: PasskeyOptInChallengeRequest) = flow {
        emit(task.optInChallenge(request.apply {
            packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                    // Because of erasure this cast is not checked at runtime; it only lets the
                    // processor fit the package's wildcard type.
                    @Suppress("UNCHECKED_CAST")
                    rp.verifyProcessor = PasskeyVerifyProcessor() as VerifyProcessor<in RpcRequest, in RpcResult>
                }
            }
        }))
    }.flowOn(dispatcher)

    override fun passkeyOptInVerify(request: PasskeyOptInVerifyRequest) = flow {
        emit(task.optInVerify(request.apply {
            packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                }
            }
        }))
    }.flowOn(dispatcher)

    /**
     * Like the other flows, it emits one result on the dispatcher, and any exception from the task
     * ends the flow with that error.
     */
    override fun passkeyOptOut(request: PasskeyOptOutRequest) = flow {
        emit(task.optOut(request.apply {
            packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>) {
                }
            }
        }))
    }.flowOn(dispatcher)
}
