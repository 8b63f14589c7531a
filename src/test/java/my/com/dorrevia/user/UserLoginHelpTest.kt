package my.com.dorrevia.user

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import gateway.GatewayServer
import java.time.Duration
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.user.config.UserFaqConfig
import my.com.dorrevia.user.multilang.CommonIssueI18n
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.LoginCommonIssueActivity
import my.com.dorrevia.user.view.RetrieveAccountMobileActivity
import my.com.dorrevia.user.view.UserLoginActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Login help: the login's common issues (LoginCommonIssueActivity, source LOGIN), opened
 * through UserRouter as the login screen's "need help" link opens them (that screen can't be drawn
 * here): its questions, of which one at a time shows its answer, the first open to begin with,
 * and the answers' buttons; the sign-up's help page (source REGISTER, from the number page's link).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class UserLoginHelpTest {

    companion object {
        private lateinit var gateway: GatewayServer

        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            gateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            gateway.close()
            clearRegistry()
        }
    }

    /** Each test's HiltApp start registers the services again. */
    @After
    fun clearServices() = clearRegistry()

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun withText(node: SemanticsNode, text: String): SemanticsNode? =
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
        else node.children.firstNotNullOfOrNull { withText(it, text) }

    /** Stands for the login screen, whose layout can't be inflated here (GlowingButtonView parses hidden colours). */
    class LoginHost : BaseActivity()

    /** The login's (or sign-up's, [source] REGISTER) help page as its "need help" link opens it, laid out. */
    private fun openLoginHelp(source: String = UserRouter.LOGIN): LoginCommonIssueActivity {
        val login = Robolectric.buildActivity(LoginHost::class.java).setup().get()

        // What the login screen's "need help" link runs (UserLoginActivity.openLoginHelp).
        UserRouter.navigateToLoginCommonIssue(login, source)
        val toHelp = shadowOf(login).nextStartedActivity
        assertEquals(LoginCommonIssueActivity::class.java.name, toHelp.component?.className)

        val help = Robolectric.buildActivity(LoginCommonIssueActivity::class.java, toHelp).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return help
    }

    private val LoginCommonIssueActivity.root get() = find(window.decorView) { it is ViewRootForTest } as ViewRootForTest

    private fun ViewRootForTest.shown(text: String) = withText(semanticsOwner.unmergedRootSemanticsNode, text)

    private fun ViewRootForTest.tap(text: String) {
        val at = shown(text)!!.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        settle()
    }

    /** Lets the page's animations run and lays it out again (Compose lays out when it draws, and nothing draws here). */
    private fun ViewRootForTest.settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        measureAndLayoutForTest()
    }

    /** Scrolls the questions to their end, as a swipe up does, once the open answer has its size. */
    private fun ViewRootForTest.scrollToEnd() {
        settle()
        fun list(node: SemanticsNode): SemanticsNode? =
            if (node.config.contains(SemanticsActions.ScrollBy)) node else node.children.firstNotNullOfOrNull { list(it) }
        list(semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.ScrollBy].action!!(0f, 10_000f)
        settle()
    }

    @Test
    fun theLoginsNeedHelpLinkOpensItsCommonIssuesOneAnswerAtATime() {
        val root = openLoginHelp().root
        val i18n = CommonIssueI18n()
        assertNotNull(root.shown(i18n.loginTitle))
        // The first question (change of mobile number) opens with its answer.
        assertNotNull(root.shown(i18n.sinUpChangeMobileAnswer))
        assertNull(root.shown(i18n.loginForgotPinAnswer))

        root.tap(i18n.loginForgotPinQuestion)

        assertNotNull(root.shown(i18n.loginForgotPinAnswer))
        assertNull(root.shown(i18n.sinUpChangeMobileAnswer))
    }

    /** The first answer (change of mobile number) is open; its button opens account recovery. */
    @Test
    fun theChangeNumberAnswerOpensAccountRecovery() {
        val help = openLoginHelp()
        // The kit's buttons take no tap within a second of the last (ThrottleClickImpl), and the clock starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        help.root.tap(CommonIssueI18n().sinUpChangeMobileCta)

        assertEquals(RetrieveAccountMobileActivity::class.java.name, shadowOf(help).nextStartedActivity?.component?.className)
    }

    /** At sign-up, the "unable to sign up" answer's link opens its FAQ in the app's web container. */
    @Test
    fun aSignUpAnswersLinkOpensItsFaqPage() {
        val root = openLoginHelp(UserRouter.REGISTER).root
        val i18n = CommonIssueI18n()
        root.tap(i18n.sinUpUnLoginQuestion)

        root.scrollToEnd()
        root.tap(i18n.sinUpUnLoginCta)

        assertEquals(UserFaqConfig.ANDROID_SIGN_UP_URL, PelnevanManager.getOpenPages().last())
    }

    /** The login page's help is its own "need help" link: the sign-up page's help button, which nothing on the login taps, is not shown. */
    @Test
    @Config(instrumentedPackages = ["com.torlador.uikitsdk.view"], shadows = [UserAccountRecoveryTest.ShadowGlowingButtonView::class])
    fun theLoginPageShowsNoSignUpHelpButton() {
        val login = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()

        assertFalse(login.findViewById<View>(R.id.userNeedHlpBtn).isShown)
    }
}
