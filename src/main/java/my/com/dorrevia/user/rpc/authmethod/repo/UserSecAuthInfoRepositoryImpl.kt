/*
 * Builds and sends the security-authentication RPC calls for querying, enabling and disenrolling
 * login methods, and for starting a risk verification. Each method returns a cold Flow, so nothing
 * is sent until it is collected, and each collection builds a new request. Every flow calls the
 * single shared task and emits exactly one result. The remote-face opt-in returns its request
 * along with the result, and queryRemoteFaceEnrollResult reuses that request. flowOn moves the
 * request building and the call onto the injected dispatcher.
 */
package my.com.dorrevia.user.rpc.authmethod.repo

import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import androidx.collection.ArrayMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.product.devicebio.utils.DeviceBioManager
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.view.network.interceptor.GeneralNetworkHandleInterceptor
import my.com.dorrevia.common.view.network.interceptor.INetworkHandleProcessor
import my.com.dorrevia.member.DisenrollDeviceBioRequest
import my.com.dorrevia.member.DisenrollDeviceBioResult
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IUserSecAuthInfoRepository
import my.com.dorrevia.member.RiskInitVerifyRequest
import my.com.dorrevia.member.RiskInitVerifyResult
import my.com.dorrevia.member.UserSecAuthInfoEditRequest
import my.com.dorrevia.member.UserSecAuthInfoEditResult
import my.com.dorrevia.member.UserSecAuthInfoEditResultWrapper
import my.com.dorrevia.member.UserSecAuthInfoQueryRequest
import my.com.dorrevia.member.UserSecAuthInfoQueryResult
import my.com.dorrevia.member.UserSecAuthInfoTask

/**
 * Scoped as a singleton, so the one task built below serves every caller. The constructor
 * parameters let a caller set the dispatcher and a mock.
 */
