package my.com.dorrevia.ewallet

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import gateway.GatewayServer
import model.HomeBean
import my.com.dorrevia.common.aliservice.amcs.Source
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.ewallet.ui.SplashActivity
import my.com.dorrevia.home.ui.HomeListActivity
import my.com.dorrevia.home.viewmodel.HomeBalanceViewModel
import my.com.dorrevia.user.UserTestSetup
import org.junit.After
import org.junit.AfterClass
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * After logging in, the program's start opens the home screen, and the home screen's
 * balance model loads the wallet balance the gateway holds for the user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class HomeBalanceStartTest {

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

    /** The tests that follow begin logged out, with no PIN key of this gateway kept. */
    @After
    fun logOut() {
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
    }

    @Test
    fun afterLoginTheHomeScreenShowsTheGatewayBalance() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is HiltApp)
        val user = gateway.store().addUser("60", "123456789", "123456", 12345)
        // The device is online: the RPC stack checks the active network's internet capability first.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // A PIN key kept from an earlier gateway would not open on this one.
        AblEncryptHelper.saveEncryptData("", "")
        assertTrue("login", UserTestSetup.login("60", "123456789", "123456"))
        // A reload after the login: the home screen shows what the gateway holds now, not the login's copy.
        gateway.store().post(user, 1000, "RELOAD", "reload")

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(launcher)).setup().get()
        UserTestSetup.awaitMain { shadowOf(splash).peekNextStartedActivity() != null }
        val homeIntent = shadowOf(splash).nextStartedActivity
        assertEquals(HomeListActivity::class.java.name, homeIntent.component?.className)

        // The home screen's header can't be inflated here: its RefreshLoading parses its default text
        // colour from a hidden string, which stays undecoded. The home screen's own balance model,
        // from the screen's view-model factory, is what its header shows.
        val home = Robolectric.buildActivity(HomeListActivity::class.java, homeIntent).create().get()
        val balance = ViewModelProvider(home)[HomeBalanceViewModel::class.java]
        var shown: HomeBean? = null
        val watcher = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        balance.observeHomeBean(watcher) { shown = it }
        balance.getData(Source.HOME)
        UserTestSetup.awaitMain { shown != null }
        assertEquals("133.45", shown?.walletAmount?.amount)
    }
}
