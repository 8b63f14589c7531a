package my.com.dorrevia.user

import android.app.Activity
import com.alibaba.fastjson.JSON
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.user.router.LoginNavigator
import my.com.dorrevia.user.router.RegistrationMobileNavigator
import my.com.dorrevia.user.router.UserOtpVerifyNavigator
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.router.UserSelectNavigator
import my.com.dorrevia.user.view.UserOtpVerificationActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Forgot PIN from the login screen (job 36): its link opens the mobile-number page, whose check of a
 * registered number goes on to the SMS code; the OTP page (OtpVerificationPresenter, purpose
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
        Hummingbird.registerSingleton(ILoginNavigator::class.java, LoginNavigator())
            .registerSingleton(IRegistrationMobileNavigator::class.java, RegistrationMobileNavigator())
            .registerSingleton(IRegistrationOtpNavigator::class.java, UserOtpVerifyNavigator())
            .registerSingleton(ISelectNavigator::class.java, UserSelectNavigator())
        try {
            // The login screen's "forgot PIN" (it can't be drawn here: GlowingButtonView).
            val login = Robolectric.buildActivity(Activity::class.java).setup().get()
            Hummingbird.provide(IRegistrationMobileNavigator::class.java).navigateToForgetPin(login)
            val forgot = shadowOf(login).nextStartedActivity
            assertEquals(UserRouter.INTENT_FORGOT_PIN, forgot.getStringExtra("INTENT_PURPOSE"))

            // The number page: a registered number goes on to its SMS code.
            val toOtp = shadowOf(UserJobs.numberPage(forgot, "0123456789")).nextStartedActivity
            assertEquals(UserOtpVerificationActivity::class.java.name, toOtp.component?.className)
            assertEquals(UserRouter.INTENT_FORGOT_PIN, toOtp.getStringExtra("INTENT_PURPOSE"))

            // The OTP page (its PinCodeView parses a hidden colour): the code with the navigator's
            // token, then the risk check it runs for this purpose, whose ids the reset page sends.
            val view = OtpView()
            val otp = OtpVerificationPresenter().apply { attachView(view) }
            otp.verifyOtp(UserRouter.INTENT_FORGOT_PIN, VerifyOtpRequest().apply {
                mobileCountryCode = toOtp.getStringExtra("PHONE_CODE")
                mobileNumber = toOtp.getStringExtra("PHONE_NUMBER")
                otpType = otp.getOtpType("", UserRouter.INTENT_FORGOT_PIN)
                this.otp = UserOps.lastOtp(gateway.store(), "60", "123456789")
                tokenId = toOtp.getStringExtra("TOKEN_ID")
            })
            UserJobs.awaitMain { view.verified != null }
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
        } finally {
            Hummingbird.unregister(ILoginNavigator::class.java)
                .unregister(IRegistrationMobileNavigator::class.java)
                .unregister(IRegistrationOtpNavigator::class.java)
                .unregister(ISelectNavigator::class.java)
        }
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