@Singleton
class UserSecAuthInfoRepositoryImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mock: Mock? = null
) : IUserSecAuthInfoRepository {
    /**
     * Built once at construction; mock is passed straight to RpcTaskProxy.create, so when it is
     * null the proxy gets null.
     */
    internal val task: UserSecAuthInfoTask = RpcTaskProxy.create(UserSecAuthInfoTask::class.java, mock)

    /**
     * The constructor used by injection, so injected instances always run on Dispatchers.IO and
     * pass no mock.
     */
    @Inject
    constructor() : this(Dispatchers.IO, null)

    /**
     * A read-only query, so unlike the edit calls it attaches no verifyProcessor.
     */
    override fun queryUserSecAuthInfo(networkHandleProcessor: INetworkHandleProcessor<UserSecAuthInfoQueryResult>?): Flow<UserSecAuthInfoQueryResult> = flow {
        val request = UserSecAuthInfoQueryRequest()
        // The cast only checks that the package is an RpcPackage; its generic arguments are erased
        // at runtime and are not checked. The interceptor is added only when a processor is
        // supplied, so a null processor leaves the interceptor list unchanged.
        request.packageBuilder = RpcRequest.PackageBuilder { rpcPackage ->
            rpcPackage as RpcPackage<UserSecAuthInfoQueryRequest, UserSecAuthInfoQueryResult, UserSecAuthInfoTask>
            networkHandleProcessor?.let {
                rpcPackage.interceptors.add(GeneralNetworkHandleInterceptor(processor = it))
            }
        }
        // Suspends until the call returns; an exception from the task ends the flow without
        // emitting anything.
        emit(task.queryUserSecAuthInfo(request))
    }.flowOn(dispatcher)

    /**
     * Enables the "pin" method for the given groups; enrollStatus and the biz ids are left unset.
     */
    override fun optInUserSecAuthMethodFor6DigitPin(authGroup: List<String>, networkHandleProcessor: INetworkHandleProcessor<UserSecAuthInfoEditResult>?): Flow<UserSecAuthInfoEditResult> = flow {
        val request = UserSecAuthInfoEditRequest()
        // Environment data is read at collection time on the dispatcher thread, not when the flow
        // is created.
        request.metaInfo = UapWrapper.getInstance().getEnvDataDefault(ClientHelper.getClient().context)
        request.authGroup = authGroup
        request.authMethod = "pin"
        request.enableStatus = "ENABLED"
        request.packageBuilder = RpcRequest.PackageBuilder { rpcPackage ->
            rpcPackage as RpcPackage<UserSecAuthInfoEditRequest, UserSecAuthInfoEditResult, UserSecAuthInfoTask>
            networkHandleProcessor?.let {
                rpcPackage.interceptors.add(GeneralNetworkHandleInterceptor(processor = it))
            }
            // All four edit calls attach a fresh EditSecAuthRiskVerifyProcessor; the query,
            // initVerify and disenroll calls do not.
            rpcPackage.verifyProcessor = EditSecAuthRiskVerifyProcessor()
        }
        emit(task.editUserSecAuthInfo(request))
    }.flowOn(dispatcher)

    /**
     * Same as the pin opt-in, plus the enroll status, the biz ids and the current device biometric
     * info.
     */
    override fun optInUserSecAuthMethodForDeviceBio(authGroup: List<String>, enrollStatus: String, bizId: String?, bizSecurityId: String?, networkHandleProcessor: INetworkHandleProcessor<UserSecAuthInfoEditResult>?): Flow<UserSecAuthInfoEditResult> = flow {
        val request = UserSecAuthInfoEditRequest()
        request.metaInfo = UapWrapper.getInstance().getEnvDataDefault(ClientHelper.getClient().context)
        // The device biometric info is sent as a JSON string, not as a nested object.
        request.deviceBioInfo = DeviceBioManager.getDeviceBioInfo(ClientHelper.getClient().context).toJson()
        request.authGroup = authGroup
        request.authMethod = "deviceBio"
        request.enrollStatus = enrollStatus
        request.enableStatus = "ENABLED"
        request.bizId = bizId
        request.bizSecurityId = bizSecurityId
        request.packageBuilder = RpcRequest.PackageBuilder { rpcPackage ->
            rpcPackage as RpcPackage<UserSecAuthInfoEditRequest, UserSecAuthInfoEditResult, UserSecAuthInfoTask>
            networkHandleProcessor?.let {
                rpcPackage.interceptors.add(GeneralNetworkHandleInterceptor(processor = it))
            }
            rpcPackage.verifyProcessor = EditSecAuthRiskVerifyProcessor()
        }
        emit(task.editUserSecAuthInfo(request))
    }.flowOn(dispatcher)

    /**
     * Enables the "none" method; it sends the same fields as the pin opt-in, only with a different
     * method name.
     */
    override fun optInUserSecAuthMethodForNone(authGroup: List<String>, networkHandleProcessor: INetworkHandleProcessor<UserSecAuthInfoEditResult>?): Flow<UserSecAuthInfoEditResult> = flow {
        val request = UserSecAuthInfoEditRequest()
        request.metaInfo = UapWrapper.getInstance().getEnvDataDefault(ClientHelper.getClient().context)
        request.authGroup = authGroup
        request.authMethod = "none"
        request.enableStatus = "ENABLED"
        request.packageBuilder = RpcRequest.PackageBuilder { rpcPackage ->
            rpcPackage as RpcPackage<UserSecAuthInfoEditRequest, UserSecAuthInfoEditResult, UserSecAuthInfoTask>
            networkHandleProcessor?.let {
                rpcPackage.interceptors.add(GeneralNetworkHandleInterceptor(processor = it))
            }
            rpcPackage.verifyProcessor = EditSecAuthRiskVerifyProcessor()
        }
        emit(task.editUserSecAuthInfo(request))
    }.flowOn(dispatcher)

    /**
     * The only opt-in that returns a wrapper. It keeps the request it sent so that
     * queryRemoteFaceEnrollResult can resend that request later.
     */
    override fun optInUserSecAuthMethodForRemoteFace(authGroup: List<String>, enrollStatus: String, bizId: String?, bizSecurityId: String?, networkHandleProcessor: INetworkHandleProcessor<UserSecAuthInfoEditResult>?): Flow<UserSecAuthInfoEditResultWrapper> = flow {
        val request = UserSecAuthInfoEditRequest()
        request.metaInfo = UapWrapper.getInstance().getEnvDataDefault(ClientHelper.getClient().context)
        request.authGroup = authGroup
        request.authMethod = "remoteFace"
        request.enrollStatus = enrollStatus
        request.enableStatus = "ENABLED"
        request.bizId = bizId
        request.bizSecurityId = bizSecurityId
        // This map is what queryRemoteFaceEnrollResult later adds transactionId to. A request
        // built here therefore already has the non-null extParams that method needs.
        val extParams = ArrayMap<String, String>()
        extParams["face2DStatus"] = provider(IMemberInfoStorage::class.java).getFaceStatus()
        request.extParams = extParams
        request.packageBuilder = RpcRequest.PackageBuilder { rpcPackage ->
            rpcPackage as RpcPackage<UserSecAuthInfoEditRequest, UserSecAuthInfoEditResult, UserSecAuthInfoTask>
            networkHandleProcessor?.let {
                rpcPackage.interceptors.add(GeneralNetworkHandleInterceptor(processor = it))
            }
            rpcPackage.verifyProcessor = EditSecAuthRiskVerifyProcessor()
        }
        // The same request object goes into the wrapper, so later changes made to it by
        // queryRemoteFaceEnrollResult are also seen through the wrapper.
        emit(UserSecAuthInfoEditResultWrapper(request, task.editUserSecAuthInfo(request)))
    }.flowOn(dispatcher)

    /**
     * Starts a risk verification for the given scene type; it attaches no verify or polling
     * processor.
     */
    override fun initVerifyForBizChallenge(sceneType: String, networkHandleProcessor: INetworkHandleProcessor<RiskInitVerifyResult>?): Flow<RiskInitVerifyResult> = flow {
        val request = RiskInitVerifyRequest()
        request.sceneType = sceneType
        request.metaInfo = UapWrapper.getInstance().getEnvDataDefault(ClientHelper.getClient().context)
        request.packageBuilder = RpcRequest.PackageBuilder { rpcPackage ->
            rpcPackage as RpcPackage<RiskInitVerifyRequest, RiskInitVerifyResult, UserSecAuthInfoTask>
            networkHandleProcessor?.let {
                rpcPackage.interceptors.add(GeneralNetworkHandleInterceptor(processor = it))
            }
        }
        emit(task.initVerify(request))
    }.flowOn(dispatcher)

    /**
     * Modifies the caller's request in place: it refreshes metaInfo, sets eventLinkId, adds
     * transactionId to extParams and sets a routeTarget. The edited request is then sent again
     * through editUserSecAuthInfo.
     */
    override fun queryRemoteFaceEnrollResult(request: UserSecAuthInfoEditRequest, transactionId: String, eventLinkId: String?, networkHandleProcessor: INetworkHandleProcessor<UserSecAuthInfoEditResult>?): Flow<UserSecAuthInfoEditResult> = flow {
        request.metaInfo = UapWrapper.getInstance().getEnvDataDefault(ClientHelper.getClient().context)
        request.eventLinkId = eventLinkId
        // Throws a NullPointerException when the flow is collected if extParams is null. A request
        // taken from the remote-face opt-in always has it set.
        val extParams = request.extParams!!
        extParams["transactionId"] = transactionId
        request.extParams = extParams
        // Sets routeTarget; combined with the polling processor below, the same edit endpoint is
        // used to check the enroll result.
        request.routeTarget = "DRABELIO_CONNECT_CHECK_RESULT"
        request.packageBuilder = RpcRequest.PackageBuilder { rpcPackage ->
            rpcPackage as RpcPackage<UserSecAuthInfoEditRequest, UserSecAuthInfoEditResult, UserSecAuthInfoTask>
            networkHandleProcessor?.let {
                rpcPackage.interceptors.add(GeneralNetworkHandleInterceptor(processor = it))
            }
            // Attaches a polling processor instead of the verify processor used by the opt-in
            // edits.
            rpcPackage.pollingProcessor = QueryRemoteFaceEnrollResultPollingProcessor()
        }
        emit(task.editUserSecAuthInfo(request))
    }.flowOn(dispatcher)

    /**
     * Sends an empty request with no interceptor or processor attached, since this method takes no
     * network handle processor.
     */
    override fun disenrollDeviceBio(): Flow<DisenrollDeviceBioResult> = flow {
        emit(task.disenrollDeviceBio(DisenrollDeviceBioRequest()))
    }.flowOn(dispatcher)
}
