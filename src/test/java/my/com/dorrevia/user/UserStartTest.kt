package my.com.dorrevia.user

import android.content.Intent
import gateway.GatewayServer
import java.lang.reflect.Proxy
import my.com.dorrevia.app.launcher.initializer.SimpleMainThreadStartUp
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.ui.SplashActivity
import my.com.dorrevia.user.model.FirstLaunchUserInfoStorage
import my.com.dorrevia.user.router.LoginNavigator
import my.com.dorrevia.user.router.RegistrationMobileNavigator
import my.com.dorrevia.user.view.GuideActivity
import my.com.dorrevia.user.view.UserLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program's first screen with no session: the manifest's launcher, SplashActivity, asks
 * FirstLaunchUserInfoStorage whether this is a new install, opens the guide through UserRouter or
 * else the login screen through ILoginNavigator, and marks the first launch done.
 */
@RunWith(RobolectricTestRunner::class)
class UserStartTest {

    /** A navigator UserRouter delegates to but this job never calls (its screens are in no file). */
    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })

    private lateinit var gateway: GatewayServer

    @Before
    fun setUp() {
        gateway = UserJobs.start()
        // The start's main-thread startup: Branch, whose session SplashActivity.onStart opens.
        SimpleMainThreadStartUp().create(RuntimeEnvironment.getApplication())
        Hummingbird.registerSingleton(ILoginNavigator::class.java, LoginNavigator())
            .registerSingleton(IRegistrationMobileNavigator::class.java, RegistrationMobileNavigator())
            .registerSingleton(IRegistrationOtpNavigator::class.java, unused(IRegistrationOtpNavigator::class.java))
            .registerSingleton(ISelectNavigator::class.java, unused(ISelectNavigator::class.java))
    }

    @After
    fun tearDown() {
        Hummingbird.unregister(ILoginNavigator::class.java)
            .unregister(IRegistrationMobileNavigator::class.java)
            .unregister(IRegistrationOtpNavigator::class.java)
            .unregister(ISelectNavigator::class.java)
        UserJobs.stop(gateway)
    }

    /** Starts the activity the launcher intent resolves to; the screen it opens. */
    private fun launch(): String? {
        val app = RuntimeEnvironment.getApplication()
        // A cold start: screens an earlier test left open would make the splash take it as a hot one.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.putExtra("is_hot_start", false)
        assertEquals(SplashActivity::class.java.name, launcher.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher)).setup().get()
        UserJobs.awaitMain { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun aNewInstallOpensTheGuideOnceThenTheLogin() {
        FirstLaunchUserInfoStorage().saveFirstLaunch(true)

        assertEquals(GuideActivity::class.java.name, launch())
        assertEquals(UserLoginActivity::class.java.name, launch())
    }
}
