/*
 * Each test first opens the verify page the way the profile's edit entry does, by sending a plain
 * caller activity through UserRouter and then building the page from the intent the caller's
 * shadow recorded. Answers and picks are typed straight into the page's fields, and each submit is
 * followed by UserTestSetup.awaitMain, because the page only reacts once the gateway's reply comes
 * back on the main looper. Gateway state is set up per test and read back at the end. The setup's
 * navigator and mobile-info registrations in Hummingbird must be in place before any page opens,
 * and they are removed before the gateway stops.
 */
package my.com.dorrevia.user

import android.app.Activity
import android.widget.TextView
import gateway.GatewayServer
import gateway.UserOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.router.LoginNavigator
import my.com.dorrevia.user.router.RegistrationMobileNavigator
import my.com.dorrevia.user.router.UserOtpVerifyNavigator
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.router.UserSelectNavigator
import my.com.dorrevia.user.view.UserSqChangeActivity
import my.com.dorrevia.user.view.UserSqVerifyActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Security question check from the profile's edit entry: UserRouter opens the verify page, whose
 * right answer opens the profile edit page with its token; "forgot" on the verify page
 * passes the risk check for the logged-in number and opens the change page (UserSqChangeActivity)
 * with its securityId and eventLinkId, where a refused answer can be corrected.
 */
@RunWith(RobolectricTestRunner::class)
class UserSecurityQuestionTest {

    /**
     * Started fresh for each test by UserTestSetup.start. Its store holds the seeded user and is
     * read back for the saved question in the second test.
     */
    private lateinit var gateway: GatewayServer

