/*
 * Sends phone-change, OTP request, OTP verification and risk-sync calls, and reports each result
 * to a callback as a ResponseModel. Most calls wrap a request in an OpMpPackage, attach the
 * optional mock and enqueue it with a ResponseModelListener. Where a call returns data, an
 * anonymous listener copies one value into responseModel.other. If a package or executor is null,
 * the call is dropped and the callback never runs.
 */
package my.com.dorrevia.user.model

import my.com.dorrevia.common.aliservice.amcs.HighRiskTransactionAmcsCenter
import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpPackage
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.user.contract.IOtpVerificationModel
import my.com.dorrevia.user.rpc.HighRiskTransactionTask
import my.com.dorrevia.user.rpc.OtpRequest
import my.com.dorrevia.user.rpc.OtpResult
import my.com.dorrevia.user.rpc.OtpTask
import my.com.dorrevia.user.rpc.ResponseModelListener
import my.com.dorrevia.user.rpc.RiskSyncRequest
import my.com.dorrevia.user.rpc.UpdateInfoTask
import my.com.dorrevia.user.rpc.UpdatePhoneRequest
import my.com.dorrevia.user.rpc.VerifyOtpRequest

class OtpVerificationModel(
    private val executor: UapVerifyExecutor = UapVerifyExecutor(),
    private val mock: Mock? = null
) : IOtpVerificationModel {

    override fun changePhone(request: UpdatePhoneRequest, block: (ResponseModel) -> Unit) {
        // The same UpdatePhoneRequest goes to HighRiskTransactionTask when the switch is open, and
        // to UpdateInfoTask otherwise.
        val clazz = if (HighRiskTransactionAmcsCenter.isChangeMobileNumberOpen())
            HighRiskTransactionTask::class.java
        else
            UpdateInfoTask::class.java

        OpMpPackage.getPack<OpMpResult>(request, clazz)?.apply {
            addMock(mock)
            // Inside apply, executor is the package's own executor, because it is the nearer
            // implicit receiver. It is not the constructor's UapVerifyExecutor.
            executor?.enqueue(ResponseModelListener(block))
        }
    }

    override fun otpRequest(
        phoneCode: String,
        phone: String,
        otpType: String,
        userId: String,
        block: (ResponseModel) -> Unit
    ) {
        val request = OtpRequest()
        request.mobileCountryCode = phoneCode
        request.mobileNumber = phone
        request.otpType = otpType
        request.userId = userId
        OpMpPackage.getPack<OtpResult>(request, OtpTask::class.java)?.apply {
            addMock(mock)
            executor?.enqueue(object : ResponseModelListener<OtpResult>(block) {
                override fun onHandleResponse(result: OtpResult, responseModel: ResponseModel) {
                    responseModel.other = result.tokenId.toValidString()
                }
            })
        }
    }

    override fun riskSyncRequest(riskSyncRequest: RiskSyncRequest, block: (ResponseModel) -> Unit) {
        // This is the only call that uses the constructor's executor. If riskSync returns null,
        // nothing is enqueued and block never runs.
        executor.riskSync(riskSyncRequest)?.enqueue(object : ResponseModelListener<OpMpResult>(block) {
            override fun onHandleResponse(result: OpMpResult, responseModel: ResponseModel) {
                // The whole result is serialized to JSON rather than a single field.
                responseModel.other = result.toJson()
            }
        })
    }

    /**
     * Uses the same OtpTask as otpRequest, but other carries verificationToken instead of tokenId.
     */
    override fun verifyOtp(request: VerifyOtpRequest, block: (ResponseModel) -> Unit) {
        OpMpPackage.getPack<OtpResult>(request, OtpTask::class.java)?.apply {
            addMock(mock)
            executor?.enqueue(object : ResponseModelListener<OtpResult>(block) {
                override fun onHandleResponse(result: OtpResult, responseModel: ResponseModel) {
                    responseModel.other = result.verificationToken.toValidString()
                }
            })
        }
    }
}
