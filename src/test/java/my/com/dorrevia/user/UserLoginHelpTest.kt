package my.com.dorrevia.user

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import gateway.GatewayServer
import java.time.Duration
import my.com.dorrevia.common.view.BaseActivity
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.user.multilang.CommonIssueI18n
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.LoginCommonIssueActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * Login help (job 53): the login's common issues (LoginCommonIssueActivity, source LOGIN), opened
 * through UserRouter as the login screen's "need help" link opens them (that screen can't be drawn
 * here): its questions, of which one at a time shows its answer, the first open to begin with.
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

    @Test
    fun theLoginsNeedHelpLinkOpensItsCommonIssuesOneAnswerAtATime() {
        val login = Robolectric.buildActivity(LoginHost::class.java).setup().get()

        // What the login screen's "need help" link runs (UserLoginActivity.openLoginHelp).
        UserRouter.navigateToLoginCommonIssue(login, UserRouter.LOGIN)
        val toHelp = shadowOf(login).nextStartedActivity
        assertEquals(LoginCommonIssueActivity::class.java.name, toHelp.component?.className)

        val help = Robolectric.buildActivity(LoginCommonIssueActivity::class.java, toHelp).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = find(help.window.decorView) { it is ViewRootForTest } as ViewRootForTest
        fun shown(text: String) = withText(root.semanticsOwner.unmergedRootSemanticsNode, text)
        val i18n = CommonIssueI18n()
        assertNotNull(shown(i18n.loginTitle))
        // The first question (change of mobile number) opens with its answer.
        assertNotNull(shown(i18n.sinUpChangeMobileAnswer))
        assertNull(shown(i18n.loginForgotPinAnswer))

        val at = shown(i18n.loginForgotPinQuestion)!!.boundsInRoot.center
        val t = SystemClock.uptimeMillis()
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        root.view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertNotNull(shown(i18n.loginForgotPinAnswer))
        assertNull(shown(i18n.sinUpChangeMobileAnswer))
    }
}
