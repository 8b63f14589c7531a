package my.com.dorrevia.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import gateway.GatewayServer
import java.time.Duration
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.util.PasskeyUtils
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMemberInfoStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.member.IPersonalInfoStorage
import my.com.dorrevia.user.router.LoginNavigator
import my.com.dorrevia.user.router.RegistrationMobileNavigator
import my.com.dorrevia.user.router.UserOtpVerifyNavigator
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.router.UserSelectNavigator
import my.com.dorrevia.user.view.GuideActivity
import my.com.dorrevia.user.view.UserOtpVerificationActivity
import my.com.dorrevia.user.view.UserRegistrationIdentityActivity
import my.com.dorrevia.user.view.UserRegistrationMobileActivity
import my.com.dorrevia.user.view.UserRegistrationSecurityQuestionActivity
import my.com.dorrevia.user.view.UserRegistrationSixPinActivity
import my.com.dorrevia.user.view.UserRegistrationStrengthenPinActivity
import my.com.dorrevia.user.view.UserRegistrationSuccessActivity
import my.com.dorrevia.user.view.UserSecurePinActivity
import gateway.UserOps
import my.com.dorrevia.user.contract.IIdentityView
import my.com.dorrevia.user.contract.IOtpVerificationView
import my.com.dorrevia.user.contract.IRegistrationMobileView
import my.com.dorrevia.user.model.RegistrationBean
import my.com.dorrevia.user.presenter.IdentityPresenter
import my.com.dorrevia.user.presenter.OtpVerificationPresenter
import my.com.dorrevia.user.presenter.RegistrationPresenter
import my.com.dorrevia.user.rpc.LoginResult
import my.com.dorrevia.user.rpc.RegistrationRequest
import my.com.dorrevia.user.rpc.VerifyOtpRequest
import my.com.dorrevia.user.viewmodel.UserDeclaration
import my.com.dorrevia.user.viewmodel.UserDeclarationsViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Registering a new account: the guide's Sign up opens the mobile-number page, whose phone
 * check (RegistrationPresenter) sends a free number on to its SMS OTP (OtpVerificationPresenter);
 * the six-digit PIN, the security-question page and the identity page send the registration
 * (IdentityPresenter), whose success page leads home with the new account's session, against the
 * stand-in gateway. A PIN the gateway finds weak goes through the stronger-PIN and strengthen-PIN
 * pages, which register with a new one.
 */
