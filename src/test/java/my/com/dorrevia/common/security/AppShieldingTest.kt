package my.com.dorrevia.common.security

import android.app.Activity
import android.content.Intent
import my.com.dorrevia.ewallet.clearRegistry
import app.malwarescan.i_2
import app.malwarescan.x_2
import gateway.GatewayServer
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.security.ui.SecurityErrorActivity
import my.com.dorrevia.common.security.ui.SecurityErrorBaseActivity
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.user.UserTestSetup
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * App shielding as the start sets it up (HiltApp runs AppSecurityInitializer, which starts
 * AppSecurityManager on the shielding SDK): a root detection the SDK reports opens the blocking
 * security screen over the screen the user is on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class AppShieldingTest {

    companion object {
        private lateinit var gateway: GatewayServer

        /** The start reaches the backend, so the stand-in gateway is up before it (as in AppStartTest). */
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

    /** Each test's HiltApp start registers the process-wide parts again. */
    @After
    fun tearDown() {
        clearRegistry()
    }

    @Test
    fun aRootedDeviceGetsTheSecurityScreen() {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()

        i_2.dispatch(x_2(true, 1.0, 0, 1))

        UserTestSetup.awaitMain { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(SecurityErrorActivity::class.java.name, next.component?.className)
        assertEquals(SecurityEventType.ROOT, next.getParcelableExtra<SecurityState>(SecurityErrorBaseActivity.EXTRA_SECURITY_STATE)?.event)
    }

    @Test
    fun theDebuggerScreenClosesOnlyWithTheApp() {
        val intent = Intent(Intent.ACTION_MAIN).setClassName("my.com.dorrevia.ewallet", SecurityErrorActivity::class.java.name)
            .putExtra(SecurityErrorBaseActivity.EXTRA_SECURITY_STATE, SecurityState(SecurityEventType.DEBUGGER))
        val screen = Robolectric.buildActivity(SecurityErrorActivity::class.java, intent).setup().get()

        screen.onBackPressedDispatcher.onBackPressed()

        assertFalse(screen.isFinishing)
    }
}
