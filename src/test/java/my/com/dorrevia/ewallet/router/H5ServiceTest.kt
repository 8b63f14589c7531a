package my.com.dorrevia.ewallet.router

import androidx.fragment.app.FragmentActivity
import app.urls.CdpActionType
import com.alibaba.fastjson.JSONObject
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import gateway.ReloadOps
import gateway.Store
import gateway.UserTierOps
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.app.launcher.initializer.DeeplinkInitializer
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.link.TngRouterInitHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.ewallet.api.ApiUrl
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.h5.PPUEnterHelper
import my.com.dorrevia.funding.aiainsurance.AIAInsuranceNavigator
import my.com.dorrevia.funding.aiainsurance.IAIAInsuranceNavigator
import my.com.dorrevia.funding.rpc.FundService
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.home.ekyc.HomeEkycVerifyActivity
import my.com.dorrevia.home.fragment.ServiceNavigation
import my.com.dorrevia.home.services.HistoryNavigator
import my.com.dorrevia.home.ui.HomeModuleDisabledActivity
import my.com.dorrevia.home.utils.TNG_CardBean
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.user.ILoginNavigator
import my.com.dorrevia.user.IUserTierNavigator
import my.com.dorrevia.user.UserTestSetup
import my.com.dorrevia.user.model.IUpgradeTierBizScene
import my.com.dorrevia.user.model.IUserTierRepository
import my.com.dorrevia.user.model.MemberRepository
import my.com.dorrevia.user.model.Profile
import my.com.dorrevia.user.model.UserTierRepository
import my.com.dorrevia.user.router.LoginNavigator
import my.com.dorrevia.user.router.UserTierNavigator
import my.com.dorrevia.user.rpc.IMemberInfoApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Services that run as H5 pages: the home's history entry and the route table's links (bills, prepaid, postpaid, lifestyle,
 * inbox, tiers, PPU, rewards, cashback, insurance, policies, GO+, grow money) open their page through the webview route (the deeplink router as
 * the start sets it up, the navigators their plugins register, logged in on the stand-in gateway,
 * with the settings resolved as the start resolves them, so the pages' base URL is the gateway's);
 * and the home's holding page for a service its remote switch turns off.
 */
@RunWith(RobolectricTestRunner::class)
class H5ServiceTest {

    private lateinit var gateway: GatewayServer
    private lateinit var activity: FragmentActivity
    private lateinit var user: Store.User

    @Before
    fun setUp() {
        gateway = UserTestSetup.start()
        System.setProperty(EwalletConfigCenter.PORT_PROPERTY, gateway.port().toString())
        ClientHelper.initConfig(ClientHelper.client, EwalletConfigCenter(RuntimeEnvironment.getApplication()).tngBuildConfig)
        Hummingbird.registerSingleton(ILoginNavigator::class.java, LoginNavigator())
            .registerSingleton(IUserTierNavigator::class.java, UserTierNavigator())
            .registerPrototype(IFundApi::class.java, FundService::class.java)
            .registerSingleton(IAIAInsuranceNavigator::class.java, AIAInsuranceNavigator())
            .registerSingleton(IUserTierRepository::class.java, UserTierRepository())
        val app = RuntimeEnvironment.getApplication()
        TngRouterInitHelper().initPreInstalledApp(app)
        DeeplinkInitializer(AppstoreMicroApp(), ImplFilterInterceptor()).initialize(app)
        RouterParams.setSchemeUrl("")
        user = gateway.store().addUser("60", "123456789", "123456", 0)
        assertTrue(UserTestSetup.login("60", "123456789", "123456"))
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
        Hummingbird.unregister(ILoginNavigator::class.java).unregister(IUserTierNavigator::class.java).unregister(IFundApi::class.java)
            .unregister(IAIAInsuranceNavigator::class.java).unregister(IUserTierRepository::class.java)
        UserTestSetup.stop(gateway)
    }

    /** The home's transaction history entry, with no remote config published. */
    @Test
    fun theHomeHistoryEntryOpensTheHistoryPage() {
        HistoryNavigator.openHomeHistory(activity)

        assertEquals(AppUrls.HISTORY_URL, PelnevanManager.getOpenPages().last())
    }

    /** The bills link opens the bills page (the native legacy screens are out of the build). */
    @Test
    fun theBillsLinkOpensTheBillsPage() {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/payment/bills")

        assertEquals(CdpActionType.billsUrl, PelnevanManager.getOpenPages().last())
    }

    /** The prepaid link opens the mobile top-up page. */
    @Test
    fun thePrepaidLinkOpensTheTopUpPage() {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/payment/prepaid")

        assertEquals(CdpActionType.prepaidUrl, PelnevanManager.getOpenPages().last())
    }

