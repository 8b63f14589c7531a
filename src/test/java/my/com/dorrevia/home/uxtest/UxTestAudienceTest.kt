package my.com.dorrevia.home.uxtest

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModelProvider
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import gateway.AliserviceOps
import gateway.GatewayServer
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.amcs.setConfigUpdateListener
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.home.ui.HomeListActivity
import my.com.dorrevia.home.viewmodel.HomeListActivityViewModel
import my.com.dorrevia.promo.ct.GlobalCleverTapDisplayUnitListener
import my.com.dorrevia.user.UserTestSetup
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowSystemClock

/**
 * The UX tests: the audiences CleverTap pushes as display units reach the home through the
 * observers the home plugin adds to the global display-unit listener at start. The UX-test switch
 * and config are read once per process (UxTestAmcsCenter), so this class runs in a sandbox of its
 * own (its instrumentedPackages set it apart), standing for a fresh process whose first read comes
 * after the gateway's config is fetched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class, instrumentedPackages = ["my.com.dorrevia.home.uxtest"])
class UxTestAudienceTest {

    companion object {
        private lateinit var gateway: GatewayServer
        private var logins = 0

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

        /** One CleverTap experiment on the audience key home_ux_test: AUD_B sees the services first. */
        private const val CONFIG = """{"defaultComponents":["SECTION_BIG3_BANNER"],"experiments":[{"id":"EXP_HOME_LAYOUT",
            "status":"ACTIVE","audienceKey":"home_ux_test","audienceSource":"CLEVERTAP","audienceCacheExpirySeconds":86400,
            "assignments":[{"audienceId":"AUD_A","variantId":"control"},{"audienceId":"AUD_B","variantId":"services_first"}],
            "variants":[{"id":"control","components":["SECTION_BIG3_BANNER"]},
            {"id":"services_first","components":["SECTION_SERVICES_FIRST"]}]}]}"""
    }

    /** The UX test published and fetched, then a user logs in (the audiences are kept per account). */
    @Before
    fun publishTheUxTestAndLogIn() {
        AliserviceOps.configs(gateway.store()).put("HOMEPAGE_UX_TEST_SWITCH", "ON").put("HOMEPAGE_UX_TEST_CONFIG", CONFIG)
        val done = CountDownLatch(1)
        var ok = false
        setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) {
                ok = true
                done.countDown()
            }

            override fun onConfigUpdateFailed(namespace: String?, reason: String?) = done.countDown()
        })
        AMCSConfigCenter.refreshAMCSConfig()
        assertTrue("configs", done.await(15, TimeUnit.SECONDS) && ok)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        AblEncryptHelper.saveEncryptData("", "")
        val phone = "12345677${++logins}"
        gateway.store().addUser("60", phone, "123456", 5000)
        assertTrue("login", UserTestSetup.login("60", phone, "123456"))
    }

    @After
    fun logOut() {
        clearRegistry()
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
        TngdMemoryCache.clear()
    }

    /** A unit as the CleverTap SDK hands its listener: parsed from the JSON it receives, extras in custom_kv. */
    private fun pushUnit(id: String, extras: Map<String, String>) {
        val unit = CleverTapDisplayUnit.toDisplayUnit(
            JSONObject().put("wzrk_id", id).put("type", "custom-key-value").put("custom_kv", JSONObject(extras))
        )
        GlobalCleverTapDisplayUnitListener.onDisplayUnitsLoaded(arrayListOf(unit))
    }

    @Test
    fun aCleverTapAudiencePushPutsTheUserInItsVariantOfTheHome() {
        // No audience yet: the config's default sections.
        assertEquals(setOf("SECTION_BIG3_BANNER"), UxTestManager().init())
        // The audience is cached once the last save (none: time 0) is a day old; Robolectric's wall
        // clock starts near 0, a device's decades past it.
        ShadowSystemClock.advanceBy(Duration.ofDays(2))

        pushUnit("1_1", mapOf("display_area" to "home_ux_test", "audienceId" to "AUD_B"))

        assertEquals(setOf("SECTION_SERVICES_FIRST"), UxTestManager().init())
    }

    @Test
    fun aUserProfilePushMarksTheUserAsAnAsapAudienceForTheHome() {
        val home = ViewModelProvider(Robolectric.buildActivity(HomeListActivity::class.java).create().get())[HomeListActivityViewModel::class.java]
        assertFalse(home.isAsapBanner())

        pushUnit("2_1", mapOf("operationType" to "getUserProfile", "homepageUXTestAudiences" to "ASAP"))

        assertTrue(home.isAsapBanner())
    }

    @Test
    fun anObserverThatUnregistersOnItsDeliveryLeavesTheNextObserverItsUnits() {
        val received = mutableListOf<String>()
        GlobalCleverTapDisplayUnitListener.addObserver(object : GlobalCleverTapDisplayUnitListener.Observer {
            override val observeOnce = false
            override fun filter(unit: CleverTapDisplayUnit) = true
            override fun onDisplayUnitsReceived(units: List<CleverTapDisplayUnit>) =
                GlobalCleverTapDisplayUnitListener.removeObserver(this)
        })
        GlobalCleverTapDisplayUnitListener.addObserver(object : GlobalCleverTapDisplayUnitListener.Observer {
            override val observeOnce = false
            override fun filter(unit: CleverTapDisplayUnit) = true
            override fun onDisplayUnitsReceived(units: List<CleverTapDisplayUnit>) {
                received += units.map { it.unitID }
            }
        })

        pushUnit("3_1", mapOf("display_area" to "promo_banner"))

        assertEquals(listOf("3_1"), received)
    }
}
