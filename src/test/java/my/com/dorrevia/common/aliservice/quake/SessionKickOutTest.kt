package my.com.dorrevia.common.aliservice.quake

import android.app.Activity
import my.com.dorrevia.ewallet.clearRegistry
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import gateway.GatewayServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.rpc.FundService
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.user.UserTestSetup
import my.com.dorrevia.user.view.UserLoginActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The server's kick-out, after the program's start: once the gateway has ended the
 * session, the next call of a listed operation comes back with status 2000; the RPC stack's
 * logout interceptor sends the logout link through the start's router, the session is cleared and
 * the user lands on the login screen with the suspended-session message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class SessionKickOutTest {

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

    /** The tests that follow begin logged out, with no PIN key of this gateway kept. */
    @After
    fun logOut() {
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
    }

    @Test
    fun anEndedSessionSendsTheUserToTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        gateway.store().addUser("60", "123456789", "123456", 5000)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        AblEncryptHelper.saveEncryptData("", "")
        assertTrue("login", UserTestSetup.login("60", "123456789", "123456"))
        val login = Hummingbird.provide(ILoginStorage::class.java)
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        gateway.store().closeSession(login.getSessionId())

        val call = runCatching { runBlocking { FundService(dispatcher = Dispatchers.Unconfined).walletBalanceCombineAsync() } }

        assertTrue(call.isFailure)
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(UserLoginActivity::class.java.name, next?.component?.className)
        assertTrue(next.getBooleanExtra("INTENT_LOGIN_SHOW_SUSPEND_BOOL", false))
        // The logout's listeners (the plugins', then the one that drops the cached login) run on the main loop.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(login.isLogin())
    }
}
