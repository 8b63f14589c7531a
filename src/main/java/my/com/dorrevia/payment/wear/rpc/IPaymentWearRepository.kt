/*
 * Declares the watch-payment server calls: init, switching on, verification, listing watches,
 * checking open state and unbinding. It also declares a call that clears the device cache.
 */
package my.com.dorrevia.payment.wear.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.payment.wear.bluetooth.PaymentWearDeviceInfo

interface IPaymentWearRepository {

    suspend fun init(request: PaymentWearInitRequest): PaymentWearInitResult

    suspend fun switchOn(request: PaymentWearSwitchOnRequest): PaymentWearSwitchOnResult

    /**
     * susVerify suspends and may return null. verify does not suspend, so it runs on the caller's
     * thread, and it returns a non-null result.
     */
    suspend fun susVerify(request: PaymentWearVerifyRequest): RpcResult?

    fun verify(request: PaymentWearVerifyRequest): RpcResult

    suspend fun queryWearList(request: PaymentWearListRequest): PaymentWearListResullt

    fun clearDeviceCache()

    suspend fun checkOpen(device: PaymentWearDeviceInfo): PaymentWearCheckOpenResult

    suspend fun unbind(info: PaymentWearDeviceInfo): RpcResult?
}
