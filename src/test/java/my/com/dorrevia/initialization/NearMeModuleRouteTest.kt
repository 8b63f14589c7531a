package my.com.dorrevia.initialization

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.ActivityStackManager
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearMicroApps
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.funding.ComposeNodes
import my.com.dorrevia.initialization.data.dto.LocationInfo
import my.com.dorrevia.initialization.data.dto.ModuleConfig
import my.com.dorrevia.initialization.data.repository.pageconfig.LandingPageConfigParser
import my.com.dorrevia.initialization.data.source.local.ModuleConfigDataStore
import my.com.dorrevia.member.LoginStateManager
import my.com.dorrevia.near_me.api.INMNavigation
import my.com.dorrevia.near_me.ui.NearMeActivity
import my.com.dorrevia.payment.api.bean.PaySuccess
import my.com.dorrevia.payment.nearme.NearMeSuccessResultActivity
import my.com.dorrevia.user.UserTestSetup
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The near-me module as the program reaches it: the near-me link (MerchantNearMeMicroApp, near-me and its second
 * version switched on, from an open wallet screen) goes through the near-me navigation the DI graph
 * wraps in the module check. The module config is the bundled one (config/module_config.json) until
 * a fetched one is stored: the fetch (/nm/v1/moduleVersion/resolve over ApiSix) builds its path,
 * headers and signature of hidden strings, so it is stored here as its answer would be. Then the
 * near-me pages it leads to: Explore and the near-me payment's success page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class NearMeModuleRouteTest {

    companion object {
        private lateinit var gateway: GatewayServer

        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            clearMicroApps()
            gateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            gateway.close()
            clearRegistry()
            clearMicroApps()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val store = ModuleConfigDataStore(app)
    private lateinit var screen: FragmentActivity
    private val pages = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun logInWithNearMeOn() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        AblEncryptHelper.saveEncryptData("", "")
        // The login's module init (NearMePlugin.onLogin) runs only for a user other than the
        // process's last one: the last one is forgotten, so it runs in every test.
        LoginStateManager::class.java.getDeclaredField("currentUserId").apply { isAccessible = true }.set(LoginStateManager, null)
        if (gateway.store().findUser("60", "123456789") == null) gateway.store().addUser("60", "123456789", "123456", 0)
        assertTrue("login", UserTestSetup.login("60", "123456789", "123456"))
        val configs = AliserviceOps.configs(gateway.store())
        configs.put("merchant_near_me", "ON").put("nearme_version_2_switch", "ON")
        val fetched = CountDownLatch(1)
        AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) = fetched.countDown()
            override fun onConfigUpdateFailed(namespace: String?, reason: String?) = fetched.countDown()
        })
        AMCSConfigCenter.refreshAMCSConfig()
        assertTrue(fetched.await(15, TimeUnit.SECONDS))
        screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Each wallet screen (BaseActivity) joins the stack as it is created.
        ActivityStackManager.getInstance().addActivity(screen)
        // That init copies the bundled config into the store in the background; a test's own
        // config is written after it, as a fetched one would be, and not overwritten by it.
        val deadline = System.currentTimeMillis() + 15_000
        while (!runBlocking { store.hasModuleConfig().first() }) {
            assertTrue("the login's module init stored no config", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @After
    fun tearDown() {
        // The near-me pages are closed and their last frames run, so no animation outlives the test.
        pages.forEach { it.destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        ShadowChoreographer.setPaused(false)
        ActivityStackManager.getInstance().removeActivity(screen)
        configsOff()
        runBlocking { store.clearModuleConfig() }
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
        clearRegistry()
        clearMicroApps()
    }

    private fun configsOff() {
        AliserviceOps.configs(gateway.store()).apply { remove("merchant_near_me"); remove("nearme_version_2_switch") }
    }

    @Test
    fun withTheBundledModuleConfigTheNearMeLinkOpensNearMeOnItsPage() {
        URIDispatcherImp.dispatchURI(screen, "tngdwallet://client/dl/nearme/explore")

        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(NearMeActivity::class.java.name, opened.component?.className)
        assertEquals("explore", opened.getStringExtra("page"))
    }

    /** Runs the main looper, frames included, until [done] or 20 s pass. */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        assertTrue("not reached in time", done())
    }

    private fun nodes(page: Activity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val root = (page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ViewGroup)?.getChildAt(0) as? RootForTest
        return root?.let { all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    }

    private fun described(page: Activity, description: String) =
        nodes(page).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }

    /**
     * Explore asks for the location permission; once given, the location entry shows in its
     * header, and its search bar (a tngdnm link) opens near me's search page.
     */
    @Test
    fun exploreShowsTheLocationEntryOnceLocationIsAllowedAndItsSearchBarOpensSearch() {
        // The landing page's config (its tabs and search bar) as the module config's LANDING_PAGE
        // download leaves it; the bundled module config names no page config to fetch here.
        File(app.filesDir, LandingPageConfigParser.FINE_PATH).apply { parentFile!!.mkdirs() }.writeText(
            """{"version": "1", "data": [
                {"type": "navigationBottom", "data": {"items": [{"itemId": "nav_explore", "label": "Explore"}]}},
                {"type": "searchBar", "data": {"placeholders": ["Search kopi"], "deeplink": "tngdnm://dl/searchMetaData"}}
            ]}"""
        )
        URIDispatcherImp.dispatchURI(screen, "tngdwallet://client/dl/nearme/explore")
        // Its skeletons shimmer forever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val explore = Robolectric.buildActivity(NearMeActivity::class.java, shadowOf(screen).nextStartedActivity)
            .also { pages.add(it) }.setup().get()
        val asked = shadowOf(explore).lastRequestedPermission
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())
        await { described(explore, "Back") != null }
        assertNull(described(explore, "Location entry icon"))

        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        explore.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        await { described(explore, "Location entry icon") != null }
        val hint = nodes(explore).first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Search kopi" } == true }
        ComposeNodes.tap(explore, hint)

        val search = shadowOf(explore).nextStartedActivity
        assertEquals(NearMeActivity::class.java.name, search.component?.className)
        assertEquals("searchMetaData", search.getStringExtra(INMNavigation.PAGE_PARAM))
        assertEquals("Search kopi", search.getBundleExtra(INMNavigation.EXTRA_BUNDLE)!!.getString("hintString"))
    }

    /** Done on the near-me payment success page leads to the bought voucher's order. */
    @Test
    fun doneOnTheNearMePaymentSuccessPageOpensTheVouchersOrder() {
        NearMeSuccessResultActivity.startSuccessResultActivity(screen, PaySuccess(voucherOrderId = "V-1"))
        val success = Robolectric.buildActivity(NearMeSuccessResultActivity::class.java, shadowOf(screen).nextStartedActivity)
            .also { pages.add(it) }.setup().get()

        success.findViewById<View>(my.com.dorrevia.payment.R.id.ftv_done).performClick()

        val order = shadowOf(success).nextStartedActivity
        assertEquals(NearMeActivity::class.java.name, order.component?.className)
        assertEquals("orderDetail", order.getStringExtra(INMNavigation.PAGE_PARAM))
        assertEquals("V-1", order.getBundleExtra(INMNavigation.EXTRA_BUNDLE)!!.getString(INMNavigation.EXTRA_BUNDLE_PARAM_ORDER_ID))
        assertTrue(success.isFinishing)
    }

    @Test
    fun aStoredConfigNeedingANewerModuleOpensTheUpdatePromptInstead() {
        runBlocking { store.saveModuleConfig(ModuleConfig(emptyList(), LocationInfo(), "15", "28", "102")) }

        URIDispatcherImp.dispatchURI(screen, "tngdwallet://client/dl/nearme/shops")

        // The prompt is the one screen started: near me stays closed.
        assertEquals(UpdateAppActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