    /**
     * Seeds user 60/123456789 with PIN 123456 and question Q1, answer "Blue". The first test
     * expects the lowercase "blue" to be accepted against it.
     */
    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
        val user = gateway.store().addUser("60", "123456789", "123456", 0)
        UserOps.setSecurityQuestion(gateway.store(), user, "Q1", "Blue")
        // The routed pages look up these navigators through Hummingbird. tearDown unregisters them
        // so later tests don't inherit them.
        Hummingbird.registerSingleton(ILoginNavigator::class.java, LoginNavigator())
            .registerSingleton(IRegistrationMobileNavigator::class.java, RegistrationMobileNavigator())
            .registerSingleton(IRegistrationOtpNavigator::class.java, UserOtpVerifyNavigator())
            .registerSingleton(ISelectNavigator::class.java, UserSelectNavigator())
        // Pages that read IMobileInfoStorage see this number. It is the same one the second test
        // logs in with.
        Hummingbird.provide(IMobileInfoStorage::class.java).saveMobileInfoInMemory("60", "123456789")
    }

    /**
     * Unregisters the navigators first, then stop closes the gateway and removes the storages that
     * start registered.
     */
    @After
    fun tearDown() {
        Hummingbird.unregister(ILoginNavigator::class.java)
            .unregister(IRegistrationMobileNavigator::class.java)
            .unregister(IRegistrationOtpNavigator::class.java)
            .unregister(ISelectNavigator::class.java)
        UserTestSetup.stop(gateway)
    }

    /** Without face verification: a wrong answer is refused, the right one opens the profile edit page with its token. */
    @Test
    fun theRightAnswerOpensTheProfileEditPageWithItsToken() {
        // Clears any kept token, so the non-empty check below can only pass if this run stored
        // one.
        UserInfoStorage().putSecurityId("")
        // A plain Activity serves as the caller so that its shadow records the intent UserRouter
        // starts.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserRouter.navigateToSqVerifyByEditInfo(caller)
        val verify = Robolectric.buildActivity(UserSqVerifyActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // Sets the question's text directly instead of going through the picker. "Q1" matches the
        // seeded question.
        verify.findViewById<my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout>(R.id.pin_verification_sq_sl).tvContent.text = "Q1"
        val answer = verify.findViewById<my.com.dorrevia.ewallet.commonui.edittext.CustomEditText>(R.id.pin_verification_sq_il)
        // A wrong answer. The wait below ends once the refusal is shown as the field's error text.
        answer.editText.setText("red")
        verify.findViewById<android.view.View>(R.id.pin_verification_submit_btn).performClick()
        UserTestSetup.awaitMain { answer.errorTextView.text.isNotEmpty() }

        // The right answer. A finishing page is the sign that verification passed.
        answer.editText.setText("blue")
        verify.findViewById<android.view.View>(R.id.pin_verification_submit_btn).performClick()
        UserTestSetup.awaitMain { verify.isFinishing }
        // The edit page's update sends the kept token as its bizSecurityId (EditProfilePresenter).
        assertTrue(UserInfoStorage().getSecurityId().isNotEmpty())
        // The token is not handed back through the result intent. It is kept in UserInfoStorage
        // instead.
        assertEquals(null, shadowOf(verify).resultIntent?.getStringExtra(UserRouter.VERIFICATION_TOKEN))
        // Cleared again so that no token carries over into later tests.
        UserInfoStorage().putSecurityId("")
    }

    /**
     * Reads each id's TextView text, in the order given, for comparison with string resources.
     */
    private fun labels(page: Activity, vararg ids: Int) = ids.map { page.findViewById<TextView>(it).text.toString() }

    @Test
    fun aForgottenQuestionIsSetAgainAfterTheRiskCheck() {
        // The forgot path's risk check needs a logged-in session for this number. login returns
        // true only once a session has opened.
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        UserRouter.navigateToSqVerifyByEditInfo(caller)
        val verify = Robolectric.buildActivity(UserSqVerifyActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        assertEquals(listOf(R.string.user_sq_verification, R.string.next_btn, R.string.user_forgot_security_question).map(verify::getString),
            labels(verify, R.id.sq_title, R.id.pin_verification_submit_btn, R.id.pin_verification_forgot_sq_btn))
        // The question's and the answer's placeholders.
        assertEquals(listOf(R.string.user_select_security_question_select, R.string.user_security_question_placeholder).map(verify::getString),
            listOf(verify.findViewById<my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout>(R.id.pin_verification_sq_sl).tvLable.text.toString(),
                verify.findViewById<my.com.dorrevia.ewallet.commonui.edittext.CustomEditText>(R.id.pin_verification_sq_il).tvHint.text.toString()))
        // The wait ends when the risk check's answer has started the change page.
        verify.findViewById<android.view.View>(R.id.pin_verification_forgot_sq_btn).performClick()
        UserTestSetup.awaitMain { shadowOf(verify).peekNextStartedActivity() != null }

        val reset = shadowOf(verify).nextStartedActivity
        // The change page is opened with the profile-forgot purpose.
        assertEquals(UserRouter.INTENT_PROFILE_FORGOT_SQA, reset.getStringExtra(UserRouter.INTENT_PURPOSE))
        // Built from the exact intent the verify page started, so it receives that intent's
        // extras.
        val change = Robolectric.buildActivity(UserSqChangeActivity::class.java, reset).setup().get()
        assertEquals(listOf(R.string.reset_user_security_question, R.string.user_reset_security_question_desc, R.string.confirm_and_update_btn)
            .map(change::getString), labels(change, R.id.security_quextion_tv, R.id.security_quextion_desc_tv, R.id.sq_change_submit_btn))
        change.findViewById<my.com.dorrevia.ewallet.commonui.view.CustomTextSelectLayout>(R.id.sq_change_sl).tvContent.text = "Q3"
        // Sent without an answer it is refused on the page; corrected, the same page's ids still hold.
        val answer = change.findViewById<my.com.dorrevia.ewallet.commonui.edittext.CustomEditText>(R.id.sq_change_il)
        // Submitted with the answer still empty, which the page refuses by showing error text.
        change.findViewById<android.view.View>(R.id.sq_change_submit_btn).performClick()
        UserTestSetup.awaitMain { answer.errorTextView.text.isNotEmpty() }
        answer.editText.setText("Ipoh")
        change.findViewById<android.view.View>(R.id.sq_change_submit_btn).performClick()
        UserTestSetup.awaitMain { change.isFinishing }
        // The gateway's store now holds the new question and answer for the user.
        assertArrayEquals(arrayOf("Q3", "Ipoh"),
            UserOps.securityQuestion(gateway.store(), gateway.store().findUser("60", "123456789")))
    }
}
