package my.com.dorrevia.user

import com.alibaba.fastjson.JSON
import gateway.GatewayServer
import gateway.UserOps
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult
import my.com.dorrevia.user.contract.IOtpVerificationView
import my.com.dorrevia.user.contract.IPinResetView
import my.com.dorrevia.user.model.MobileInfo
import my.com.dorrevia.user.presenter.OtpVerificationPresenter
import my.com.dorrevia.user.presenter.PinResetPresenter
import my.com.dorrevia.user.rpc.VerifyOtpRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Forgot PIN from the login screen: the OTP page (OtpVerificationPresenter, purpose
 * INTENT_FORGOT_PIN) checks the SMS code and then runs the risk check, whose ids the PIN reset
 * page (PinResetPresenter) sends with the new PIN.
 */
@RunWith(RobolectricTestRunner::class)
class UserForgotPinTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserJobs.start()
        gateway.store().addUser("60", "123456789", "123456", 0)
    }

    @After
    fun tearDown() = UserJobs.stop(gateway)

    private class OtpView : IOtpVerificationView {
        var tokenId: String? = null
        var verified: String? = null
        var riskSync: String? = null
        var rejected = false
        override fun onOtpRequestSuccess(tokenId: String) { this.tokenId = tokenId }
        override fun onOtpRequestError(status: String, msg: String, defaultMsg: String) {}
        override fun onOtpVerifySuccess(verifyToken: String) { verified = verifyToken }
        override fun onOtpVerifyError(status: String, msg: String, defaultMsg: String) {}
        override fun onChangePhoneSuccess() {}
        override fun onChangePhoneError(msg: String) {}
        override fun onLimit(screen: String) {}
        override fun onRiskSyncSuccess(response: String) { riskSync = response }
        override fun onRiskSyncError(msg: String) {}
        override fun onRiskReject() { rejected = true }
        override fun isActive() = true
        override fun isLoadingShowing() = false
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    private class ResetView : IPinResetView {
        var reset = false
        var error: String? = null
        override fun onPinChangeSuccess() {}
        override fun onPinChangeError(statusCode: String, msg: String, defaultMsg: String) {}
        override fun onPinResetSuccess() { reset = true }
        override fun onPinResetError(statusCode: String, msg: String, defaultMsg: String) { error = statusCode }
        override fun isActive() = true
        override fun isLoadingShowing() = false
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    @Test
    fun aForgottenPinIsResetAfterTheSmsCode() {
        val view = OtpView()
        val otp = OtpVerificationPresenter().apply { attachView(view) }
        otp.requestOtp("60", "123456789", otp.getOtpType("", "INTENT_FORGOT_PIN"))
        UserJobs.awaitMain { view.tokenId != null }
        otp.verifyOtp("INTENT_FORGOT_PIN", VerifyOtpRequest().apply {
            mobileCountryCode = "60"
            mobileNumber = "123456789"
            this.otp = UserOps.lastOtp(gateway.store(), "60", "123456789")
            tokenId = view.tokenId
        })
        UserJobs.awaitMain { view.verified != null }
        // What the OTP page does next for this purpose.
        otp.riskSyncRequest("60", "123456789")
        UserJobs.awaitMain { view.riskSync != null }
        val ids = JSON.parseObject(view.riskSync, OpMpResult::class.java)

        val reset = ResetView()
        PinResetPresenter().apply {
            attachView(reset)
            resetPin(MobileInfo("60", "123456789"), "246810", ids.securityId, ids.eventLinkId, false, null, null)
        }
        UserJobs.awaitMain { reset.reset || reset.error != null }

        assertTrue(reset.reset)
        assertTrue(UserJobs.login("60", "123456789", "246810"))
        assertFalse(UserJobs.login("60", "123456789", "123456"))
    }

    @Test
    fun withoutTheSmsCodeTheRiskCheckRefuses() {
        val view = OtpView()
        OtpVerificationPresenter().apply { attachView(view) }.riskSyncRequest("60", "123456789")
        UserJobs.awaitMain { view.rejected || view.riskSync != null }

        assertTrue(view.rejected)
        assertEquals(null, view.riskSync)
    }
}
