package my.com.dorrevia.user

import android.app.Activity
import gateway.GatewayServer
import java.lang.reflect.Proxy
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.user.model.FirstLaunchUserInfoStorage
import my.com.dorrevia.user.router.LoginNavigator
import my.com.dorrevia.user.router.RegistrationMobileNavigator
import my.com.dorrevia.user.router.UserRouter
import my.com.dorrevia.user.view.GuideActivity
import my.com.dorrevia.user.view.UserLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The program's first screen with no session: SplashActivity asks FirstLaunchUserInfoStorage
 * whether this is a new install, opens the guide through UserRouter or else the login screen
 * through ILoginNavigator, and marks the first launch done.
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

    /** SplashActivity's branch for a start with no session. */
    private fun start(splash: Activity, storage: FirstLaunchUserInfoStorage): String? {
        if (storage.isFirstLaunch(true)) {
            UserRouter.navigateToGuide(splash)
        } else {
            Hummingbird.provide(ILoginNavigator::class.java).navigateToLogin(splash, true)
        }
        storage.saveFirstLaunch(false)
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun aNewInstallOpensTheGuideOnceThenTheLogin() {
        val splash = Robolectric.buildActivity(Activity::class.java).create().get()
        val storage = FirstLaunchUserInfoStorage()
        storage.saveFirstLaunch(true)

        assertEquals(GuideActivity::class.java.name, start(splash, storage))
        assertEquals(UserLoginActivity::class.java.name, start(splash, storage))
    }
}
