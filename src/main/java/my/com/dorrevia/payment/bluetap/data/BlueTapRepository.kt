/*
 * Runs QR-code and NFC-token decode RPCs off the caller's thread by switching to the given
 * coroutine dispatcher. Both calls go through one DecodeRpcTask proxy created per repository. The
 * injected no-argument constructor uses Dispatchers.IO with no mock, while the primary constructor
 * lets callers supply both.
 */
package my.com.dorrevia.payment.bluetap.data

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.proxy.RpcTaskProxy
import my.com.dorrevia.common.model.QrDecodeRpcResult
import my.com.dorrevia.payment.api.bean.DecodeRpcTask
import my.com.dorrevia.payment.api.bean.NfcTokenDecodeRequest
import my.com.dorrevia.payment.api.bean.NfcTokenDecodeResult
import my.com.dorrevia.payment.api.bean.QrDecodeRpcRequest

@Singleton
class BlueTapRepository(dispatcher: CoroutineDispatcher, mock: Mock?) {
    /**
     * Created during construction from the optional mock, so every call on this instance shares
     * one proxy.
     */
    private val task: DecodeRpcTask = RpcTaskProxy.create(DecodeRpcTask::class.java, mock)
    @Inject
    constructor(): this(
        dispatcher = Dispatchers.IO,
        mock = null,
    )

    private val dispatcher = dispatcher

    /**
     * Suspends the caller until the RPC returns on the dispatcher, and any exception from the task
     * is rethrown to the caller by withContext.
     */
    suspend fun getCodecDecode(request: QrDecodeRpcRequest): QrDecodeRpcResult =
        withContext(dispatcher) {
            task.qrDecode(request)
        }

    suspend fun getNfcTokenDecode(request: NfcTokenDecodeRequest): NfcTokenDecodeResult =
        withContext(dispatcher) {
            task.getNfcTokenDecode(request)
        }
}
