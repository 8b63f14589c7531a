package my.com.dorrevia.ewallet.router

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.urls.CdpActionType
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.internal.encrypt.AblEncryptHelper
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.view.contingency.SingleButtonImgActivity
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeActivity
import my.com.dorrevia.funding.transfers.duitnow.DuitNowShareActivity
import my.com.dorrevia.home.ui.HomeListActivity
import my.com.dorrevia.home.ui.LinkAppStoreServiceActivity
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.transportation.pnpl.presentation.SosBalanceActivity
import my.com.dorrevia.transportation.rfid.ui.list.RfidListActivity
import my.com.dorrevia.user.UserJobs
import my.com.dorrevia.user.view.ChangeMobileDLActivity
import my.com.dorrevia.user.view.RetrieveAccountMobileActivity
import my.com.dorrevia.user.view.UserLinkDeviceActivity
import my.com.dorrevia.user.view.UserLinkDeviceNowActivity
import my.com.dorrevia.user.view.UserLoginActivity
import my.com.dorrevia.user.view.UserProfileActivity
import my.com.dorrevia.user.view.UserRegistrationMobileActivity
import my.com.dorrevia.user.view.UserSecureTapApprovalActivity
import my.com.dorrevia.user.view.UserSqVerifyActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/**
 * The route table (app_minify.json) as the program's start registers it (HiltApp: the plugins, then
 * DeeplinkInitializer with the home as default app), logged in on the stand-in gateway: each link
 * of a route no other test opens through the dispatcher opens its screen or page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class RouteTableTest {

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

    @Before
    fun logIn() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        AblEncryptHelper.saveEncryptData("", "")
        if (gateway.store().findUser("60", "123456789") == null) gateway.store().addUser("60", "123456789", "123456", 0)
        assertTrue("login", UserJobs.login("60", "123456789", "123456"))
    }

    /** The next test's start registers its own plugins; it begins logged out, with no PIN key of this gateway. */
    @After
    fun logOut() {
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
        clearRegistry()
    }

    /** Runs the main looper until [done] or 20 s pass. */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Opens [link] from a fresh screen; the screen it starts (waiting for one started after an answer), or null. */
    private fun screenOpenedBy(link: String): String? {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        URIDispatcherImp.dispatchURI(from, link)
        awaitMain { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity?.component?.className
    }

    /** Opens [link]; the page it opens in the container, or null. */
    private fun pageOpenedBy(link: String): String? {
        val before = PelnevanManager.getOpenPages().size
        URIDispatcherImp.dispatchURI(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), link)
        awaitMain { PelnevanManager.getOpenPages().size > before }
        return PelnevanManager.getOpenPages().takeIf { it.size > before }?.last()
    }

    @Test
    fun theNativeRoutesOpenTheirScreens() {
        mapOf(
            "home/main" to HomeListActivity::class.java,
            "reload" to AddMoneyHomeActivity::class.java,
            "profile/main" to UserProfileActivity::class.java,
            "securetap/approve?mfaReqId=r1" to UserSecureTapApprovalActivity::class.java,
            "sosbalance/main" to SosBalanceActivity::class.java,
            "rfid/main" to RfidListActivity::class.java,
            "callNativeBridge/home" to HomeListActivity::class.java,
            "appmarket/main" to LinkAppStoreServiceActivity::class.java,
            "linkdevice/main" to UserLinkDeviceActivity::class.java,
            "linkdevice/main?screen=POPUP" to UserLinkDeviceNowActivity::class.java,
            "editprofile/main" to UserSqVerifyActivity::class.java,
            "changephone/main" to ChangeMobileDLActivity::class.java,
            "forgotpin/main" to UserRegistrationMobileActivity::class.java,
            "retrieveaccount/main" to RetrieveAccountMobileActivity::class.java,
            "duitnow/ptaSteps" to DuitNowShareActivity::class.java,
            // A user who is no Malaysian e-KYC'd trader gets the seller programme's notice page.
            "biztrader/main" to SingleButtonImgActivity::class.java,
        ).forEach { (route, screen) ->
            assertEquals(route, screen.name, screenOpenedBy("tngdwallet://client/dl/$route"))
        }
    }

    @Test
    fun theH5RoutesOpenTheirPages() {
        val config = ClientHelper.tngBuildConfig
        mapOf(
            "flight/main" to config.flightUrl,
            "cardmatch/main" to CdpActionType.cardMatchUrl,
            "goalhunter/main" to CdpActionType.goalHunterUrl,
            "mbg/main" to CdpActionType.eKycUrl,
            "paydirect/main" to config.webBaseUrl + "promotion/pay_direct.html#",
            "reward_link/main?a=A1&v=2" to config.webBaseUrl + "s/loyalty/index.html?a=A1&v=2#/cms-reward-link",
            // The merchant registration mini program, by its id.
            "merchantminiprogram/registerMerchantApp" to config.merchantToRegisterId,
        ).forEach { (route, page) ->
            assertEquals(route, page, pageOpenedBy("tngdwallet://client/dl/$route"))
        }
        val parking = pageOpenedBy("tngdwallet://client/dl/parking/main").orEmpty()
        assertTrue(parking, parking.startsWith(config.urlParking + "?parking-session="))
    }

    /** The family wallet and GO credit routes open nothing until their remote switches let the user in. */
    @Test
    fun theSwitchedRoutesOpenTheirPagesOnlyOnceSwitchedOn() {
        val pages = PelnevanManager.getOpenPages().size
        URIDispatcherImp.dispatchURI(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), "tngdwallet://client/dl/familywallet/main")
        URIDispatcherImp.dispatchURI(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), "tngdwallet://client/dl/gocredit/main")
        assertEquals(pages, PelnevanManager.getOpenPages().size)

        val configs = AliserviceOps.configs(gateway.store())
        configs.put("family_wallet_dashboard_switch", "ON").put("in-app-services-gokredit", "ON")
        try {
            val fetched = CountDownLatch(1)
            AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
                override fun onConfigUpdateSuccess(version: Long) = fetched.countDown()
                override fun onConfigUpdateFailed(namespace: String?, reason: String?) = fetched.countDown()
            })
            AMCSConfigCenter.refreshAMCSConfig()
            assertTrue(fetched.await(15, TimeUnit.SECONDS))

            assertEquals(AppUrls.FAMILY_WALLET_URL, pageOpenedBy("tngdwallet://client/dl/familywallet/main"))
            assertEquals(AppUrls.GO_CREDIT_URL + "?from=home", pageOpenedBy("tngdwallet://client/dl/gocredit/main"))
        } finally {
            configs.remove("family_wallet_dashboard_switch")
            configs.remove("in-app-services-gokredit")
        }
    }

    /** The two micro apps out of the build (qrpay, usermigration): their ids fall to the default app, the home. */
    @Test
    fun anIdWithNoBuiltMicroAppOpensTheHome() {
        assertEquals(HomeListActivity::class.java.name, screenOpenedBy("tngdwallet://client/dl/qrpay/main"))
    }

    @Test
    fun theLogoutLinkOpensTheLoginScreenWithTheSessionEndedNotice() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        URIDispatcherImp.dispatchURI(from, "tngdwallet://client/dl/logout/main")
        UserJobs.awaitMain { shadowOf(from).peekNextStartedActivity() != null }

        val login = shadowOf(from).nextStartedActivity
        assertEquals(UserLoginActivity::class.java.name, login.component?.className)
        assertTrue(login.getBooleanExtra("INTENT_LOGIN_SHOW_SUSPEND_BOOL", false))
    }
}
