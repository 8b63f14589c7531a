package my.com.dorrevia.ewallet.router

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.FragmentActivity
import app.urls.CdpActionType
import com.alibaba.fastjson.JSONObject
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.EwalletOps
import gateway.GatewayServer
import gateway.UserOps
import java.time.Duration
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
import my.com.dorrevia.ewallet.clearMicroApps
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeActivity
import my.com.dorrevia.funding.transfers.duitnow.DuitNowShareActivity
import my.com.dorrevia.home.ekyc.KycHomepagePopUpManager
import my.com.dorrevia.home.ui.HomeListActivity
import my.com.dorrevia.home.ui.LinkAppStoreServiceActivity
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.member.UserAuthMethodManager
import my.com.dorrevia.plugin_search.api.ISearchNavigation
import my.com.dorrevia.search.SearchActivity
import my.com.dorrevia.search.SearchViewModel
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.transportation.pnpl.presentation.SosBalanceActivity
import my.com.dorrevia.transportation.rfid.ui.list.RfidListActivity
import my.com.dorrevia.user.UserTestSetup
import my.com.dorrevia.user.model.UserInfoStorage
import my.com.dorrevia.user.view.ChangeMobileDLActivity
import my.com.dorrevia.user.view.RetrieveAccountMobileActivity
import my.com.dorrevia.user.view.UserEnableDeviceBiometricActivity
import my.com.dorrevia.user.view.UserLinkDeviceActivity
import my.com.dorrevia.user.view.UserLinkDeviceNowActivity
import my.com.dorrevia.user.view.UserLoginActivity
import my.com.dorrevia.user.view.UserOtpVerificationActivity
import my.com.dorrevia.user.view.UserProfileActivity
import my.com.dorrevia.user.view.UserRegistrationMobileActivity
import my.com.dorrevia.user.view.UserSecureTapApprovalActivity
import my.com.dorrevia.user.view.UserSqVerifyActivity
import my.com.dorrevia.user.view.isEnableDeviceBiometricPopUpDisplayed
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/**
 * The route table (app_minify.json) as the program's start registers it (HiltApp: the plugins, then
 * DeeplinkInitializer with the home as default app), logged in on the stand-in gateway: each link
 * of a route no other test opens through the dispatcher opens its screen or page. The parking and
 * paydirect routes are left out: their navigators read their page's address once in the process,
 * under whichever class's start came first.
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

    @Before
    fun logIn() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        AblEncryptHelper.saveEncryptData("", "")
        if (gateway.store().findUser("60", "123456789") == null) gateway.store().addUser("60", "123456789", "123456", 0)
        assertTrue("login", UserTestSetup.login("60", "123456789", "123456"))
    }

    /** The next test's start registers its own plugins; it begins logged out, with no PIN key of this gateway. */
    @After
    fun logOut() {
        SecurityStoreProvider().putBoolean("isAutoLogin", false)
        AblEncryptHelper.saveEncryptData("", "")
        clearRegistry()
        clearMicroApps()
    }

    /** Runs the main looper until [done] or 20 s pass. */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Opens [link] from a fresh screen; the intent of the screen it starts (waiting for one started after an answer), or null. */
    private fun startedBy(link: String): Intent? {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        URIDispatcherImp.dispatchURI(from, link)
        awaitMain { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    private fun screenOpenedBy(link: String): String? = startedBy(link)?.component?.className

    /** Fetches the remote config the gateway holds now; the version the app got, or -1. */
    private fun refreshConfigs(): Long {
        val done = CountDownLatch(1)
        var held = -1L
        AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) { held = version; done.countDown() }
            override fun onConfigUpdateFailed(namespace: String?, reason: String?) = done.countDown()
        })
        AMCSConfigCenter.refreshAMCSConfig()
        assertTrue("no config reply", done.await(20, TimeUnit.SECONDS))
        return held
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
            "reward_link/main?a=A1&v=2" to config.webBaseUrl + "s/loyalty/index.html?a=A1&v=2#/cms-reward-link",
            // The merchant registration mini program, by its id.
            "merchantminiprogram/registerMerchantApp" to config.merchantToRegisterId,
        ).forEach { (route, page) ->
            assertEquals(route, page, pageOpenedBy("tngdwallet://client/dl/$route"))
        }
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
            while (refreshConfigs() != configs.version()) Unit

            assertEquals(AppUrls.FAMILY_WALLET_URL, pageOpenedBy("tngdwallet://client/dl/familywallet/main"))
            assertEquals(AppUrls.GO_CREDIT_URL + "?from=home", pageOpenedBy("tngdwallet://client/dl/gocredit/main"))
        } finally {
            configs.remove("family_wallet_dashboard_switch")
            configs.remove("in-app-services-gokredit")
            refreshConfigs()
        }
    }

    /**
     * The e-KYC-checked mini-program routes (mpEkycCheck, goinvest) open their mini program, with the link's other
     * parameters, once the gateway answers that the user's e-KYC and due diligence are done; goinvest opens nothing
     * while its home service is switched off for the user.
     */
    @Test
    fun theEkycCheckedRoutesOpenTheirMiniProgramsForAVerifiedUser() {
        gateway.store().findUser("60", "123456789")!!.apply { occupationType = "EMPLOYED"; natureOfBusiness = "RETAIL" }
        val configs = AliserviceOps.configs(gateway.store())
        configs.put("HOMEPAGE_GOINVEST_DISABLE_SWITCH", JSONObject().fluentPut("value", "ON"))
        try {
            while (refreshConfigs() != configs.version()) Unit
            val pages = PelnevanManager.getOpenPages().size
            URIDispatcherImp.dispatchURI(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), "tngdwallet://client/dl/goinvest")
            assertEquals("mini://platformapi/startapp?_ariver_appid=2102000024800001&query=channel%3Dbanner",
                pageOpenedBy("tngdwallet://client/dl/mpEkycCheck?mpid=2102000024800001&channel=banner"))
            assertEquals(pages + 1, PelnevanManager.getOpenPages().size)
        } finally {
            configs.remove("HOMEPAGE_GOINVEST_DISABLE_SWITCH")
            refreshConfigs()
        }
        assertEquals("mini://platformapi/startapp?_ariver_appid=2171020119246776", pageOpenedBy("tngdwallet://client/dl/goinvest"))
    }

    /** The OTP link (its parameters those of the OTP request) has the code sent, then opens the code's screen with its token. */
    @Test
    fun theOtpLinkSendsTheCodeThenOpensTheVerificationScreen() {
        val otp = startedBy("tngdwallet://client/dl/otp/main?INTENT_PURPOSE=INTENT_FORGOT_PIN&PHONE_CODE=60&PHONE_NUMBER=123456789")

        assertEquals(UserOtpVerificationActivity::class.java.name, otp?.component?.className)
        assertEquals("INTENT_FORGOT_PIN", otp?.getStringExtra("INTENT_PURPOSE"))
        assertTrue(otp?.getStringExtra("TOKEN_ID").orEmpty().isNotEmpty())
        assertNotNull(UserOps.lastOtp(gateway.store(), "60", "123456789"))
    }

    /** The merchant route asks for the user's merchant session: registration's mini program until the user is a merchant, then the merchant's. */
    @Test
    fun theMerchantRouteOpensTheMiniProgramOfTheUsersMerchantSession() {
        val config = ClientHelper.tngBuildConfig
        val merchantPages = listOf(config.merchantToRegisterId, config.merchantId)
        merchantPages.forEach(PelnevanManager::closeMiniProgram)
        try {
            assertEquals(config.merchantToRegisterId, pageOpenedBy("tngdwallet://client/dl/merchantminiprogram/main"))
            EwalletOps.onboardMerchant(gateway.store(), gateway.store().findUser("60", "123456789")!!, "Kedai Runcit")
            assertEquals(config.merchantId, pageOpenedBy("tngdwallet://client/dl/merchantminiprogram/main"))
        } finally {
            merchantPages.forEach(PelnevanManager::closeMiniProgram)
        }
    }

    /** The register link opens nothing for a logged-in user; once the user is logged out it opens registration in a new task. */
    @Test
    fun theRegisterLinkOpensRegistrationOnlyWhenLoggedOut() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        URIDispatcherImp.dispatchURI(from, RegisterMicroApp.REGISTRATION_URL)
        assertNull(shadowOf(from).peekNextStartedActivity())

        UserInfoStorage().logout()
        val registration = startedBy(RegisterMicroApp.REGISTRATION_URL)

        assertEquals(UserRegistrationMobileActivity::class.java.name, registration?.component?.className)
        assertEquals("INTENT_REGISTRATION", registration?.getStringExtra("INTENT_PURPOSE"))
        assertTrue(registration!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /**
     * The device-bio link (from the settings) asks the gateway for the user's auth methods, then opens the enabling
     * screen for its auth group, once the device-bio switch is on and the device has a biometric sensor (none enrolled:
     * an enrolled one would have its key probed in the Android keystore, which the JVM lacks).
     */
    @Test
    fun theDeviceBioLinkOpensTheEnablingScreenOnceSwitchedOn() {
        val biometrics = Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java))
        biometrics.setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) // the shadow answers a non-authenticator type as is
        val configs = AliserviceOps.configs(gateway.store())
        configs.put("DEVICE_BIO_SWITCH", "ON")
        try {
            while (refreshConfigs() != configs.version()) Unit
            val bio = startedBy("tngdwallet://client/dl/enabledevicebio?isSettingEntryPoint=true&authgroup=APP_LAUNCH")

            assertEquals(UserEnableDeviceBiometricActivity::class.java.name, bio?.component?.className)
            assertEquals(arrayListOf("APP_LAUNCH"), bio?.getStringArrayListExtra("INTENT_AUTH_GROUP_FOR_ENABLE_DEVICE_BIO"))
        } finally {
            ShadowBiometricManager.reset()
            isEnableDeviceBiometricPopUpDisplayed().set(false)
            UserAuthMethodManager.clearUserAuthMethodInfo()
            configs.remove("DEVICE_BIO_SWITCH")
            refreshConfigs()
        }
    }

    /** The universal search link opens search on the link's query; input typed past the limit is refused with the limit's toast. */
    @Test
    fun theSearchLinkOpensSearchWhichRefusesOverlongInput() {
        val search = startedBy("tngdwallet://client/dl/universalsearch/main?query=kopi")
        assertEquals(SearchActivity::class.java.name, search?.component?.className)
        assertEquals("kopi", search!!.getBundleExtra(ISearchNavigation.EXTRA_BUNDLE)?.getString(SearchActivity.EXTRA_QUERY))

        val page = Robolectric.buildActivity(SearchActivity::class.java, search).setup().get()
        awaitMain { textField(page) != null }
        textField(page)!!.config[SemanticsActions.SetText].action!!(AnnotatedString("k".repeat(SearchViewModel.MAX_INPUT_LENGTH + 1)))
        awaitMain { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(SearchI18n.navigationInputLimitToast(), ShadowToast.getTextOfLatestToast())
    }

    /** The page's text field (the one node that takes text), once drawn. */
    private fun textField(page: Activity): SemanticsNode? {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val view = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ViewGroup ?: return null
        val root = view.getChildAt(0) as? RootForTest ?: return null
        return all(root.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { it.config.contains(SemanticsActions.SetText) }
    }

    /** The two micro apps out of the build (qrpay, usermigration): their ids fall to the default app, the home. */
    @Test
    fun anIdWithNoBuiltMicroAppOpensTheHome() {
        assertEquals(HomeListActivity::class.java.name, screenOpenedBy("tngdwallet://client/dl/qrpay/main"))
    }

    /** A home link's deeplink to the app's own e-KYC page is held for the home; one to a page elsewhere is an ordinary link. */
    @Test
    fun aHomeLinkHoldsOnlyTheAppsOwnEkycPage() {
        fun deeplinkTo(page: String) = "tngdwallet://client/dl/h5?url=" + Uri.encode(page)
        fun homeWith(page: String) = screenOpenedBy("tngdwallet://client/dl/home/main?deeplink=" + Uri.encode(deeplinkTo(page)))
        try {
            val elsewhere = "https://example.org/s/ekyc/index.html"
            assertEquals(HomeListActivity::class.java.name, homeWith(elsewhere))
            assertEquals("", KycHomepagePopUpManager.getKycDeepLinkSource())
            assertEquals(deeplinkTo(elsewhere), RouterParams.getSchemeUrl())

            RouterParams.setSchemeUrl("")
            val ekyc = ClientHelper.getTngBuildConfig().webBaseUrl + "s/ekyc/index.html#/dispatch"
            assertEquals(HomeListActivity::class.java.name, homeWith(ekyc))
            assertEquals(ekyc, KycHomepagePopUpManager.getKycDeepLinkSource())
            assertEquals("", RouterParams.getSchemeUrl())
        } finally {
            RouterParams.setSchemeUrl("")
            KycHomepagePopUpManager.reset()
        }
    }

    @Test
    fun theLogoutLinkOpensTheLoginScreenWithTheSessionEndedNotice() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        URIDispatcherImp.dispatchURI(from, "tngdwallet://client/dl/logout/main")
        UserTestSetup.awaitMain { shadowOf(from).peekNextStartedActivity() != null }

        val login = shadowOf(from).nextStartedActivity
        assertEquals(UserLoginActivity::class.java.name, login.component?.className)
        assertTrue(login.getBooleanExtra("INTENT_LOGIN_SHOW_SUSPEND_BOOL", false))
    }
}
