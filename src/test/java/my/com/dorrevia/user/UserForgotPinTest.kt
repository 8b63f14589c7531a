/*
 * Follows forgot PIN against a local gateway holding one user, 60 123456789 with PIN 123456,
 * started before each test and stopped after. The first test goes from the login navigator through
 * the number page, then drives OtpVerificationPresenter and PinResetPresenter directly with
 * recording views, giving them the code the gateway store kept and the ids parsed from the
 * risk-check reply. The second shows that the risk check refuses when no code was verified. The
 * third runs the real OTP page with PinCodeView shadowed: it advances the main looper past the
 * resend interval and taps the leave dialog through its Compose semantics. withNavigators limits
 * the navigator registrations to one test.
 */
package my.com.dorrevia.user

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlador.uikitsdk.view.PinCodeView
import java.time.Duration
import my.com.dorrevia.common.multilingual.TNGLangPlaceHolderBuilder
import my.com.dorrevia.user.multilang.OtpVerifyMultiLangProvider
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowTextView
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
 * Forgot PIN from the login screen: its link opens the mobile-number page, whose check of a
 * registered number goes on to the SMS code; the OTP page (OtpVerificationPresenter, purpose
 * INTENT_FORGOT_PIN) checks the SMS code and then runs the risk check, whose ids the PIN reset
 * page (PinResetPresenter) sends with the new PIN. The SMS code page's resend waits out its interval
 * and back asks before leaving.
 */
