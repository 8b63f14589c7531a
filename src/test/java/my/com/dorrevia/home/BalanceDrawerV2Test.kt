package my.com.dorrevia.home

import android.content.ClipboardManager
import my.com.dorrevia.ewallet.clearRegistry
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
import gateway.Store
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.amcs.EyeStatus
import my.com.dorrevia.common.aliservice.amcs.HideBalanceAmcsCenter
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
import my.com.dorrevia.home.balancecombinev2.balance.ui.reload.ReloadDrawerPopupFragment
import my.com.dorrevia.home.dialogs.assets.viewmodel.DuitNowAccountIdViewModel
import my.com.dorrevia.home.ui.HomeListActivity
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
 * The balance drawer v2: with homepage_balance_drawer_v2_switch on, the home's balance tap
 * opens BalanceDrawerPopupFragment, whose eye loads ap.tngdwallet.balance.combine.v2 into the
 * drawer's view model. The switch is read once per process (BalanceCombineV2Config), so this class
 * runs in a sandbox of its own (its instrumentedPackages set it apart), standing for a fresh
 * process: the first read is this test's, after the gateway's config is fetched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class, instrumentedPackages = ["my.com.dorrevia.funding.balance.balanceconfig"])
class BalanceDrawerV2Test {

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

    /** With the v2 switch on, a user holding [cents] logs in and the home starts (its tabs taken off). */
    private fun homeOfANewUser(mobile: String, cents: Long): Pair<HomeListActivity, Store.User> {
        AliserviceOps.configs(gateway.store()).put(BalanceCombineV2Config.BALANCE_DRAWER_SWITCH, "ON")
        // Hide-balance on for all (the reload drawer refreshes only then); read again for this user.
        AliserviceOps.configs(gateway.store()).put("hide_balance_switch", "ON")
        fetchConfigs()
        HideBalanceAmcsCenter.logoutReset()
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        AblEncryptHelper.saveEncryptData("", "")
        val user = gateway.store().addUser("60", mobile, "123456", cents)
        assertTrue("login", UserTestSetup.login("60", mobile, "123456"))
        // The eye starts closed, with a refresh marked (MysHomeFragment.onFragmentResume).
        HideBalanceHelper.saveEyeStatus(EyeStatus.OFF)
        isRefreshBalance = true
        // The home's own tabs can't show here (HomeScreenTest), so they are taken off first.
        val controller = Robolectric.buildActivity(HomeListActivity::class.java).create()
        val home = controller.get()
        home.supportFragmentManager.run { executePendingTransactions(); beginTransaction().apply { fragments.forEach { remove(it) } }.commitNow() }
        controller.start()
        // The home's balance and reload taps take the v2 drawers when the switch reads on (MysHomeFragment).
        assertTrue(BalanceCombineV2Config.isBalanceCombineV2Enable)
        return home to user
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun withTheV2SwitchOnTheBalanceDrawerShowsTheUsersBalances() {
        val home = homeOfANewUser("123456785", 5000).first
        val drawer = BalanceDrawerPopupFragment()
        drawer.show(home.supportFragmentManager, BalanceDrawerPopupFragment.TAG)
        // The drawer's taps are throttled from boot (ThrottleClickImpl); the clock starts near 0 here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = ((drawer.requireView() as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode

        tagged(root, "totalBalance_Row")!!.config[SemanticsActions.OnClick].action!!.invoke()

        val state = ViewModelProvider(home)[HideBalanceViewModel::class.java].balanceCombineV2State
        UserTestSetup.awaitMain { state.value.eyeStatus == EyeStatus.ON }
        assertEquals("RM 50.00", state.value.balanceSpend.eWalletBalance)
        assertEquals("RM 0.00", state.value.balanceSpend.goPlusBalance)
        assertTrue(state.value.displayedTotalBalance.contains("50.00"))
    }

    /**
     * The reload tap of a user who needs eKYC takes the v2 reload drawer (MysHomeFragment.showReloadDrawer):
     * it shows the wallet balance the gateway holds and the user's DuitNow account number
     * (ap.tngdwallet.external.accountid.query), which its tap copies.
     */
    @Test
    fun theReloadDrawerShowsTheBalanceAndCopiesTheUsersDuitNowAccountNumber() {
        val (home, user) = homeOfANewUser("123456784", 7300)
        val drawer = ReloadDrawerPopupFragment()
        drawer.show(home.supportFragmentManager, ReloadDrawerPopupFragment.TAG)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val accountNo = user.loginId()
        val state = ViewModelProvider(home)[HideBalanceViewModel::class.java].reloadDrawerCombineV2State
        UserTestSetup.awaitMain { !state.value.isLoading && state.value.eWalletAmount == "RM 73.00" }
        val ids = ViewModelProvider(home)[DuitNowAccountIdViewModel::class.java].duitNowAccountId
        UserTestSetup.awaitMain { ids.value == accountNo }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = ((drawer.requireView() as ViewGroup).getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("RM 73.00", accountNo)))

        tagged(root, "ReloadDuitNowItem_Container")!!.config[SemanticsActions.OnClick].action!!.invoke()

        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip
        assertEquals(accountNo, clip?.getItemAt(0)?.text?.toString())
    }
}
