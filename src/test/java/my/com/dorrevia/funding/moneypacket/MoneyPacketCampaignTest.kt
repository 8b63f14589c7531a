package my.com.dorrevia.funding.moneypacket

import android.view.View
import android.webkit.CookieManager
import my.com.dorrevia.ewallet.clearRegistry
import androidx.lifecycle.ViewModelProvider
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import gateway.MoneyPacketOps
import java.lang.reflect.Proxy
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.common.aliservice.amcs.MoneyPacketAmcsCenter
import my.com.dorrevia.common.aliservice.amcs.setConfigUpdateListener
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.router.URIDispatcherImp
import my.com.dorrevia.common.util.StringUtils
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.payment.link.InvalidLinkActivity
import org.robolectric.Shadows.shadowOf
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.moneypacket.campaign.data.model.MoneyPacketCampaignCollectionState
import my.com.dorrevia.funding.moneypacket.campaign.ui.MoneyPacketCampaignActivity
import my.com.dorrevia.funding.moneypacket.campaign.ui.i18n.MoneyPacketCampaignI18nHelper
import my.com.dorrevia.funding.moneypacket.campaign.ui.popup.CampaignRewardClaimDialogFragment
import my.com.dorrevia.funding.ComposeNodes.tap
import my.com.dorrevia.funding.ComposeNodes.withText
import my.com.dorrevia.funding.moneypacket.campaign.ui.viewmodel.MoneyPacketCampaignViewModel
import my.com.dorrevia.funding.moneypacket.common.data.repo.MoneyPacketRepositoryImpl
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateResultRpcRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateRpcRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateViewRpcRequest
import my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketActivity
import my.com.dorrevia.funding.moneypacket.receive.ui.PreClaimMoneyPacketActivityDelegate
import my.com.dorrevia.funding.moneypacket.receive.ui.startClaimMoneyPacketActivity
import my.com.dorrevia.funding.R
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.NewDesignCompletionPopupViewI18n