    /** The postpaid link opens the postpaid bill page. */
    @Test
    fun thePostpaidLinkOpensThePostpaidPage() {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/payment/postpaid")

        assertEquals(CdpActionType.postpaidUrl, PelnevanManager.getOpenPages().last())
    }

    /**
     * A home service switched off by its remote emergency switch (here for every number)
     * opens the holding page with the switch's text instead of the service.
     */
    @Test
    fun aSwitchedOffHomeServiceOpensTheHoldingPage() {
        val configs = AliserviceOps.configs(gateway.store())
        configs.put("HOMEPAGE_TNGCARD_DISABLE_SWITCH", JSONObject().fluentPut("value", "ON").fluentPut("text", "Back soon"))
        try {
            while (refreshConfigs() != configs.version()) Unit

            ServiceNavigation(activity, null, null, null).navigateService(TNG_CardBean)

            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(HomeModuleDisabledActivity::class.java.name, opened.component?.className)
            assertEquals("Back soon", opened.getStringExtra("message"))
        } finally {
            configs.remove("HOMEPAGE_TNGCARD_DISABLE_SWITCH")
            refreshConfigs()
        }
    }

    /** The e-KYC prompt link, for a user asked to verify again, checks the e-KYC status and opens the refresh page. */
    @Test
    fun theEkycPromptOpensTheRefreshPageForAUserAskedToVerifyAgain() {
        val configs = AliserviceOps.configs(gateway.store())
        configs.put("EKYC_REFRESH_SWITCH", "ON")
        // No cached e-KYC status is fresh enough (an earlier class may have fetched one for this user id).
        configs.put("EKYC_CONFIG", JSONObject().fluentPut("cacheExpiryInSeconds", 0))
        Hummingbird.registerPrototype(IMemberInfoApi::class.java, MemberRepository::class.java)
        try {
            while (refreshConfigs() != configs.version()) Unit
            user.ekycRefreshDue = true
            TopActivityProvider.getInstance().init(RuntimeEnvironment.getApplication(), FragmentActivity::class.java)
            val page = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

            URIDispatcherImp.dispatchURI(page, "tngdwallet://client/dl/ekyc/prompt?source=PUSH&processType=EKYC_REFRESH")
            UserTestSetup.awaitMain { shadowOf(page).peekNextStartedActivity() != null }

            val opened = shadowOf(page).nextStartedActivity
            assertEquals(HomeEkycVerifyActivity::class.java.name, opened.component?.className)
            assertEquals("EKYC_REFRESH", opened.getStringExtra("data"))
        } finally {
            Hummingbird.unregister(IMemberInfoApi::class.java)
            configs.remove("EKYC_REFRESH_SWITCH")
            configs.remove("EKYC_CONFIG")
            refreshConfigs()
        }
    }

