/*
 * Exposes device-linking RPC calls as cold flows that each emit one result: every method builds or
 * fills a request, calls a remote task proxy and emits its reply. Most methods first stamp the
 * logged-in account id and SecureTap device identifiers onto the caller's request. Each flow body,
 * RPC included, runs on the injected dispatcher through flowOn. The only shared state is the two
 * proxies created with the repository.
 */
package my.com.dorrevia.user.model.linkdevice

import com.alipay.mobile.verifyidentity.framework.engine.VIEngineUtils
import my.com.dorrevia.common.internal.opmpaasexpress.EnvInfoProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.UapWrapperDefaults
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.util.SecureTapUtil
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.CheckDeviceStatusRequest
import my.com.dorrevia.user.CheckDeviceStatusResult
import my.com.dorrevia.user.ILinkDeviceRepo
import my.com.dorrevia.user.LinkDeviceRequest
import my.com.dorrevia.user.LinkDeviceResult
import my.com.dorrevia.user.QueryLinkedDeviceRequest
import my.com.dorrevia.user.QueryLinkedDeviceResult
import my.com.dorrevia.user.QueryPendingListRequest
import my.com.dorrevia.user.QueryPendingListResult
import my.com.dorrevia.user.rpc.LinkDeviceTask
import my.com.dorrevia.user.rpc.RiskInitVerifyRequest
import my.com.dorrevia.user.rpc.RiskInitVerifyResult
import my.com.dorrevia.user.rpc.RiskTask
import my.com.dorrevia.user.rpc.SecureTapTask

/**
 * The dispatcher is a constructor parameter so callers can run the RPC work somewhere other than
 * the IO pool.
 */
class LinkDeviceRepoImpl(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ILinkDeviceRepo {

    /**
     * Injection cannot use Kotlin default arguments, so this no-argument constructor passes the IO
     * dispatcher explicitly.
     */
    @Inject
    constructor() : this(Dispatchers.IO)

    /**
     * Created once per repository and reused by checkDeviceStatus, linkDevice and
     * queryLinkedDevice.
     */
    private val task = RpcTaskProxy.create(LinkDeviceTask::class.java, null)

    private val riskTask = RpcTaskProxy.create(RiskTask::class.java, null)

    override fun checkDeviceStatus(request: CheckDeviceStatusRequest): Flow<CheckDeviceStatusResult> {
        return flow {
            // The request is filled inside the flow, so these values are read when the flow is
            // collected, not when it is built. The caller's object is changed in place, and each
            // new collection overwrites the fields again.
            val loginStorage = provider(ILoginStorage::class.java)
            val userId = loginStorage.getAccountId()
            request.userId = userId
            request.deviceId = SecureTapUtil.getSecureTapDeviceId()
            request.apdIdToken = SecureTapUtil.getSecureTapApdIdToken()
            val result = task.checkDeviceStatus(request)
            emit(result)
        }.flowOn(dispatcher)
    }

    override fun initLinkDevice(): Flow<RiskInitVerifyResult> {
        return flow {
            val request = RiskInitVerifyRequest().apply {
                // Nothing comes from the caller here: the request has a fixed scene type and
                // environment metadata built from the app context.
                sceneType = "LINK_DEVICE"
                metaInfo = UapWrapperDefaults.getEnvDataDefault(UapWrapper.getInstance(), ClientHelper.client.context)
            }

            val result = riskTask.initVerify(request)
            emit(result)
        }.flowOn(dispatcher)
    }

    override fun linkDevice(request: LinkDeviceRequest): Flow<LinkDeviceResult> {
        return flow {
            val loginStorage = provider(ILoginStorage::class.java)
            val userId = loginStorage.getAccountId()
            request.userId = userId
            request.deviceName = SecureTapUtil.getSecureTapDeviceName()
            request.deviceBrand = SecureTapUtil.getSecureTapDeviceBrand()
            request.deviceModel = SecureTapUtil.getSecureTapDeviceModel()
            request.deviceId = SecureTapUtil.getSecureTapDeviceId()
            request.apdIdToken = SecureTapUtil.getSecureTapApdIdToken()
            // Adds biometric metadata taken from the app context, beyond the device fields the
            // other calls send.
            request.bioMetaInfo = VIEngineUtils.getDrabelioFaceData(ClientHelper.client.context)

            val result = task.linkDevice(request)
            emit(result)
        }.flowOn(dispatcher)
    }

    override fun queryLinkedDevice(request: QueryLinkedDeviceRequest): Flow<QueryLinkedDeviceResult> {
        return flow {
            val loginStorage = provider(ILoginStorage::class.java)
            val userId = loginStorage.getAccountId()
            request.userId = userId
            request.deviceId = SecureTapUtil.getSecureTapDeviceId()
            request.apdIdToken = SecureTapUtil.getSecureTapApdIdToken()
            // Only this query also attaches base environment info.
            request.baseEnvInfo = EnvInfoProvider.getEnvInfo()

            val result = task.queryLinkedDevice(request)
            emit(result)
        }.flowOn(dispatcher)
    }


    override fun queryPendingList(request: QueryPendingListRequest): Flow<QueryPendingListResult> {
        // This local proxy hides the field. It is built each time the method is called, even if
        // the flow is never collected. The request is sent as given, with no account or device
        // fields added.
        val task = RpcTaskProxy.create(SecureTapTask::class.java, null)
        return flow {
            val result = task.queryPendingList(request)
            emit(result)
        }.flowOn(dispatcher)
    }
}
