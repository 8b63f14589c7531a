/*
 * Declares the customer-profile calls of the data layer. Each call returns an OpMpExecutor typed
 * by MpRequestInfo and its result rather than the result itself, so the caller decides when to run
 * it.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor
import my.com.dorrevia.transportation.common.data.source.TransportationDataSource

/**
 * 客户资料模块数据层类
 */
interface CustomerDataSource : TransportationDataSource {

    fun getCardCustomer(request: GetCustomerRequest) : OpMpExecutor<MpRequestInfo, GetCustomerResult>

    fun getRfidCustomer(request: GetRfidCustomerRequest) : OpMpExecutor<MpRequestInfo, GetRfidCustomerResult>

    fun updateCustomer(request: UpdateCustomerRequest) : OpMpExecutor<MpRequestInfo, MpResult>

    /**
     * Takes four plain strings instead of a request object; the implementation packs them into one
     * request.
     */
    fun updateTngPlusConsent(sessionId: String, loginId: String, programCode: String, tngPlusConsent: String) :
            OpMpExecutor<MpRequestInfo, MpResult>
}