/**
 * A money-packet campaign published in the remote config: each packet the user claims on the claim page gives a design
 * (the page asks for it before it claims) and the new design's popup opens the campaign page, which counts the designs
 * the gateway holds for the user, and with all of them collected its button (drawn on the page) claims the campaign's reward and shows it. A campaign's reward link (a
 * onelink the app decodes) opens the loyalty page of its campaign, or the invalid-link page without one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class MoneyPacketCampaignTest {

    companion object {
        private lateinit var startGateway: GatewayServer
        private var lastVersion = 0L

        /** As in AppStartTest: the start (HiltApp) reaches a gateway and fills the process-wide registry. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            clearRegistry()
            startGateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
            clearRegistry()
        }
    }

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    /** Each test's application runs the start again, which registers every plugin's services anew. */
    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
    }

    /** Publishes the campaign's remote config (on both gateways) and waits until the app has taken it. */
    private fun publishCampaign(code: String, designs: List<String>) {
        val now = Instant.now()
        val config = """{"campaign_setup":{"campaign_code":"$code","campaign_gmt_start_datetime":"${now.minus(1, ChronoUnit.DAYS)}",
            "campaign_gmt_end_datetime":"${now.plus(10, ChronoUnit.DAYS)}","campaign_default_designId":"${designs[0]}"},
            "collect_design_client_timeout_duration_ms":5000}"""
        val collection = """{"money_packet_design_collection":[${designs.joinToString(",") { """{"id":"$it"}""" }}]}"""
        val stores = listOf(startGateway.store(), backend.gateway.store())
        stores.forEach {
            AliserviceOps.configs(it).put("CAMPAIGN_MONEY_PACKET_THEME_SWITCH", "ON")
                .put("CAMPAIGN_MONEY_PACKET_THEME_CONFIG", config)
                .put("CAMPAIGN_MONEY_PACKET_THEME_COLLECTION_$code", collection)
        }
        stores.forEach { store ->
            val configs = AliserviceOps.configs(store)
            while (configs.version() <= lastVersion) configs.put("revision", configs.version())
        }
        lastVersion = stores.maxOf { AliserviceOps.configs(it).version() }
        val done = CountDownLatch(1)
        setConfigUpdateListener(object : ConfigUpdateListener {
            override fun onConfigUpdateSuccess(version: Long) = done.countDown()
            override fun onConfigUpdateFailed(namespace: String?, reason: String?) = done.countDown()
        })
        AMCSConfigCenter.refreshAMCSConfig()
        assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        ShadowLooper.idleMainLooper()
        MoneyPacketAmcsCenter.clear()
    }

    private fun loginOf(user: gateway.Store.User) = Proxy.newProxyInstance(
        ILoginStorage::class.java.classLoader, arrayOf(ILoginStorage::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getAccountId" -> user.userId
            "getLoginId" -> user.loginId()
            "isLogin" -> true
            "hashCode" -> 0
            else -> null
        }
    } as ILoginStorage

    /**
     * A friend's RM1 packet that the user opens on the claim page (as its pre-claim opens it) and claims with "Open now";
     * the new design's popup opens the campaign page.
     */
    private fun claimOnTheClaimPage(): MoneyPacketCampaignActivity {
        val store = backend.gateway.store()
        val friend = store.findUser("60", "187654321") ?: store.addUser("60", "187654321", "654321", 5000)
        val cookies = CookieManager.getInstance()
        cookies.setCookie(backend.gateway.mpaasUrl(), "sessionId=${store.openSession(friend)}; Path=/")
        val link = runBlocking {
            val sender = MoneyPacketRepositoryImpl(Dispatchers.IO, loginOf(friend), null)
            val view = sender.createView(CreateViewRpcRequest().apply { amount = 100; quantity = 1; packetType = "EQUAL" })
            val created = sender.create(CreateRpcRequest().apply {
                requestId = view.requestId; amount = 100; quantity = 1; packetType = "EQUAL"; channelIndex = "BALANCE"
            })
            sender.createResult(CreateResultRpcRequest(100, 3).apply { activityId = created.activityId }).encryptedUrl!!
        }
        cookies.setCookie(backend.gateway.mpaasUrl(), "sessionId=${backend.sessionId}; Path=/")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        startClaimMoneyPacketActivity(host, "Aina", PreClaimMoneyPacketActivityDelegate.ClaimArgs(link.substringAfterLast("?p="), "url"))
        // The popup's glow loops forever: while it shows, frames run only as the clock moves.
        ShadowChoreographer.setPaused(true)
        val page = Robolectric.buildActivity(ClaimMoneyPacketActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        page.findViewById<View>(R.id.btn_open_now).performClick()
        val viewCollection = NewDesignCompletionPopupViewI18n().getCta()
        backend.await("the new design's popup") {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            ShadowDialog.getLatestDialog()?.window?.let { withText(it, viewCollection) } != null
        }
        val popup = ShadowDialog.getLatestDialog().window!!
        tap(popup, withText(popup, viewCollection)!!)
        // The popup gone, its last frame runs before the frames run by themselves again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        ShadowChoreographer.setPaused(false)
        return Robolectric.buildActivity(MoneyPacketCampaignActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
    }

    @Test
    // A phone's height: the campaign page shows its claim button unscrolled.
    @Config(qualifiers = "h800dp")
    fun theDesignsCollectedFromClaimsEarnTheReward() {
        MoneyPacketOps.addCampaign(backend.gateway.store(), "CNY26", listOf("D1"), "RM8 voucher", 1)
        publishCampaign("CNY26", listOf("D1"))
        val page = claimOnTheClaimPage()
        val viewModel = ViewModelProvider(page)[MoneyPacketCampaignViewModel::class.java]
        backend.await("the collection") { viewModel.campaignCollectionData.value.collectedDesignId.isNotEmpty() }
        assertEquals(listOf("D1"), viewModel.campaignCollectionData.value.collectedDesignId)
        assertEquals(MoneyPacketCampaignCollectionState.CollectedAll, viewModel.campaignCollectionData.value.state)

        // The page's own button, as drawn for a full collection.
        val claim = MoneyPacketCampaignI18nHelper().getCollectionStateContentI18n(MoneyPacketCampaignCollectionState.CollectedAll).ctaButton
        backend.await("the claim button") { withText(page, claim) != null }
        tap(page, withText(page, claim)!!)
        backend.await("the reward") {
            page.supportFragmentManager.fragments.any { it is CampaignRewardClaimDialogFragment }
        }
        assertEquals(MoneyPacketCampaignCollectionState.RewardAlreadyClaimed, viewModel.campaignCollectionData.value.state)
    }

    @Test
    fun aRewardLinkOpensTheLoyaltyPageAndOneWithoutItsCampaignTheInvalidLinkPage() {
        // The settings as the start reads them, their ${'$'}{...} references resolved (the pages' URLs).
        ClientHelper.initConfig(ClientHelper.getClient(), EwalletConfigCenter(backend.app).tngBuildConfig)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A reward one-link's campaign and version, read as OneLinkDecodeProcessor reads them, go on to its route.
        assertEquals(mapOf("a" to "CNY26", "v" to "2"), StringUtils.getUrlParams("https://links.example/8mmV/REWARD?a=CNY26&v=2"))

        URIDispatcherImp.dispatchURI("tngdwallet://client/dl/reward_link?a=CNY26&v=2")
        assertTrue(PelnevanManager.getOpenPages().last(), PelnevanManager.getOpenPages().last()
            .startsWith(ClientHelper.tngBuildConfig.webBaseUrl + "s/loyalty/index.html?a=CNY26&v=2#/cms-reward-link"))

        URIDispatcherImp.dispatchURI("tngdwallet://client/dl/reward_link")
        assertEquals(InvalidLinkActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