@RunWith(RobolectricTestRunner::class)
class UserForgotPinTest {

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
        gateway.store().addUser("60", "123456789", "123456", 0)
    }

    @After
    fun tearDown() = UserTestSetup.stop(gateway)

    /**
     * Records only the callbacks the tests wait on (the request token, the verify token, the
     * risk-sync JSON and a rejection); every other callback does nothing.
     */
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

    /**
     * Keeps both a success flag and the error status code, so the wait on the reset can end on
     * either outcome.
     */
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

    /** Runs [job] with the navigators the plugin registers (UserPlugin.init). */
    private fun withNavigators(job: () -> Unit) {
        Hummingbird.registerSingleton(ILoginNavigator::class.java, LoginNavigator())
            .registerSingleton(IRegistrationMobileNavigator::class.java, RegistrationMobileNavigator())
            .registerSingleton(IRegistrationOtpNavigator::class.java, UserOtpVerifyNavigator())
            .registerSingleton(ISelectNavigator::class.java, UserSelectNavigator())
        // The finally block unregisters the navigators even when job throws an assertion error, so
        // a failed test doesn't leave them registered for the next one.
        try {
            job()
        } finally {
            Hummingbird.unregister(ILoginNavigator::class.java)
                .unregister(IRegistrationMobileNavigator::class.java)
                .unregister(IRegistrationOtpNavigator::class.java)
                .unregister(ISelectNavigator::class.java)
        }
    }

    @Test
    fun aForgottenPinIsResetAfterTheSmsCode() = withNavigators {
        // The login screen's "forgot PIN" (it can't be drawn here: GlowingButtonView).
        val login = Robolectric.buildActivity(Activity::class.java).setup().get()
        Hummingbird.provide(IRegistrationMobileNavigator::class.java).navigateToForgetPin(login)
        // nextStartedActivity removes the intent it returns, so every later read gets the activity
        // started after it.
        val forgot = shadowOf(login).nextStartedActivity
        assertEquals(UserRouter.INTENT_FORGOT_PIN, forgot.getStringExtra("INTENT_PURPOSE"))

        // The number page: a registered number goes on to its SMS code.
        val toOtp = shadowOf(UserTestSetup.numberPage(forgot, "0123456789")).nextStartedActivity
        assertEquals(UserOtpVerificationActivity::class.java.name, toOtp.component?.className)
        assertEquals(UserRouter.INTENT_FORGOT_PIN, toOtp.getStringExtra("INTENT_PURPOSE"))

        // The OTP page (its PinCodeView parses a hidden colour): the code with the navigator's
        // token, then the risk check it runs for this purpose, whose ids the reset page sends.
        val view = OtpView()
        // The view is attached before any request, so the presenter has somewhere to deliver its
        // callbacks.
        val otp = OtpVerificationPresenter().apply { attachView(view) }
        otp.verifyOtp(UserRouter.INTENT_FORGOT_PIN, VerifyOtpRequest().apply {
            mobileCountryCode = toOtp.getStringExtra("PHONE_CODE")
            mobileNumber = toOtp.getStringExtra("PHONE_NUMBER")
            // The OTP type comes from the presenter itself, called with an empty first argument
            // and the forgot-PIN purpose.
            otpType = otp.getOtpType("", UserRouter.INTENT_FORGOT_PIN)
            // The code is read from the gateway store's record for this number, the code the user
            // would have received by SMS.
            this.otp = UserOps.lastOtp(gateway.store(), "60", "123456789")
            // The token is the one the number page put in the intent, so the gateway checks the
            // code against the request that sent it.
            tokenId = toOtp.getStringExtra("TOKEN_ID")
        })
        UserTestSetup.awaitMain { view.verified != null }
        // The risk check runs only after the code was verified; without that step it is rejected,
        // as the second test shows.
        otp.riskSyncRequest("60", "123456789")
        UserTestSetup.awaitMain { view.riskSync != null }
        // The risk-sync reply comes as a JSON string; parsing it into OpMpResult gives the
        // securityId and eventLinkId the reset needs.
        val ids = JSON.parseObject(view.riskSync, OpMpResult::class.java)

        val reset = ResetView()
        PinResetPresenter().apply {
            attachView(reset)
            // The new PIN is 246810; the remaining arguments, false and two nulls, are passed as
            // they are.
            resetPin(MobileInfo("60", "123456789"), "246810", ids.securityId, ids.eventLinkId, false, null, null)
        }
        // An error reply ends the wait too, so a refused reset is caught by the assertion below
        // instead of leaving the wait unsatisfied.
        UserTestSetup.awaitMain { reset.reset || reset.error != null }

        assertTrue(reset.reset)
        // Login now works with 246810 and fails with the old 123456, which shows the gateway
        // replaced the PIN.
        assertTrue(UserTestSetup.login("60", "123456789", "246810"))
        assertFalse(UserTestSetup.login("60", "123456789", "123456"))
    }

    @Test
    fun withoutTheSmsCodeTheRiskCheckRefuses() {
        val view = OtpView()
        OtpVerificationPresenter().apply { attachView(view) }.riskSyncRequest("60", "123456789")
        UserTestSetup.awaitMain { view.rejected || view.riskSync != null }

        assertTrue(view.rejected)
        assertEquals(null, view.riskSync)
    }

    /**
     * The PIN boxes without their look: PinCodeView's colours come from hidden strings, which are not
     * decoded here, so its own setup is left out and it takes text as a plain EditText.
     */
    @Implements(PinCodeView::class)
    class ShadowPinCodeView : ShadowTextView() {
        /**
         * An empty __constructor__ replaces PinCodeView's constructor body; the Config on the test
         * instruments that package so the shadow applies.
         */
        @Implementation
        protected fun __constructor__(context: Context, attrs: AttributeSet) {}
    }

    /**
     * Depth-first, parent before children: returns the first view in that order that matches, or
     * null if none does.
     */
    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    /**
     * The SMS code page as the number page opens it, with the code it sent: resend waits
     * out the interval, counting down, and sends a new code; back asks before leaving.
     */
    @Test
    @Config(instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [ShadowPinCodeView::class])
    fun theOtpPageCountsDownBeforeResendAndAsksBeforeLeaving() = withNavigators {
        val login = Robolectric.buildActivity(Activity::class.java).setup().get()
        Hummingbird.provide(IRegistrationMobileNavigator::class.java).navigateToForgetPin(login)
        val toOtp = shadowOf(UserTestSetup.numberPage(shadowOf(login).nextStartedActivity, "0123456789")).nextStartedActivity
        val page = Robolectric.buildActivity(UserOtpVerificationActivity::class.java, toOtp).setup().get()
        val resend = page.findViewById<TextView>(R.id.registration_otp_verification_resend_btn)
        val i18n = OtpVerifyMultiLangProvider()
        // Idling runs the main-thread tasks already posted, so the countdown's first text and
        // disabled state are set before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(resend.isEnabled)
        // The resend text is the resend-in string with 60 filled in, matching the 60 seconds the
        // looper is advanced below.
        assertEquals(TNGLangPlaceHolderBuilder("60").build(i18n.getResentOtpIn()), resend.text.toString())

        // idleFor moves Robolectric's clock forward 60 seconds and runs the delayed tasks that
        // fall due, which ends the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(resend.isEnabled)
        assertEquals(i18n.getResentOtp(), resend.text.toString())
        // The current code is kept so the test can show that resend made the gateway issue a
        // different one.
        val sent = UserOps.lastOtp(gateway.store(), "60", "123456789")
        resend.performClick()
        // Resend disables the button again while the new countdown runs, which signals that the
        // request went out.
        UserTestSetup.awaitMain { !resend.isEnabled }
        assertNotEquals(sent, UserOps.lastOtp(gateway.store(), "60", "123456789"))

        // Back doesn't close the page; it shows a dialog asking whether to leave.
        page.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val ask = page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // The dialog's content is Compose, so the search finds the ViewRootForTest in its window
        // in order to read its semantics tree.
        val root = find(ask.requireDialog().window!!.decorView) { it is ViewRootForTest } as ViewRootForTest
        // Returns the first node, searching depth-first from the given one, whose Text property
        // holds an entry exactly equal to text, or null.
        fun shown(node: SemanticsNode, text: String): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { shown(it, text) }
        assertNotNull(shown(root.semanticsOwner.unmergedRootSemanticsNode, i18n.getLeaveNowTitle()))
        assertFalse(page.isFinishing)
        // The tap point is the centre of the leave-anyway node's bounds in root coordinates, the
        // same coordinates the root view receives touches in.
        val at = shown(root.semanticsOwner.unmergedRootSemanticsNode, i18n.getLeaveAnyway())!!.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        // A down and an up event at the same point, 50 ms apart, count as a click on that node.
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // Only after leave anyway is tapped does the page start finishing.
        assertTrue(page.isFinishing)
    }
}
