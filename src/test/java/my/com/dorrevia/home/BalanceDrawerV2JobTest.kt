package my.com.dorrevia.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.common.aliservice.amcs.setConfigUpdateListener
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.balance.HideBalanceHelper
import my.com.dorrevia.funding.balance.HideBalanceViewModel
import my.com.dorrevia.funding.balance.balanceconfig.BalanceCombineV2Config
import my.com.dorrevia.funding.balance.isRefreshBalance
import my.com.dorrevia.home.balancecombinev2.balance.ui.balance.BalanceDrawerPopupFragment
import my.com.dorrevia.home.ui.HomeListActivity
import my.com.dorrevia.user.UserJobs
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
 * Job 62, the balance drawer v2: with homepage_balance_drawer_v2_switch on, the home's balance tap
 * opens BalanceDrawerPopupFragment, whose eye loads ap.tngdwallet.balance.combine.v2 into the
 * drawer's view model. The switch is read once per process (BalanceCombineV2Config), so this class
 * runs in a sandbox of its own (its instrumentedPackages set it apart), standing for a fresh
 * process: the first read is this test's, after the gateway's config is fetched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class, instrumentedPackages = ["my.com.dorrevia.funding.balance.balanceconfig"])
class BalanceDrawerV2JobTest {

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
        }

        private fun clearRegistry() {
            listOf("mSingletons\$delegate", "mPrototypes\$delegate").forEach { name ->
                val field = Hummingbird::class.java.getDeclaredField(name).apply { isAccessible = true }
                ((field.get(Hummingbird) as Lazy<*>).value as MutableMap<*, *>).clear()
            }
        }
    }

    @After
    fun logOut() {
        clearRegistry()
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
        TngdMemoryCache.clear()
    }

    /** The config center fetches what the gateway publishes (as the splash's initConfig does). */
    private fun fetchConfigs() {
        val done = CountDownLatch(1)
        var ok = false
        setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) {
                ok = true
                done.countDown()
            }

            override fun onConfigUpdateFailed(namespace: String?, reason: String?) {
                done.countDown()
            }
        })
        AMCSConfigCenter.refreshAMCSConfig()
        assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        assertTrue("configs", ok)
    }

    private fun tagged(node: SemanticsNode, tag: String): SemanticsNode? =
        if (node.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag) node
        else node.children.firstNotNullOfOrNull { tagged(it, tag) }

    @Test
    fun withTheV2SwitchOnTheBalanceDrawerShowsTheUsersBalances() {
        AliserviceOps.configs(gateway.store()).put(BalanceCombineV2Config.BALANCE_DRAWER_SWITCH, "ON")
        fetchConfigs()
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        AblEncryptHelper.saveEncryptData("", "")
        gateway.store().addUser("60", "123456785", "123456", 5000)
        assertTrue("login", UserJobs.login("60", "123456785", "123456"))
        // The eye starts closed, with a refresh marked (MysHomeFragment.onFragmentResume).
        HideBalanceHelper.saveEyeStatus(EyeStatus.OFF)
        isRefreshBalance = true
        // The home's own tabs can't show here (HomeScreenJobsTest), so they are taken off first.
        val controller = Robolectric.buildActivity(HomeListActivity::class.java).create()
        val home = controller.get()
        home.supportFragmentManager.run { executePendingTransactions(); beginTransaction().apply { fragments.forEach { remove(it) } }.commitNow() }
        controller.start()
        // The home's balance tap takes the v2 drawer when the switch reads on (MysHomeFragment).
        assertTrue(BalanceCombineV2Config.isBalanceCombineV2Enable)
        val drawer = BalanceDrawerPopupFragment()
        drawer.show(home.supportFragmentManager, BalanceDrawerPopupFragment.TAG)
        // The drawer's taps are throttled from boot (ThrottleClickImpl); the clock starts near 0 here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = ((drawer.requireView() as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode

        tagged(root, "totalBalance_Row")!!.config[SemanticsActions.OnClick].action!!.invoke()

        val state = ViewModelProvider(home)[HideBalanceViewModel::class.java].balanceCombineV2State
        UserJobs.awaitMain { state.value.eyeStatus == EyeStatus.ON }
        assertEquals("RM 50.00", state.value.balanceSpend.eWalletBalance)
        assertEquals("RM 0.00", state.value.balanceSpend.goPlusBalance)
        assertTrue(state.value.displayedTotalBalance.contains("50.00"))
    }
}