    /** Fetches the published configs; the version the config center then holds (as in UserSecureTapTest). */
    private fun refreshConfigs(): Long {
        val done = CountDownLatch(1)
        var held = -1L
        AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) { held = version; done.countDown() }
            override fun onConfigUpdateFailed(namespace: String?, reason: String?) { done.countDown() }
        })
        AMCSConfigCenter.refreshAMCSConfig()
        assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        return held
    }

    /** A lifestyle link (the movie route of app_minify.json). */
    @Test
    fun theMovieLinkOpensTheMoviePage() {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/movie")

        assertEquals(ClientHelper.tngBuildConfig.movieNewUrl, PelnevanManager.getOpenPages().last())
    }

    /** The inbox link opens the inbox page (no remote service config published). */
    @Test
    fun theInboxLinkOpensTheInboxPage() {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/inbox/list")

        assertEquals(CdpActionType.inboxUrl, PelnevanManager.getOpenPages().last())
    }

    /** The invite-friends rewards link (MgmMicroApp) opens the referral history page. */
    @Test
    fun theReferralRewardsLinkOpensItsHistoryPage() {
        URIDispatcherImp.dispatchURI(activity, MgmMicroApp.MGM_LIST_URI)

        assertEquals(CdpActionType.mgmHistoryUrl, PelnevanManager.getOpenPages().last())
    }

    /** The all-tiers link opens the tier page's premium benefits. */
    @Test
    fun theAllTiersLinkOpensThePremiumTierPage() {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/tierupgrade/all_tier")

        assertEquals(ClientHelper.tngBuildConfig.webBaseUrl + "s/user-tiering/index.html#/tier-benefit/PREMIUM",
            PelnevanManager.getOpenPages().last())
    }

    /** The PPU link asks the gateway whether PPU is set: the set-up page until it is, then the cards page. */
    @Test
    fun thePpuLinkOpensTheSetUpPageUntilPpuIsSet() {
        fun openedPath(): String {
            val before = PelnevanManager.getOpenPages().size
            URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/ppu")
            UserTestSetup.awaitMain { PelnevanManager.getOpenPages().size > before }
            return PelnevanManager.getOpenPages().last()
        }

        val first = openedPath()
        assertTrue(first, first.startsWith(PPUEnterHelper.bindCardUrl) && first.endsWith("#/set-ppu"))
        ReloadOps.cards(gateway.store()).setPpu(user)
        val second = openedPath()
        assertTrue(second, second.endsWith("#/bank-cards"))
    }

    /** The rewards link opens the loyalty rewards page. */
    @Test
    fun theRewardsLinkOpensTheRewardsPage() {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/rewards")

        assertEquals(ApiUrl.REWARDS_URL, PelnevanManager.getOpenPages().last())
    }

    /** The cashback link opens the page the published cashback banner links to. */
    @Test
    fun theCashbackLinkOpensThePublishedCashbackBannersPage() {
        val configs = AliserviceOps.configs(gateway.store())
        val link = ClientHelper.tngBuildConfig.webBaseUrl + "s/cashback/index.html#/raya"
        configs.put("cashback_config", JSONObject().fluentPut("deepLinkURL", link).toJSONString())
        try {
            while (refreshConfigs() != configs.version()) Unit

            URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/cashback")

            assertEquals(link, PelnevanManager.getOpenPages().last())
        } finally {
            configs.remove("cashback_config")
            refreshConfigs()
        }
    }

    /** The insurance link opens the wallet protection page (no remote config published). */
    @Test
    fun theInsuranceLinkOpensTheProtectionPage() {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/aiainsurance")

        assertEquals(ClientHelper.tngBuildConfig.webBaseUrl + "s/ewallet-protection/index.html#/",
            PelnevanManager.getOpenPages().last())
    }

    /** The GO+ FAQ link opens the FAQ page at GO+'s entry. */
    @Test
    fun theGoPlusFaqLinkOpensTheFaqPage() {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/goplus/faq")

        assertEquals(ClientHelper.tngBuildConfig.webBaseUrl + "s/faq/faq.html#/landing?id=goplus&title=GO%2B",
            PelnevanManager.getOpenPages().last())
    }

    /** The services link (ServicesMicroApp) with an insurance target opens that page. */
    @Test
    fun theServicesLinkOpensThePoliciesPage() {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/services?target=MY_POLICIES")

        assertEquals(AppUrls.MY_POLICIES_URL, PelnevanManager.getOpenPages().last())
    }

    /** The grow-money sheet's ASNB and GO Emas links (as the home's tiles send them) open their pages. */
    @Test
    fun theGrowMoneyLinksOpenTheAsnbAndGoldPages() {
        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/asnb?from=IconTile")
        assertEquals(AppUrls.ASNB_URL, PelnevanManager.getOpenPages().last())

        URIDispatcherImp.dispatchURI(activity, "tngdwallet://client/dl/goemas")
        assertEquals(AppUrls.GOLD_INVESTMENT_URL, PelnevanManager.getOpenPages().last())
    }

    /** Opens [link] and waits for the page it opens after the gateway's answer. */
    private fun openedAfterAnswer(link: String): String {
        val before = PelnevanManager.getOpenPages().size
        URIDispatcherImp.dispatchURI(activity, link)
        UserTestSetup.awaitMain { PelnevanManager.getOpenPages().size > before }
        return PelnevanManager.getOpenPages().last()
    }

    /** A tier link that carries the user's tier (an e-KYC'd user is PRO) opens its destination. */
    @Test
    fun aTierLinkWithTheUsersTierOpensItsDestination() {
        assertEquals(ClientHelper.tngBuildConfig.webBaseUrl + "s/user-tiering/index.html#/tier-benefit/PREMIUM",
            openedAfterAnswer("tngdwallet://client/dl/tierupgrade?state=PRO&dest=all_tier"))
    }

    /** The upgrade link, for a PREMIUM user, opens the PREMIUM+ upgrade page (the profile scene UserPlugin sets). */
    @Test
    fun theUpgradeLinkOpensTheNextTiersPage() {
        IUpgradeTierBizScene.PROFILE = Profile()
        UserTierOps.setTier(gateway.store(), user, "PREMIUM")

        assertEquals(ClientHelper.tngBuildConfig.webBaseUrl + "s/user-tiering/index.html#/premium-plus",
            openedAfterAnswer("tngdwallet://client/dl/tierupgrade?state=PREMIUM&dest=upgrade_tier"))
    }
}
