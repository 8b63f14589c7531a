/*
 * Checks that a mini-program deeplink, once the app's router and deeplink table are set up and a
 * user is logged in against the test gateway, makes the container record a start address built
 * from the link's parameters. The test registers the login navigator, initialises the preinstalled
 * apps and the deeplink table, and then logs in. After that it dispatches the link from a bare
 * activity and reads the newest recorded page. The gateway is started for each test instance, and
 * tearDown removes the navigator and stops the gateway.
 */
package my.com.dorrevia.ewallet.router

import android.app.Activity
import gateway.GatewayServer
import my.com.dorrevia.app.launcher.initializer.DeeplinkInitializer
import my.com.dorrevia.common.aliservice.link.TngRouterInitHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.user.ILoginNavigator
import my.com.dorrevia.user.UserTestSetup
import my.com.dorrevia.user.router.LoginNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A mini-program link (tngdwallet://client/dl/mp, the "mp" route of app_minify.json) opens
 * the mini program by its id in the container, with its page and the link's other parameters.
 */
@RunWith(RobolectricTestRunner::class)
class MiniProgramLaunchTest {

    /**
     * JUnit 4 builds a new instance for each test method, so each test gets its own gateway, and
     * tearDown stops it.
     */
    private val gateway: GatewayServer = UserTestSetup.start()

    @After
    fun tearDown() {
        // Removes the navigator registered at the start of the test so that a later test does not
        // find it still registered.
        Hummingbird.unregister(ILoginNavigator::class.java)
        UserTestSetup.stop(gateway)
    }

    @Test
    fun aMiniProgramLinkOpensTheMiniProgramAtItsPage() {
        Hummingbird.registerSingleton(ILoginNavigator::class.java, LoginNavigator())
        val app = RuntimeEnvironment.getApplication()
        // Both router setup calls must run before dispatchURI, or the "mp" route has no handler to
        // reach.
        TngRouterInitHelper().initPreInstalledApp(app)
        DeeplinkInitializer(AppstoreMicroApp(), ImplFilterInterceptor()).initialize(app)
        // The user must be in the gateway's store before login. The assertTrue stops the test
        // early if the login fails, so a routing failure is not mistaken for a login failure.
        gateway.store().addUser("60", "123456789", "123456", 0)
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // This traces the case through: mpid=2102000024800001 becomes _ariver_appid,
        // path=pages/index becomes _ariver_path=pages%2Findex, and the leftover channel=home is
        // folded into query=channel%3Dhome.
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/mp?mpid=2102000024800001&path=pages/index&channel=home")

        // last() reads the page most recently opened in the container, which is the one this
        // dispatch just recorded.
        assertEquals(
            "mini://platformapi/startapp?_ariver_appid=2102000024800001&_ariver_path=pages%2Findex&query=channel%3Dhome",
            PelnevanManager.getOpenPages().last())
    }
}
