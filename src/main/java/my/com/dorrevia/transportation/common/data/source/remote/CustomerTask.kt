/*
 * Declares the RPC operations for customer data. Each method binds an operation type string
 * through @OperationType and is marked @SignCheck. The companion repeats those strings so that
 * mocking can list them.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import com.alipay.mobile.framework.service.annotation.OperationType
import com.alipay.mobile.framework.service.annotation.SignCheck
import my.com.dorrevia.common.internal.mpaascore.MpResult

/**
 * 客户资料模块任务处理类
 */
interface CustomerTask : TransportationTask {

    /**
     * 获取用户信息
     */
    @OperationType("com.abl.wallet.tng.customer.detail")
    @SignCheck
    fun getCardCustomer(request: GetCustomerRequest): GetCustomerResult

    /**
     * 获取RFID卡用户信息
     */
    @OperationType("com.abl.wallet.rfid.customer.detail")
    @SignCheck
    fun getRfidCustomer(request: GetRfidCustomerRequest): GetRfidCustomerResult

    /**
     * 更新RFID卡用户信息
     */
    @OperationType("com.abl.wallet.rfid.customer.update")
    @SignCheck
    fun updateCustomer(request: UpdateCustomerRequest): MpResult

    /**
     * 更新TngPlusConsent
     */
    @OperationType("com.torlador.wallet.customer.consent.tngplus")
    @SignCheck
    fun updateTngPlusConsent(request: UpdateTngPlusConsentRequest): MpResult

    companion object {

        private const val OP_GET_CARD_CUSTOMER = "com.abl.wallet.tng.customer.detail"

        private const val OP_GET_RFID_CUSTOMER = "com.abl.wallet.rfid.customer.detail"

        private const val OP_UPDATE_CUSTOMER = "com.abl.wallet.rfid.customer.update"

        private const val OP_UPDATE_TNG_PLUS_CONSENT = "com.torlador.wallet.customer.consent.tngplus"

        /**
         * Returns all four operation names in declaration order: card detail, RFID detail, RFID
         * update, then consent update.
         */
        fun mockList(): List<String> {
            return listOf(OP_GET_CARD_CUSTOMER, OP_GET_RFID_CUSTOMER, OP_UPDATE_CUSTOMER, OP_UPDATE_TNG_PLUS_CONSENT)
        }
    }
}