@RunWith(RobolectricTestRunner::class)
class UserRegistrationTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** The identity page's test runs the start (HiltApp, for its Hilt page), which reaches a gateway. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            startGateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
        }
    }

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        // Under the start, these take the place of the ones UserPlugin.init registered.
        Hummingbird.unregister(ILoginNavigator::class.java).unregister(IRegistrationMobileNavigator::class.java)
            .unregister(IRegistrationOtpNavigator::class.java).unregister(ISelectNavigator::class.java)
            .unregister(IMobileInfoStorage::class.java).unregister(ILoginStorage::class.java)
            .unregister(IMemberInfoStorage::class.java).unregister(IPersonalInfoStorage::class.java)
            .unregister(IUserAvatarManager::class.java)
        gateway = UserTestSetup.start()
        gateway.store().addUser("60", "123456789", "123456", 0)
        // UserRouter takes its navigators from these on its first use.
        Hummingbird.registerSingleton(ILoginNavigator::class.java, LoginNavigator())
            .registerSingleton(IRegistrationMobileNavigator::class.java, RegistrationMobileNavigator())
            .registerSingleton(IRegistrationOtpNavigator::class.java, UserOtpVerifyNavigator())
            .registerSingleton(ISelectNavigator::class.java, UserSelectNavigator())
    }

    @After
    fun tearDown() {
        UserTestSetup.stop(gateway)
        clearRegistry()
        // The identity page marks the first registration for home's coach marks and passkey prompt.
        KeyValueStore.putBoolean("isbootfrist", false)
        PasskeyUtils.disableShowHomePagePasskey()
    }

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
        UserTestSetup.awaitMain { view.ok != null || view.error != null }
        return view
    }

    /** Requests the OTP and enters [code] (null: the one the SMS carried); the view holds the outcome. */
    private fun otp(phone: String, code: String?): OtpView {
        val view = OtpView()
        val presenter = OtpVerificationPresenter().apply { attachView(view) }
        presenter.requestOtp("60", phone, presenter.getOtpType("", "INTENT_REGISTRATION"))
        UserTestSetup.awaitMain { view.tokenId != null || view.error != null }
        val request = VerifyOtpRequest().apply {
            mobileCountryCode = "60"
            mobileNumber = phone
            otp = code ?: UserOps.lastOtp(gateway.store(), "60", phone)
            tokenId = view.tokenId
        }
        presenter.verifyOtp("INTENT_REGISTRATION", request)
        UserTestSetup.awaitMain { view.verified != null || view.error != null }
        return view
    }

    private fun register(phone: String, pin: String, tokenId: String?): IdentityView {
        val view = IdentityView()
        IdentityPresenter().apply {
            attachView(view)
            requestRegistration(bean(phone, pin, tokenId))
        }
        UserTestSetup.awaitMain { view.success != null || view.error != null }
        return view
    }

    private fun bean(phone: String, pin: String, tokenId: String?) =
        RegistrationBean(phone, "60").apply {
            setSecurityData(pin, tokenId.orEmpty())
            name = "Aminah Binti Yusof"
            nationality = "MY"
            idType = "1"
            idNumber = "900101145678"
            email = "aminah@example.com"
            dateOfBirth = "1990-01-01"
        }

    @Test
    @Config(application = HiltApp::class)
    fun aNewNumberSignsUpFromTheGuideAndEndsLoggedInOnItsSuccessPage() {
        // The guide's Sign up (it takes no click within a second of the last).
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        guide.findViewById<View>(R.id.cbb_botton).performClick()
        val signUp = shadowOf(guide).nextStartedActivity
        assertEquals(UserRegistrationMobileActivity::class.java.name, signUp.component?.className)

        // The number page: a free number goes on to its SMS code.
        val toOtp = shadowOf(UserTestSetup.numberPage(signUp, "0187654321")).nextStartedActivity
        assertEquals(UserOtpVerificationActivity::class.java.name, toOtp.component?.className)
        assertEquals(UserRouter.INTENT_REGISTRATION, toOtp.getStringExtra("INTENT_PURPOSE"))
        assertEquals("187654321", toOtp.getStringExtra("PHONE_NUMBER"))

        // The OTP page (its PinCodeView parses a hidden colour) verifies the code with the
        // token the navigator passed.
        val otp = OtpView()
        OtpVerificationPresenter().apply { attachView(otp) }.verifyOtp(UserRouter.INTENT_REGISTRATION, VerifyOtpRequest().apply {
            mobileCountryCode = "60"
            mobileNumber = "187654321"
            this.otp = UserOps.lastOtp(gateway.store(), "60", "187654321")
            tokenId = toOtp.getStringExtra("TOKEN_ID")
        })
        UserTestSetup.awaitMain { otp.verified != null || otp.error != null }
        assertNotNull(otp.verified)

        // The six-digit PIN page, as the OTP page opens it (its PinCodeViews parse hidden
        // colours too): Next with both entries as the button passes them goes on to the
        // security question with the PIN and the token.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserRouter.navigateToSixDigitPin(host, "60", "187654321", toOtp.getStringExtra("TOKEN_ID")!!)
        val pinPage = Robolectric.buildActivity(UserRegistrationSixPinActivity::class.java, shadowOf(host).nextStartedActivity).get()
        pinPage.onNextClick("246810", "246810")
        val toQuestion = shadowOf(pinPage).nextStartedActivity
        assertEquals(UserRegistrationSecurityQuestionActivity::class.java.name, toQuestion.component?.className)

        // The security-question page: the question picked and an answer typed, Next opens the identity page.
        val question = Robolectric.buildActivity(UserRegistrationSecurityQuestionActivity::class.java, toQuestion).setup().get()
        question.findViewById<View>(R.id.registration_sq_sl).performClick()
        val picker = shadowOf(question).nextStartedActivity
        shadowOf(question).receiveResult(picker, Activity.RESULT_OK, Intent()
            .putExtra("SelectQuestionKey", "In which city were you born?").putExtra("SelectQuestionCode", "In which city were you born?"))
        question.findViewById<CustomEditText>(R.id.registration_sq_il).editText.setText("Ipoh")
        question.findViewById<View>(R.id.registration_sq_next_btn).performClick()

        // The identity page offers MyKad, the first of its ID types, whose number gives the birth date.
        val identity = Robolectric.buildActivity(UserRegistrationIdentityActivity::class.java, shadowOf(question).nextStartedActivity).setup().get()
        fun field(id: Int) = identity.findViewById<CustomEditText>(id).editText
        field(R.id.registration_identity_name_il).setText("Aminah Binti Yusof")
        field(R.id.registration_identity_ic_no_il).setText("900101145678")
        fun selected(id: Int) = identity.findViewById<CustomTextSelectLayout>(id).tvContent.text.toString()
        assertEquals("MyKad", selected(R.id.registration_identity_id_type_sl))
        assertEquals("1 Jan 1990", selected(R.id.registration_identity_birth_sl))
        // The declarations sheet stands for the terms: the terms block and the disclosure sheet's link are hidden.
        assertFalse(identity.findViewById<View>(R.id.registration_identity_tnc_tv).isShown)
        assertFalse(identity.findViewById<View>(R.id.registration_product_disclosure_sheet).isShown)
        // Under the declarations' contingency these lines show: the terms link opens the terms page
        // (the pages' URLs as the start resolves them) and the sheet's name opens the sheet in the browser.
        ClientHelper.initConfig(ClientHelper.getClient(), EwalletConfigCenter(identity.application).tngBuildConfig)
        fun tapLink(id: Int, part: String) = identity.findViewById<TextView>(id).let { line ->
            val text = line.text as Spanned
            val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
            assertEquals(part, text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString())
            link.onClick(line)
        }
        tapLink(R.id.registration_identity_tnc_tv, "tnc")
        assertTrue(PelnevanManager.getOpenPages().last().startsWith(AppUrls.TC_URL))
        tapLink(R.id.registration_product_disclosure_sheet, "product disclosure sheet")
        val sheet = shadowOf(identity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, sheet.action)
        assertEquals("https://www.ewallet.example/policies/ewallet-pds", sheet.dataString)
        // The e-mail is checked as the user leaves its field: Next stays off for a malformed one.
        val next = identity.findViewById<View>(R.id.registration_identity_next_btn)
        for (email in listOf("aminah@example", "aminah@example.com")) {
            field(R.id.registration_identity_email_il).apply { requestFocus(); setText(email) }
            field(R.id.registration_identity_name_il).requestFocus()
            assertEquals(email, email.endsWith(".com"), next.isEnabled)
        }
        // Next asks for the declarations; the sheet's submit hands them to the page, which registers.
        next.performClick()
        ViewModelProvider(identity)[UserDeclarationsViewModel::class.java].updateState(UserDeclaration(true, true, true, true))
        identity.supportFragmentManager.setFragmentResult("consent_request_key", bundleOf("DONE_CONSENT_KEY" to true))
        UserTestSetup.awaitMain { shadowOf(identity).peekNextStartedActivity() != null }
        val account = gateway.store().findUser("60", "187654321").userId
        // Registering opened the new account's session.
        assertTrue(Hummingbird.provide(ILoginStorage::class.java).isLogin())
        assertEquals(account, Hummingbird.provide(ILoginStorage::class.java).getAccountId())

        // The success page the identity page opens closes on OK for the home page.
        val success = Robolectric.buildActivity(UserRegistrationSuccessActivity::class.java, shadowOf(identity).nextStartedActivity).setup().get()
        success.findViewById<View>(R.id.user_btn_ok).performClick()
        assertTrue(success.isFinishing)
        assertTrue(UserTestSetup.login("60", "187654321", "246810"))
    }

    @Test
    fun aWeakPinGoesThroughTheStrongerPinPagesAndTheAccountRegistersWithTheNewOne() {
        val otp = otp("187654321", null)
        // One digit six times is weak: the identity page sends the registration to the stronger-PIN page.
        assertEquals("W01", register("187654321", "111111", otp.tokenId).error)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserRouter.navigateToRegisterSecurePinActivity(host, bean("187654321", "111111", otp.tokenId), false)
        val secure = Robolectric.buildActivity(UserSecurePinActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        secure.findViewById<View>(R.id.user_btn_try_again).performClick()

        // The strengthen page can't be drawn (its PinCodeViews): Next runs with both entries as
        // its button passes them and sends the registration again with the new PIN.
        val strengthen = Robolectric.buildActivity(UserRegistrationStrengthenPinActivity::class.java,
            shadowOf(secure).nextStartedActivity).get()
        try {
            strengthen.onNextClick("135792", "135792")
            UserTestSetup.awaitMain { shadowOf(strengthen).peekNextStartedActivity() != null }
            assertEquals(UserRegistrationSuccessActivity::class.java.name,
                shadowOf(strengthen).nextStartedActivity.component?.className)
            assertEquals(gateway.store().findUser("60", "187654321").userId,
                Hummingbird.provide(ILoginStorage::class.java).getAccountId())
            assertTrue(UserTestSetup.login("60", "187654321", "135792"))
        } finally {
            // The page marks the first registration for home's coach marks and passkey prompt.
            KeyValueStore.putBoolean("isbootfrist", false)
            PasskeyUtils.disableShowHomePagePasskey()
        }
    }

    /** The sign-up number page's back arrow is drawn at its size, and a tap closes the page. */
    @Test
    @Config(application = HiltApp::class, instrumentedPackages = ["com.torlador.uikitsdk.view"],
        shadows = [UserAccountRecoveryTest.ShadowGlowingButtonView::class])
    fun theNumberPagesBackArrowIsShownAndClosesThePage() {
        val page = Robolectric.buildActivity(UserRegistrationMobileActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val back = page.findViewById<View>(R.id.iv_back)
        assertTrue(back.isShown && back.width > 0 && back.height > 0)

        back.performClick()

        assertTrue(page.isFinishing)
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
        assertFalse(UserTestSetup.login("60", "187654321", "246810"))
    }
}
