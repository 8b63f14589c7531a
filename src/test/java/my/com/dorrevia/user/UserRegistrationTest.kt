package my.com.dorrevia.user

import gateway.GatewayServer
import gateway.UserOps
import my.com.dorrevia.user.contract.IIdentityView
import my.com.dorrevia.user.contract.IOtpVerificationView
import my.com.dorrevia.user.contract.IRegistrationMobileView
import my.com.dorrevia.user.model.RegistrationBean
import my.com.dorrevia.user.presenter.IdentityPresenter
import my.com.dorrevia.user.presenter.OtpVerificationPresenter
import my.com.dorrevia.user.presenter.RegistrationPresenter
import my.com.dorrevia.user.presenter.SixSecurityPinPresenter
import my.com.dorrevia.user.rpc.LoginResult
import my.com.dorrevia.user.rpc.RegistrationRequest
import my.com.dorrevia.user.rpc.VerifyOtpRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Registering a new account: the mobile-number step's phone check (RegistrationPresenter), the SMS
 * OTP (OtpVerificationPresenter), the six-digit PIN and the identity step that sends the
 * registration (IdentityPresenter), against the stand-in gateway.
 */
@RunWith(RobolectricTestRunner::class)
class UserRegistrationTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserJobs.start()
        gateway.store().addUser("60", "123456789", "123456", 0)
    }

    @After
    fun tearDown() = UserJobs.stop(gateway)

    private class MobileView : IRegistrationMobileView {
        var ok: String? = null
        var error: String? = null
        override fun onVerifyPhoneSuccess(code: String, phone: String) { ok = "$code $phone" }
        override fun onVerifyPhoneError(status: String, msg: String, defaultMsg: String) { error = status }
        override fun showToast(message: String?) {}
        override fun showRiskContingencyPage() {}
        override fun onToPinReset(securityId: String, eventLinkId: String) {}
        override fun onLoginOptionSuccess(verifyId: String) {}
        override fun onRiskReject() {}
        override fun showGenericError() {}
        override fun onLimit() {}
        override fun onTimezoneError() {}
        override fun navigateToOtp() {}
        override fun onRiskVerifySuccess(verifyId: String) {}
        override fun isActive() = true
        override fun isLoadingShowing() = false
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    private class OtpView : IOtpVerificationView {
        var tokenId: String? = null
        var verified: String? = null
        var error: String? = null
        override fun onOtpRequestSuccess(tokenId: String) { this.tokenId = tokenId }
        override fun onOtpRequestError(status: String, msg: String, defaultMsg: String) { error = status }
        override fun onOtpVerifySuccess(verifyToken: String) { verified = verifyToken }
        override fun onOtpVerifyError(status: String, msg: String, defaultMsg: String) { error = status }
        override fun onChangePhoneSuccess() {}
        override fun onChangePhoneError(msg: String) {}
        override fun onLimit(screen: String) {}
        override fun onRiskSyncSuccess(response: String) {}
        override fun onRiskSyncError(msg: String) {}
        override fun onRiskReject() {}
        override fun isActive() = true
        override fun isLoadingShowing() = false
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    private class IdentityView : IIdentityView {
        var success: String? = null
        var error: String? = null
        override fun onRegisterSuccess(registerSuccessModel: String) { success = registerSuccessModel }
        override fun onRegisterError(statusCode: String, msg: String, defaultMsg: String) { error = statusCode }
        override fun onRegisterErrorAccountRecoverable(statusCode: String, loginResult: LoginResult, request: RegistrationRequest) {
            error = statusCode
        }
        override fun isActive() = true
        override fun isLoadingShowing() = false
        override fun showLoading() {}
        override fun hideLoading() {}
    }

    private fun checkPhone(phone: String): MobileView {
        val view = MobileView()
        RegistrationPresenter().apply {
            attachView(view)
            setIntentPurpose("INTENT_REGISTRATION")
            setPhoneCode("+60")
            verifyPhone(clipPhoneZeroStart(phone), getCallingCodeByType())
        }
        UserJobs.awaitMain { view.ok != null || view.error != null }
        return view
    }

    /** Requests the OTP and enters [code] (null: the one the SMS carried); the view holds the outcome. */
    private fun otp(phone: String, code: String?): OtpView {
        val view = OtpView()
        val presenter = OtpVerificationPresenter().apply { attachView(view) }
        presenter.requestOtp("60", phone, presenter.getOtpType("", "INTENT_REGISTRATION"))
        UserJobs.awaitMain { view.tokenId != null || view.error != null }
        val request = VerifyOtpRequest().apply {
            mobileCountryCode = "60"
            mobileNumber = phone
            otp = code ?: UserOps.lastOtp(gateway.store(), "60", phone)
            tokenId = view.tokenId
        }
        presenter.verifyOtp("INTENT_REGISTRATION", request)
        UserJobs.awaitMain { view.verified != null || view.error != null }
        return view
    }

    private fun register(phone: String, pin: String, tokenId: String?): IdentityView {
        val bean = RegistrationBean(phone, "60").apply {
            setSecurityData(pin, tokenId.orEmpty())
            name = "Aminah Binti Yusof"
            nationality = "MY"
            idType = "1"
            idNumber = "900101145678"
            email = "aminah@example.com"
            dateOfBirth = "1990-01-01"
        }
        val view = IdentityView()
        IdentityPresenter().apply {
            attachView(view)
            requestRegistration(bean)
        }
        UserJobs.awaitMain { view.success != null || view.error != null }
        return view
    }

    @Test
    fun aNewNumberRegistersAfterItsOtpAndLogsInWithItsPin() {
        assertEquals("60 187654321", checkPhone("0187654321").ok)
        val otp = otp("187654321", null)
        assertNotNull(otp.verified)
        assertTrue(SixSecurityPinPresenter().checkPin("246810", "246810"))

        val registered = register("187654321", "246810", otp.tokenId)

        assertNotNull(registered.success)
        assertTrue(registered.success!!.contains(gateway.store().findUser("60", "187654321").userId))
        assertTrue(UserJobs.login("60", "187654321", "246810"))
    }

    @Test
    fun aRegisteredNumberIsStoppedAtThePhoneCheck() {
        val view = checkPhone("123456789")

        assertEquals("45", view.error)
    }

    @Test
    fun aWrongOtpDoesNotLetTheNumberRegister() {
        val otp = otp("187654321", "12345")
        assertEquals("21", otp.error)

        val refused = register("187654321", "246810", otp.tokenId)

        assertEquals("A2", refused.error)
        assertFalse(UserJobs.login("60", "187654321", "246810"))
    }
}
