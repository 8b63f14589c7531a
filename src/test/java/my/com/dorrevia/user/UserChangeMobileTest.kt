/*
 * Each test seeds a user with a security question (Q1, answer Blue) on a fresh gateway and
 * registers the four navigators the change-mobile flow looks up. The first test walks the whole
 * flow: the change screen, the security-question answer, the new-number page, its confirm dialog,
 * then the OTP verify and change calls. Each step's started intent is handed on to build the next
 * activity. Activities that cannot be inflated are either built without setup and wired by hand
 * (openNumberPage) or replaced by their presenter and a proxy view. The second test feeds a
 * foreign calling code into the number page and checks the refusal dialog.
 */
package my.com.dorrevia.user

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import gateway.GatewayServer
import gateway.UserOps
import java.lang.reflect.Proxy
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText
import my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.user.contract.IOtpVerificationView
import my.com.dorrevia.user.multilang.RegisterMultiLangProvider
import my.com.dorrevia.user.presenter.RegistrationPresenter
import my.com.dorrevia.user.presenter.OtpVerificationPresenter
import my.com.dorrevia.user.router.RegistrationMobileNavigator
import my.com.dorrevia.user.router.UserOtpVerifyNavigator
import my.com.dorrevia.user.router.LoginNavigator
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.router.UserSelectNavigator
import my.com.dorrevia.user.rpc.UpdatePhoneRequest
import my.com.dorrevia.user.rpc.VerifyOtpRequest
import my.com.dorrevia.user.view.ChangeMobileDLActivity
import my.com.dorrevia.user.view.UserRegistrationMobileActivity
import my.com.dorrevia.user.view.dialog.ChangeMobileConfirmDialog
import my.com.dorrevia.user.view.dialog.InvalidChangePhoneErrorDialog
import my.com.dorrevia.user.view.UserSqVerifyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Change of mobile number with the face check switched off: the change-mobile screen
 * (ChangeMobileDLActivity, ChangeMobileNumberFlow) opens the security-question check, whose right
 * answer opens the new-number page with its token; the page checks the new number and, once the
 * user confirms it (ChangeMobileConfirmDialog), sends it on to its SMS code; the OTP page's presenter
 * verifies the code and sends the change (customer.updateinfo.two). A calling code outside the
 * change-mobile list is refused (InvalidChangePhoneErrorDialog).
 */
@RunWith(RobolectricTestRunner::class)
class UserChangeMobileTest {

