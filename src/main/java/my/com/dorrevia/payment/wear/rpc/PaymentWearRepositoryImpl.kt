/*
 * Maps wear payment operations onto a PaymentWearTask, running most calls on the injected
 * dispatcher, which is IO by default. switchOn and checkOpen stamp the bind scene type and
 * environment meta info onto the request. They then attach a package builder that installs a
 * verify processor on the outgoing RPC package. init instead appends a decrypting interceptor to
 * that package. verify and clearDeviceCache run on the caller's thread.
 */
package my.com.dorrevia.payment.wear.rpc

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.aliservice.verifier.UapWrapper
import my.com.dorrevia.common.aliservice.verifier.getEnvDataDefault
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.internal.rpccore.RpcInterceptor
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.common.internal.rpccore.VerifyProcessor
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceInfo

internal class PaymentWearRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val wrapper: UapWrapper,
    internal val task: PaymentWearTask
) : IPaymentWearRepository {

    /**
     * Read afresh on every call from the global client context, so each request carries the
     * current environment data.
     */
    internal fun getMetaInfo(): String {
        return wrapper.getEnvDataDefault(ClientHelper.client.context)
    }

    override suspend fun switchOn(request: PaymentWearSwitchOnRequest) =
        withContext(dispatcher) {
            // Overwrites whatever scene type and meta info the caller already set on this request
            // object.
            request.sceneType = "ENABLE_QR_WEAR_BIND"
            request.metaInfo = getMetaInfo()
            request.packageBuilder = object : RpcRequest.PackageBuilder {

                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>?) {
                    // The builder hooks into package construction; the unchecked cast widens the
                    // processor's generic types to fit the package field.
                    @Suppress("UNCHECKED_CAST")
                    rp!!.verifyProcessor = PaymentWearSwithOnProcessor() as VerifyProcessor<in RpcRequest, in RpcResult>
                }
            }
            task.switchOn(request)
        }

    override suspend fun checkOpen(device: PaymentWearDeviceInfo): PaymentWearCheckOpenResult {
        return withContext(dispatcher) {
            val request = PaymentWearCheckOpenRequest()
            // Device fields are copied first; the fixed scene type and meta info below are applied
            // after them.
            request.init(device)
            request.sceneType = "ENABLE_QR_WEAR_BIND"
            request.metaInfo = getMetaInfo()
            request.packageBuilder = object : RpcRequest.PackageBuilder {

                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>?) {
                    @Suppress("UNCHECKED_CAST")
                    rp!!.verifyProcessor = PaymentWearCheckOpenProcessor() as VerifyProcessor<in RpcRequest, in RpcResult>
                }
            }
            task.checkOpen(request)
        }
    }

    override suspend fun init(request: PaymentWearInitRequest) =
        withContext(dispatcher) {
            request.packageBuilder = object : RpcRequest.PackageBuilder {
                override fun build(rp: RpcPackage<RpcRequest, RpcResult, out RpcTask>?) {
                    @Suppress("UNCHECKED_CAST")
                    (rp!!.interceptors as MutableList<RpcInterceptor<*, *, *>>).add(PaymentWearDecrypteInterceptor())
                }
            }
            task.init(request)
        }

    /**
     * Runs on the caller's thread; susVerify below makes the same call on the dispatcher.
     */
    override fun verify(request: PaymentWearVerifyRequest): RpcResult {
        return task.verifyResult(request)
    }

    override suspend fun susVerify(request: PaymentWearVerifyRequest): RpcResult {
        return withContext(dispatcher) { task.verifyResult(request) }
    }

    override suspend fun queryWearList(request: PaymentWearListRequest) =
        withContext(dispatcher) { task.queryList(request) }

    override suspend fun unbind(info: PaymentWearDeviceInfo): RpcResult {
        return withContext(dispatcher) {
            // The gadget id goes to the constructor, then init copies the rest of the device info.
            val request = PaymentWearUnbindRequest(info.gadgetId)
            request.init(info)
            task.unbind(request)
        }
    }

    override fun clearDeviceCache() {
        // Drops only the cached device entry in memory; no RPC is made.
        TngdMemoryCache.remove("KEY_BLUETOOTH_DEVICE")
    }

    /**
     * Default wiring: the IO dispatcher, the shared UapWrapper instance and a proxy-generated
     * PaymentWearTask.
     */
    constructor()
            : this(
        Dispatchers.IO,
        UapWrapper.getInstance(),
        RpcTaskProxy.create(PaymentWearTask::class.java)
    )
}
