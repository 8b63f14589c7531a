package my.com.dorrevia.funding.moneypacket

import android.view.View
import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.ewallet.commonui.edittext.CustomEditText
import my.com.dorrevia.funding.transfer.fragment.SendMoneyPacketActivity
import my.com.dorrevia.funding.transfers.TransferReceiveActivity
import my.com.dorrevia.funding.transfer.fragment.moneypacket.EqualsFragment
import my.com.dorrevia.funding.transfer.fragment.moneypacket.RandomFragment
import androidx.recyclerview.widget.RecyclerView
import android.webkit.CookieManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import gateway.GatewayServer
import gateway.MoneyPacketOps
import java.lang.reflect.Proxy
import com.google.android.material.tabs.TabLayout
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
import my.com.dorrevia.ewallet.AppUrls
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.ewallet.router.TngTransferMicroApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.gold.ui.GoldPackageGuideDialog
import my.com.dorrevia.funding.moneypacket.common.ui.popup.BalanceNotEnoughDialog
import my.com.dorrevia.funding.moneypacket.common.data.repo.MoneyPacketRepositoryImpl
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateResultRpcRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateRpcRequest
import my.com.dorrevia.funding.moneypacket.create.data.rpc.CreateViewRpcRequest
import my.com.dorrevia.funding.moneypacket.create.ui.MoneyPacketHistoryActivity
import my.com.dorrevia.funding.moneypacket.create.ui.SendMoneyPacketDetailActivity
import my.com.dorrevia.funding.moneypacket.create.ui.adapter.MoneyPacketHistoryAdapter
import my.com.dorrevia.funding.moneypacket.create.ui.adapter.RankedMoneyPacketHistoryAdapter
import my.com.dorrevia.funding.moneypacket.receive.data.rpc.MoneyPacketDoClaimRequest
import my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketActivity
import my.com.dorrevia.funding.moneypacket.receive.ui.ClaimMoneyPacketUnsealedFragment
import my.com.dorrevia.funding.moneypacket.receive.ui.ReceiveMoneyPacketDetailActivity
import my.com.dorrevia.funding.moneypacket.common.ui.MoneyPacketLeaderBoardActivity
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Money packets as the transfer route's moneyPacket paths open them. main: the transfer page's
 * money-packet tab, whose Create opens the send form; an equal packet filled in on its tab and sent
 * (previewed during a campaign) leaves the wallet and opens its detail. claim (a friend's link): the pre-claim opens the claim page with the
 * packet sealed, "Open now" pays the share into the wallet and shows it opened; the opened packet's
 * gold offer guides a user without a gold account, and takes a gold holder to the buy-gold page for
 * the amount received; a packet above the balance (spent elsewhere since the form) ends on the balance
 * message and takes nothing; the opened packet's detail shows what it gave and its first receivers, and its leader
 * board every claim. detail (the sender's link): the packet's detail page lists who claimed. transactionHistory: the
 * history page lists the packet sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class MoneyPacketRoutesTest {

    companion object {
        private lateinit var startGateway: GatewayServer
        private var lastVersion = 0L

        /** The money-packet switches a claim needs on (the master switch and receiving). */
        private val MONEY_PACKETS_ON = arrayOf("P2P_MONEY_PACKET_SWITCH", "P2P_MONEY_PACKET_RECEIVE_ENABLE")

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
        // The settings as the start reads them, their ${'$'}{...} references resolved to this test's gateway (the pages' URLs).
        System.setProperty(EwalletConfigCenter.PORT_PROPERTY, backend.gateway.port().toString())
        ClientHelper.initConfig(ClientHelper.getClient(), EwalletConfigCenter(backend.app).tngBuildConfig)
    }

    @After
    fun tearDown() {
        // The switches withdrawn: the config center as with none published.
        listOf(startGateway.store(), backend.gateway.store()).forEach { store -> published.forEach { AliserviceOps.configs(store).remove(it) } }
        publish()
        System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        backend.close()
        MoneyPacketAmcsCenter.clear()
        clearRegistry()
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

    /** Runs the calls on the user's phone (its session), then returns to the signed-in user's. */
    private fun <T> onPhoneOf(user: gateway.Store.User, calls: suspend (MoneyPacketRepositoryImpl) -> T): T {
        val cookies = CookieManager.getInstance()
        cookies.setCookie(backend.gateway.mpaasUrl(), "sessionId=${backend.gateway.store().openSession(user)}; Path=/")
        try {
            return runBlocking { calls(MoneyPacketRepositoryImpl(Dispatchers.IO, loginOf(user), null)) }
        } finally {
            cookies.setCookie(backend.gateway.mpaasUrl(), "sessionId=${backend.sessionId}; Path=/")
        }
    }

    /** A packet of RM5 shares, two unless told (an equal packet's amount is one share), sent from the sender's phone; its activity id and its link's token. */
    private fun sent(sender: gateway.Store.User, name: String, shares: Int = 2) = onPhoneOf(sender) { repository ->
        val view = repository.createView(CreateViewRpcRequest().apply { amount = 500; quantity = shares; packetType = "EQUAL" })
        val created = repository.create(CreateRpcRequest().apply {
            requestId = view.requestId; amount = 500; quantity = shares; packetType = "EQUAL"; channelIndex = "BALANCE"; senderName = name
        })
        val link = repository.createResult(CreateResultRpcRequest(100, 3).apply { activityId = created.activityId }).encryptedUrl!!
        created.activityId!! to link.substringAfterLast("?p=")
    }

    /** Aina's packet; returns its link's token. */
    private fun aFriendsPacket(): String = sent(backend.gateway.store().addUser("60", "187654321", "654321", 5000), "Aina").second

    /** Opens the link through the transfer route and presses "Open now" on the claim page. */
    private fun openPacket(token: String): ClaimMoneyPacketActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TngTransferMicroApp().launch(host, listOf("dl", "transfer", "moneyPacket", "claim"), mapOf("p" to token))
        backend.await("the claim page") { shadowOf(host).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(ClaimMoneyPacketActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("Aina", page.findViewById<TextView>(R.id.tv_sender_name).text.toString())
        assertFalse(page.findViewById<TextView>(R.id.tv_from).text.contains("\$\$\$"))
        // With the sound switch off neither notification row shows, their texts with them.
        assertFalse(page.findViewById<View>(R.id.tv_notification_title).isShown)
        // The buttons take no second tap within a second (SafeClickListener); the clock starts near zero.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        page.findViewById<View>(R.id.btn_open_now).performClick()
        backend.await("the opened packet") { page.supportFragmentManager.fragments.any { it is ClaimMoneyPacketUnsealedFragment } }
        page.supportFragmentManager.executePendingTransactions()
        return page
    }

    private val published = mutableSetOf<String>()

    /** Publishes the remote config (on both gateways) and waits until the app has taken it. */
    private fun publish(vararg switches: String) {
        published += switches
        val stores = listOf(startGateway.store(), backend.gateway.store())
        stores.forEach { store -> switches.forEach { AliserviceOps.configs(store).put(it, "ON") } }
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

    @Test
    fun aClaimLinkOpensThePacketIntoTheWallet() {
        publish(*MONEY_PACKETS_ON)
        val page = openPacket(aFriendsPacket())

        assertEquals("5.00", page.findViewById<TextView>(R.id.tv_amount).text.toString())
        assertEquals(10500, backend.user.balanceCents())
    }

    /** The money-packet route's page, its "Create", and a packet of the amount in two shares filled in on the form's tab (0 random, 1 equal) and previewed. */
    private fun previewedPacket(amount: String, tab: Int = 0): SendMoneyPacketActivity {
        publish(*MONEY_PACKETS_ON, "P2P_MONEY_PACKET_CREATE_SWITCH", "P2P_MONEY_PACKET_EQUAL_ENABLE")
        // The money-packet route opens the transfer page on its money-packet tab, whose "Create" opens the send form.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TngTransferMicroApp().launch(host, listOf("dl", "transfer", "moneyPacket", "main"), emptyMap())
        backend.await("the money-packet page") { shadowOf(host).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(TransferReceiveActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        backend.await("its create button") { main.findViewById<View>(R.id.btn_create) != null }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        main.findViewById<View>(R.id.btn_create).performClick()
        backend.await("the send form to start") { shadowOf(main).peekNextStartedActivity() != null }
        val send = Robolectric.buildActivity(SendMoneyPacketActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        backend.await("the form") { send.supportFragmentManager.fragments.any { it is RandomFragment && it.view != null } }
        send.findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.view.performClick()
        val page = if (tab == 0) RandomFragment::class.java else EqualsFragment::class.java
        backend.await("the form's page") { send.supportFragmentManager.fragments.any { page.isInstance(it) && it.view != null } }
        val form = send.supportFragmentManager.fragments.single { page.isInstance(it) }.requireView()
        assertTrue("the form is not shown", form.width > 0 && form.height > 0)
        form.findViewById<CustomEditText>(if (tab == 0) R.id.input_amount else R.id.input_each_amount).editText.setText(amount)
        form.findViewById<TNGDInput>(R.id.input_quantity).setInputText("2")
        form.findViewById<TNGDInput>(R.id.input_best_wish).setInputText("Happy new year")
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        form.findViewById<View>(R.id.font_preview).performClick()

        backend.await("the preview") { send.findViewById<View>(R.id.tv_create) != null }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        return send
    }

    @Test
    fun theSendScreensCreateAnEqualPacketDuringACampaignAndOpenItsDetail() {
        // A campaign running, whose config names no background image: the preview keeps its page's own.
        val now = Instant.now()
        val campaign = """{"campaign_setup":{"campaign_code":"CNY26","campaign_gmt_start_datetime":"${now.minus(1, ChronoUnit.DAYS)}",
            "campaign_gmt_end_datetime":"${now.plus(1, ChronoUnit.DAYS)}"}}"""
        listOf(startGateway.store(), backend.gateway.store()).forEach {
            AliserviceOps.configs(it).put("CAMPAIGN_MONEY_PACKET_THEME_SWITCH", "ON").put("CAMPAIGN_MONEY_PACKET_THEME_CONFIG", campaign)
        }
        published += listOf("CAMPAIGN_MONEY_PACKET_THEME_SWITCH", "CAMPAIGN_MONEY_PACKET_THEME_CONFIG")
        // RM5 each to two.
        val send = previewedPacket("5.00", tab = 1)
        assertEquals("RM10.00", send.findViewById<TextView>(R.id.tv_rm).text.toString())
        // Laid out to cover the page, as during a campaign.
        assertEquals(ImageView.ScaleType.MATRIX, send.findViewById<ImageView>(R.id.iv_page_bg).scaleType)
        send.findViewById<View>(R.id.tv_create).performClick()
        backend.await("the detail page") { shadowOf(send).peekNextStartedActivity() != null }
        assertEquals(SendMoneyPacketDetailActivity::class.java.name, shadowOf(send).nextStartedActivity.component?.className)
        assertEquals(9000, backend.user.balanceCents())
    }

    @Test
    fun aPacketAboveTheBalanceEndsOnTheBalanceMessage() {
        val send = previewedPacket("50.00")
        // Spent elsewhere while the preview was open: the wallet now holds less than the packet.
        backend.gateway.store().post(backend.user, -6000, "PAYMENT", "paid elsewhere")
        send.findViewById<View>(R.id.tv_create).performClick()

        fun shown(fragments: FragmentManager): Boolean =
            fragments.fragments.any { it is BalanceNotEnoughDialog || shown(it.childFragmentManager) }
        backend.await("the balance message") { shown(send.supportFragmentManager) }
        assertEquals(4000, backend.user.balanceCents())
    }

    @Test
    fun theSendersDetailLinkListsWhoClaimed() {
        publish(*MONEY_PACKETS_ON)
        val (activityId, token) = sent(backend.user, "Ali")
        val friend = backend.gateway.store().addUser("60", "187654321", "654321", 0).apply { name = "Aina" }
        onPhoneOf(friend) { it.doClaim(MoneyPacketDoClaimRequest(token, "url")) }

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TngTransferMicroApp().launch(host, listOf("dl", "transfer", "moneyPacket", "detail"),
            mapOf("senderUserId" to backend.user.userId, "activityId" to activityId))
        backend.await("the detail page") { shadowOf(host).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(SendMoneyPacketDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val claims = page.findViewById<RecyclerView>(R.id.recycler_view).adapter as RankedMoneyPacketHistoryAdapter
        backend.await("the claims listed") { claims.data.isNotEmpty() }
        assertEquals(listOf("Aina"), claims.data.map { it.receiverName })
    }

    @Test
    fun theOpenedPacketsDetailListsItsReceiversAndItsLeaderBoardRanksEveryClaim() {
        publish(*MONEY_PACKETS_ON)
        val store = backend.gateway.store()
        val token = sent(store.addUser("60", "187654321", "654321", 5000), "Aina", shares = 4).second
        // Three friends opened it first.
        val friends = (1..3).map { n -> store.addUser("60", "18700000$n", "654321", 0).apply { name = "Friend $n" } }
        friends.forEach { friend -> onPhoneOf(friend) { it.doClaim(MoneyPacketDoClaimRequest(token, "url")) } }
        val claim = openPacket(token)

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        claim.findViewById<View>(R.id.btn_view_details).performClick()
        val detail = Robolectric.buildActivity(ReceiveMoneyPacketDetailActivity::class.java, shadowOf(claim).nextStartedActivity).setup().get()
        val receivers = detail.findViewById<RecyclerView>(R.id.recycler_view).adapter as RankedMoneyPacketHistoryAdapter
        backend.await("the packet's detail") { receivers.data.isNotEmpty() }
        val header = receivers.headerLayout!!
        assertEquals("RM5.00", header.findViewById<TextView>(R.id.tv_amount).text.toString())
        assertEquals("4/4", header.findViewById<TextView>(R.id.tv_counter).text.toString())
        assertTrue(header.findViewById<TextView>(R.id.tv_packet_title).text.contains("Aina"))
        // The detail lists the first three; "see all" opens the leader board with every claim.
        assertEquals(friends.map { it.name }, receivers.data.map { it.receiverName })
        val seeAll = header.findViewById<View>(R.id.tv_see_all)
        assertEquals(View.VISIBLE, seeAll.visibility)
        seeAll.performClick()
        val board = Robolectric.buildActivity(MoneyPacketLeaderBoardActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        val ranked = board.findViewById<RecyclerView>(R.id.recycler_view).adapter as RankedMoneyPacketHistoryAdapter
        backend.await("the leader board") { ranked.data.size == 4 }
        assertEquals(friends.map { it.userId } + backend.user.userId, ranked.data.map { it.receiverId })
        assertEquals("4/4", ranked.headerLayout!!.findViewById<TextView>(R.id.tv_counter).text.toString())
    }

    @Test
    fun theHistoryRouteListsTheSentPacket() {
        publish(*MONEY_PACKETS_ON)
        val (activityId, _) = sent(backend.user, "Ali")

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        TngTransferMicroApp().launch(host, listOf("dl", "transfer", "moneyPacket", "transactionHistory"), emptyMap())
        backend.await("the history page") { shadowOf(host).peekNextStartedActivity() != null }
        val page = Robolectric.buildActivity(MoneyPacketHistoryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val list = page.findViewById<RecyclerView>(R.id.recycler_view).adapter as MoneyPacketHistoryAdapter
        backend.await("the packets listed") { list.data.isNotEmpty() }
        assertEquals(listOf(activityId), list.data.map { it.activityId })
    }

    @Test
    fun theGoldOfferGuidesANewcomerAndTakesAHolderToBuyGold() {
        publish(*MONEY_PACKETS_ON, "gold_cta_switch")
        val page = openPacket(aFriendsPacket())
        val opened = page.supportFragmentManager.fragments.filterIsInstance<ClaimMoneyPacketUnsealedFragment>().single()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        page.findViewById<View>(R.id.goldCta).performClick()
        backend.await("the gold guide") {
            opened.childFragmentManager.findFragmentByTag(GoldPackageGuideDialog::class.simpleName) != null
        }
        (opened.childFragmentManager.findFragmentByTag(GoldPackageGuideDialog::class.simpleName) as GoldPackageGuideDialog).dismissNow()

        MoneyPacketOps.openGoldAccount(backend.gateway.store(), backend.user)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        page.findViewById<View>(R.id.goldCta).performClick()
        backend.await("the buy-gold page") {
            PelnevanManager.getOpenPages().lastOrNull()?.startsWith(AppUrls.GOLD_INVESTMENT_URL) == true
        }
        assertEquals(AppUrls.GOLD_INVESTMENT_URL + "#/buy-gold?amount=5.00", PelnevanManager.getOpenPages().last())
    }
}
