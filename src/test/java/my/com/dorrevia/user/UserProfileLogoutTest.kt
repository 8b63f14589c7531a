package my.com.dorrevia.user

import android.app.Activity
import gateway.GatewayServer
import java.lang.reflect.Proxy
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.model.LogoutExecutor
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.model.profileitem.LogoutManager
import my.com.dorrevia.user.router.LoginNavigator
import my.com.dorrevia.user.router.RegistrationMobileNavigator
import my.com.dorrevia.user.view.UserLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Logging out from the profile screen (its logout row's confirmation runs LogoutManager.performLogout):
 * the gateway closes the session, the phone forgets it, and the login screen opens in place of the profile.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfileLogoutTest {

    /** A navigator UserRouter delegates to but this job never calls. */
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
        gateway.store().addUser("60", "123456789", "123456", 0)
        assertTrue(UserJobs.login("60", "123456789", "123456"))
    }

    @After
    fun tearDown() {
        Hummingbird.unregister(ILoginNavigator::class.java)
            .unregister(IRegistrationMobileNavigator::class.java)
            .unregister(IRegistrationOtpNavigator::class.java)
            .unregister(ISelectNavigator::class.java)
        UserJobs.stop(gateway)
    }

    @Test
    fun logoutClosesTheSessionAndOpensTheLogin() {
        val session = Hummingbird.provide(ILoginStorage::class.java).getSessionId()
        assertNotNull(gateway.store().sessionUser(session))
        val profile = Robolectric.buildActivity(Activity::class.java).create().get()

        LogoutManager.performLogout(UserInfoStorage(), LogoutExecutor(), profile)

        UserJobs.awaitMain { gateway.store().sessionUser(session) == null }
        assertFalse(Hummingbird.provide(ILoginStorage::class.java).isLogin())
        assertEquals(UserLoginActivity::class.java.name, shadowOf(profile).nextStartedActivity?.component?.className)
        assertTrue(profile.isFinishing)
    }
}
