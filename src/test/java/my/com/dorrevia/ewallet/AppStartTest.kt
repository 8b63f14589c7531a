package my.com.dorrevia.ewallet

import android.content.Intent
import android.os.Looper
import gateway.GatewayServer
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.ui.SplashActivity
import my.com.dorrevia.user.UserTestSetup
import my.com.dorrevia.user.model.FirstLaunchUserInfoStorage
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.view.GuideActivity
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The program's start as Android runs it: the manifest's application, HiltApp (its component, then
 * AppStarter: settings, RPC, every plugin, the network SDK and the startups), then the launcher
 * screen, which opens the guide on a new install.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class AppStartTest {

    companion object {
        private lateinit var gateway: GatewayServer

        /** The start reaches the backend as it runs, so the stand-in gateway is up before it. */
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

    /**
     * A new install: no one logged in and the first launch not yet seen. The login an earlier test
     * left in the process-wide memory cache is ended by the app's own logout, as the user's is.
     */
    @Before
    fun newInstall() {
        UserInfoStorage().logout()
        // The logout's listeners (which clear the cached login) run on the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        FirstLaunchUserInfoStorage().saveFirstLaunch(true)
    }

    @Test
    fun aNewInstallStartsOnTheGuide() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is HiltApp)

        // A new install's launch is a cold start (screens earlier tests left open don't count).
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("is_hot_start", false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher)).setup().get()
        println("screen: ${splash.javaClass.name}")
        UserTestSetup.awaitMain { shadowOf(splash).peekNextStartedActivity() != null }

        val next = shadowOf(splash).nextStartedActivity.component?.className
        println("screen: $next")
        assertEquals(GuideActivity::class.java.name, next)
    }
}