    /**
     * Builds a view implementation for any interface through a dynamic proxy. isActive is answered
     * true and isLoadingShowing false, and every other call is passed to answer with its method
     * name and arguments. Those calls return null, which suits only methods that return nothing; a
     * primitive return type would throw when unboxing null.
     */
    private fun <T> view(type: Class<T>, answer: (String, Array<Any?>?) -> Unit): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, a ->
            when (m.name) { "isActive" -> true; "isLoadingShowing" -> false; else -> { answer(m.name, a); null } }
        })

    /**
     * Replaced in each setUp. Tests read its store to see which number the account ends under.
     */
    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
        // Only this user's mobile number and PIN are relied on here.
        val user = gateway.store().addUser("60", "123456789", "123456", 0)
        // The security question and answer the first test types on the verify page.
        UserOps.setSecurityQuestion(gateway.store(), user, "Q1", "Blue")
        // Unlike the account tests, no profile navigator is registered; each registration here is
        // undone in tearDown.
        Hummingbird.registerSingleton(ILoginNavigator::class.java, LoginNavigator())
            .registerSingleton(IRegistrationMobileNavigator::class.java, RegistrationMobileNavigator())
            .registerSingleton(IRegistrationOtpNavigator::class.java, UserOtpVerifyNavigator())
            .registerSingleton(ISelectNavigator::class.java, UserSelectNavigator())
    }

    @After
    fun tearDown() {
        Hummingbird.unregister(ILoginNavigator::class.java)
            .unregister(IRegistrationMobileNavigator::class.java)
            .unregister(IRegistrationOtpNavigator::class.java)
            .unregister(ISelectNavigator::class.java)
        UserTestSetup.stop(gateway)
    }

    /**
     * The new-number page [opened] starts, as UserTestSetup.numberPage gives it (it can't be drawn here),
     * with its fragment host so that its dialogs open.
     */
    private fun openNumberPage(opened: Intent): UserRegistrationMobileActivity {
        // get() without setup leaves the activity un-created, so the presenter and language
        // provider are assigned by hand before use.
        val page = Robolectric.buildActivity(UserRegistrationMobileActivity::class.java, opened).get()
        page.mPresenter = RegistrationPresenter()
        page.multiLangProvider = RegisterMultiLangProvider()
        page.mPresenter.apply {
            attachView(page)
            setIntentPurpose(UserRouter.INTENT_CHANGE_PHONE_NO)
            // The calling code comes from the opening intent; the !! fails at once if the
            // navigator left it out.
            setPhoneCode(opened.getStringExtra("PHONE_CODE")!!)
        }
        // Gives the page a fragment host so that ChangeMobileConfirmDialog and the error dialog
        // can be committed.
        UserTestSetup.hostDialogs(page)
        return page
    }

    @Test
    fun theRightSecurityAnswerAndTheNewNumbersCodeMoveTheAccount() {
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
        // Puts the current number in memory, where the change flow reads the number being
        // replaced.
        Hummingbird.provide(IMobileInfoStorage::class.java).saveMobileInfoInMemory("60", "123456789")

        val start = Robolectric.buildActivity(ChangeMobileDLActivity::class.java).setup().get()
        // The change screen starts the security-question page as soon as it is set up; that intent
        // builds it.
        val verify = Robolectric.buildActivity(UserSqVerifyActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
        verify.findViewById<CustomTextSelectLayout>(R.id.pin_verification_sq_sl).tvContent.text = "Q1"
        verify.findViewById<CustomEditText>(R.id.pin_verification_sq_il).editText.setText("Blue")
        verify.findViewById<android.view.View>(R.id.pin_verification_submit_btn).performClick()
        // peek leaves the intent queued so that nextStartedActivity on the next line can take it.
        UserTestSetup.awaitMain { shadowOf(verify).peekNextStartedActivity() != null }
        val newNumberPage = shadowOf(verify).nextStartedActivity
        // The purpose carried over tells the number page it is changing a number, not registering
        // one.
        assertEquals(UserRouter.INTENT_CHANGE_PHONE_NO, newNumberPage.getStringExtra("INTENT_PURPOSE"))

        // The new-number page: the new number is checked, confirmed, and gets its SMS code, with
        // the change's session and token passed on.
        val numberPage = openNumberPage(newNumberPage)
        // Entered with a leading zero: 0187654321 must reach the OTP page as 187654321 under code
        // 60.
        numberPage.onContinue("0187654321")
        UserTestSetup.awaitMain { numberPage.supportFragmentManager.fragments.any { it is ChangeMobileConfirmDialog } }
        // Pressing the dialog's primary button confirms the number and starts the OTP page.
        numberPage.supportFragmentManager.fragments.first { it is ChangeMobileConfirmDialog }
            .requireView().findViewById<View>(R.id.btn_primary).performClick()
        UserTestSetup.awaitMain { shadowOf(numberPage).peekNextStartedActivity() != null }
        val toOtp = shadowOf(numberPage).nextStartedActivity
        assertEquals(UserRouter.INTENT_CHANGE_PHONE_NO, toOtp.getStringExtra("INTENT_PURPOSE"))
        assertEquals("187654321", toOtp.getStringExtra("PHONE_NUMBER"))

        // The OTP page (its PinCodeView parses a hidden colour and can't be inflated here): the
        // code is verified and the change sent as the page builds them from its extras.
        val extras = toOtp.extras!!
        var verifyToken: String? = null
        var changed = false
        val page = OtpVerificationPresenter()
        // Records the verification token (the first argument of onOtpVerifySuccess) and whether
        // the change succeeded.
        page.attachView(view(IOtpVerificationView::class.java) { name, args ->
            if (name == "onOtpVerifySuccess") verifyToken = args!![0] as String
            if (name == "onChangePhoneSuccess") changed = true
        })
        val code = VerifyOtpRequest()
        code.mobileCountryCode = extras.getString("PHONE_CODE")
        code.mobileNumber = extras.getString("PHONE_NUMBER")
        // The OTP type is chosen by the change-phone purpose; the first argument is left empty.
        code.otpType = page.getOtpType("", UserRouter.INTENT_CHANGE_PHONE_NO)
        // Reads the code the gateway issued for the new number, since no SMS is received in the
        // test.
        code.otp = UserOps.lastOtp(gateway.store(), "60", "187654321")
        code.tokenId = extras.getString("TOKEN_ID")
        code.verificationToken = extras.getString("VERIFICATION_TOKEN")
        code.bizSecurityId = extras.getString("SECURITY_ID")
        // The wait below ends only on success, so a refused code leaves this test waiting.
        page.verifyOtp(UserRouter.INTENT_CHANGE_PHONE_NO, code)
        UserTestSetup.awaitMain { verifyToken != null }
        val change = UpdatePhoneRequest()
        change.mobileCountryCode = extras.getString("PHONE_CODE")
        change.mobileNumber = extras.getString("PHONE_NUMBER")
        change.loginId = extras.getString("LOGIN_ID")!!
        change.bizSecurityId = extras.getString("SECURITY_ID")
        // The token from the verify step authorises the change; the other fields repeat the OTP
        // page's extras.
        change.verificationToken = verifyToken
        page.changePhone(change)
        UserTestSetup.awaitMain { changed }

        // The login id is the calling code followed by the number: 60 + 187654321 = 60187654321.
        assertEquals("60187654321", gateway.store().findUser("60", "187654321")?.loginId())
        // The old number no longer finds an account, so the account moved rather than being
        // copied.
        assertNull(gateway.store().findUser("60", "123456789"))
    }

    @Test
    fun aMalaysianNumberIsNotChangedToAnInternationalOne() {
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opens the number page for a change from the Malaysian number 60 123456789.
        Hummingbird.provide(IRegistrationMobileNavigator::class.java)
            .navigateToChangePhone(host, "session", "60123456789", "", "token", "60", "123456789")
        UserTestSetup.awaitMain { shadowOf(host).peekNextStartedActivity() != null }
        val page = openNumberPage(shadowOf(host).nextStartedActivity)

        // The country row's list, answered with Indonesia's code.
        page.pickPhoneCode()
        val picker = shadowOf(page).nextStartedActivityForResult
        // Answers the list with calling code 62, which the change-mobile list does not allow for
        // this user.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().putExtra("selectCountryCode", "62"))
        // Runs the main looper so the result is handled and the refusal dialog is committed before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val refused = page.supportFragmentManager.fragments.single { it is InvalidChangePhoneErrorDialog }
        // ARG_LOCAL_USER is true because the account's own code is 60.
        assertTrue(refused.requireArguments().getBoolean(InvalidChangePhoneErrorDialog.ARG_LOCAL_USER))
    }
}
