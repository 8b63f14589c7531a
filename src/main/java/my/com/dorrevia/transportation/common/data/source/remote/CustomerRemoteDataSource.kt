/*
 * Implements the customer-profile data source by handing each request, its expected result class
 * and the CustomerTask interface to provideOpMpExecutor from TransportationRemoteDataSource. The
 * optional Mock is passed straight to that base class. All four calls share the same CustomerTask
 * interface and differ only in request and result types.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.mpaascore.MpRequestInfo
import my.com.dorrevia.common.internal.mpaascore.MpResult
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpExecutor

/**
 * 客户资料模块远程数据层类
 */
class CustomerRemoteDataSource constructor(mock: Mock? = null) : TransportationRemoteDataSource(mock), CustomerDataSource {

    override fun getCardCustomer(request: GetCustomerRequest): OpMpExecutor<MpRequestInfo, GetCustomerResult> {
        return provideOpMpExecutor(request, GetCustomerResult::class.java, CustomerTask::class.java)
    }
    /**
     * 获取RFID卡用户信息
     */
    override fun getRfidCustomer(request: GetRfidCustomerRequest): OpMpExecutor<MpRequestInfo, GetRfidCustomerResult> {
        return provideOpMpExecutor(request, GetRfidCustomerResult::class.java, CustomerTask::class.java)
    }
    /**
     * 更新RFID卡用户信息
     */
    override fun updateCustomer(request: UpdateCustomerRequest): OpMpExecutor<MpRequestInfo, MpResult> {
        // MpResult is the result class here and in updateTngPlusConsent, matching the plain
        // MpResult that the CustomerTask methods declare.
        return provideOpMpExecutor(request, MpResult::class.java, CustomerTask::class.java)
    }

    override fun updateTngPlusConsent(
        sessionId: String,
        loginId: String,
        programCode: String,
        tngPlusConsent: String
    ): OpMpExecutor<MpRequestInfo, MpResult> {
        // Builds the UpdateTngPlusConsentRequest from the four arguments and copies them onto it
        // unchanged. It then takes the same executor path as the other calls.
        val request = UpdateTngPlusConsentRequest()
        request.sessionId = sessionId
        request.loginId = loginId
        request.programCode = programCode
        request.tngPlusConsent = tngPlusConsent
        return provideOpMpExecutor(request, MpResult::class.java, CustomerTask::class.java)
    }


}
