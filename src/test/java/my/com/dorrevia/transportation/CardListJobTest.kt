package my.com.dorrevia.transportation

import android.os.Looper
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import java.lang.reflect.Proxy
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.TNGDInput
import java.time.Duration
import my.com.dorrevia.home.bean.ServiceBean
import my.com.dorrevia.home.fragment.ServiceNavigation
import my.com.dorrevia.transportation.card.ui.ev2.bottomdialogfragment.Ev2OptionMenuDialogFragment
import org.robolectric.shadows.ShadowDialog
import my.com.dorrevia.ewallet.clearRegistry
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import gateway.GatewayServer
import gateway.TransportationOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.transportation.card.ui.detail.history.CardHistoryInfoActivity
import my.com.dorrevia.transportation.card.GetLinkedCardsQtyResult
import my.com.dorrevia.transportation.card.data.model.Consent
import my.com.dorrevia.transportation.card.ui.list.ConsentDialogFlow
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListActivity
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListContract
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListPresenter
import my.com.dorrevia.transportation.card.ui.list.faq.Ev2CardFaqActivity
import my.com.dorrevia.transportation.erefund.E_REFUND_TNGCARD_URL
import my.com.dorrevia.transportation.paydirect.PayDirectNavigator
import my.com.dorrevia.transportation.paydirect.ui.PayDirectActivity
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.kit.pelnevan.PelnevanManager
import my.com.dorrevia.transportation.common.data.source.local.TransportationStorageRepository
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 110, the card list page (home's TNG card tile opens it through CardNavigator.navigateToCardList):
 * after a login it loads the user's linked cards from the gateway stand-in and queries each card's
 * balance, and lists what the wallet paid for the first card (a toll by PayDirect), whose row opens
 * the payment's details. A card's options (its ellipsis) rename it, open its PayDirect page and
 * remove it at the gateway.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class CardListJobTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in CardBalanceJobTest: the start (HiltApp) reaches a gateway and fills the registry. */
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
        // The user has given the card consents before: their prompt can't be drawn here.
        TransportationOps.of(backend.gateway.store()).cardConsent.add(backend.user.userId)
    }

    /** Each HiltApp start registers the services, so the registry is cleared after each test. */
    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
    }

    @Test
    fun theLinkedCardIsListedWithItsBalance() {
        val linked = TransportationOps.Card("1234567890", "My card").apply { balanceCents = 2550 }
        TransportationOps.of(backend.gateway.store()).cardsOf(backend.user.userId)[linked.mfgNo] = linked
        // The user has answered the TNG+ consent before, so no consent dialog comes up.
        TransportationStorageRepository().setTngPlusConsent(Ev2CardListPresenter.CONSENT_AGREE)

        // Home's TNG card tile, tapped.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ServiceNavigation(host, null, null, null).navigateService(ServiceBean(moduleId = "TNGCARD").apply { contentId = "TNGCARD" })
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(Ev2CardListActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(Ev2CardListActivity::class.java, opened).setup().get()

        backend.await("the card list") { screen.cardList.isNotEmpty() }
        assertEquals(listOf("1234567890"), screen.cardList.map { it.mfgNo })
        assertEquals("My card", screen.cardList[0].name)
        assertEquals(1, screen.binding.llCardListIndicator.childCount)
        backend.await("the card balance") { screen.cardList[0].balanceInCent == 2550 }
        assertEquals(listOf(R.string.transportation_card_list_text_add_card_tips, R.string.transportation_card_my_orders_btn).map { screen.getString(it) },
            listOf(screen.binding.tvAddCardTips.text.toString(), screen.binding.tvMyOrders.text.toString()))
    }

    /**
     * The card consents are the user's, absent until given: the card list's consent check asks for
     * them, and proceeding keeps them at the gateway. The card list as its presenter sees it: the
     * consent dialog can't be drawn here (its Check box takes its colour from a hidden string).
     */
    @Test
    fun aUserWithNoCardConsentIsAskedAndTheConsentIsKept() {
        val data = TransportationOps.of(backend.gateway.store())
        data.cardConsent.remove(backend.user.userId)
        TransportationStorageRepository().setTngPlusConsent(Ev2CardListPresenter.CONSENT_AGREE)
        val presenter = Ev2CardListPresenter()
        var asked: ConsentDialogFlow? = null
        var given = false
        val screen = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Ev2CardListContract.View::class.java)) { _, m, args ->
            when (m.name) {
                "isActive" -> return@newProxyInstance true
                // As Ev2CardListActivity.onGetLinkedCardsQtySuccess.
                "onGetLinkedCardsQtySuccess" -> (args[0] as GetLinkedCardsQtyResult).let {
                    presenter.checkConsent(Consent(it.tollAutoDeductConsent, it.tngCardDataSharingConsent, presenter.tngPlusConsent)) }
                "showConsentDialog", "showConsentCommonDialog" -> asked = args[0] as ConsentDialogFlow
                "onUpdateCardConsentSuccess" -> given = true
            }
            null
        } as Ev2CardListContract.View
        presenter.attachView(screen)

        presenter.rpcGetLinkedCardsQty()
        backend.await("the consent prompt") { asked != null }
        presenter.processConsentRequest(asked!!, Ev2CardListPresenter.CONSENT_AGREE) {}

        backend.await("the consent kept") { given }
        assertEquals(true, backend.user.userId in data.cardConsent)
    }

    @Test
    fun aTollTheWalletPaidIsListedAndOpensItsDetails() {
        val linked = TransportationOps.Card("1234567890", "My card").apply { payDirectEnabled = true }
        val data = TransportationOps.of(backend.gateway.store())
        data.cardsOf(backend.user.userId)[linked.mfgNo] = linked
        val today = java.time.OffsetDateTime.now().withNano(0)
        data.walletHistory[linked.mfgNo] = mutableListOf(
            JSONObject(true).fluentPut("txnDateTime", today.toString()).fluentPut("txnAmount", "230")
                .fluentPut("debit", true).fluentPut("status", "SUCCESS").fluentPut("txnType", "TOLL")
                .fluentPut("txnDesc", "PayDirect toll").fluentPut("txnRefNumber", "2026121500001")
                .fluentPut("exitLocName", "Sungai Besi"),
            // Outside the page's date range: not listed.
            JSONObject(true).fluentPut("txnDateTime", today.minusYears(2).toString()).fluentPut("txnAmount", "990")
                .fluentPut("debit", true).fluentPut("status", "SUCCESS").fluentPut("txnType", "TOLL"))
        TransportationStorageRepository().setTngPlusConsent(Ev2CardListPresenter.CONSENT_AGREE)

        val screen = Robolectric.buildActivity(Ev2CardListActivity::class.java,
            Ev2CardListActivity.getStartIntent(backend.app, 0)).setup().get()
        val rows = screen.binding.rvTransactionHistory
        backend.await("the card's wallet payments") { rows.adapter?.itemCount == 1 }
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("-RM2.30", row.findViewById<TextView>(R.id.tv_item_history_amount).text.toString())

        row.findViewById<View>(R.id.ll_item_transaction).performClick()
        val details = Robolectric.buildActivity(CardHistoryInfoActivity::class.java,
            shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals(listOf("-RM2.30", "1234567890", "PayDirect toll", "2026121500001", "Sungai Besi"),
            listOf(R.id.tv_wallet_details_amount, R.id.tv_wallet_details_holder_num, R.id.tv_wallet_details_transaction_info,
                R.id.tv_wallet_details_wallet_ref, R.id.tv_wallet_details_location)
                .map { details.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun theCardsOptionsRenameItOpenItsPayDirectPageAndRemoveIt() {
        val linked = TransportationOps.Card("1234567890", "My card")
        val cards = TransportationOps.of(backend.gateway.store()).cardsOf(backend.user.userId)
        cards[linked.mfgNo] = linked
        TransportationStorageRepository().setTngPlusConsent(Ev2CardListPresenter.CONSENT_AGREE)
        val screen = Robolectric.buildActivity(Ev2CardListActivity::class.java,
            Ev2CardListActivity.getStartIntent(backend.app, 0)).setup().get()
        backend.await("the card list") { screen.cardList.isNotEmpty() }

        /** The card's ellipsis, then the option menu's row. */
        fun pickOption(row: Int) {
            // Past the ellipsis' double-tap guard.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val pages = screen.binding.vpCards.getChildAt(0) as RecyclerView
            pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_menu_ellipsis).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val menu = screen.supportFragmentManager.fragments.filterIsInstance<Ev2OptionMenuDialogFragment>().last()
            val rows = menu.requireView().findViewById<RecyclerView>(my.com.dorrevia.common.R.id.rv_data)
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            rows.layout(0, 0, 1080, rows.measuredHeight)
            assertEquals(3, rows.adapter?.itemCount)
            rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        pickOption(1)
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<TNGDInput>(R.id.input_edit_name).setInputText("  Work card ")
        edit.findViewById<View>(R.id.tv_edit_name_save).performClick()
        backend.await("the new name") { screen.cardList[0].name == "Work card" }
        assertEquals("Work card", linked.name)

        // Job 118's PayDirect page, for this card with PayDirect off.
        pickOption(0)
        val toPayDirect = generateSequence { shadowOf(screen).nextStartedActivity }
            .first { it.component?.className == PayDirectActivity::class.java.name }
        assertEquals("1234567890", toPayDirect.getStringExtra(PayDirectNavigator.EXTRA_CARD_NUMBER))
        assertEquals(false, toPayDirect.getBooleanExtra(PayDirectNavigator.EXTRA_PAYDIRECT_STATUS, true))

        pickOption(2)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_remove).performClick()
        backend.await("the card removed") { screen.cardList.isEmpty() }
        assertEquals(emptySet<String>(), cards.keys)
    }

    /** A mini program's tngdGetTNGCardList (the bridge TransportationPlugin registers) gets the user's linked cards. */
    @Test
    fun aMiniProgramGetsTheLinkedCards() {
        val linked = TransportationOps.Card("1234567890", "My card").apply { balanceCents = 2550 }
        TransportationOps.of(backend.gateway.store()).cardsOf(backend.user.userId)[linked.mfgNo] = linked
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val loader = javaClass.classLoader
        val page = Proxy.newProxyInstance(loader, arrayOf(ApiContext::class.java)) { _, m, _ ->
            if (m.name == "getActivity") host else null } as ApiContext
        var answer: JSONObject? = null
        val callback = Proxy.newProxyInstance(loader, arrayOf(BridgeCallback::class.java)) { _, m, args ->
            if (m.name == "sendJSONResponse") answer = args[0] as JSONObject
            null } as BridgeCallback

        assertEquals(true, PelnevanManager.callBridge("tngdGetTNGCardList", page, JSONObject(), callback))
        backend.await("the bridge's answer") { answer != null }

        assertEquals(true, answer!!.getBoolean("success"))
        assertEquals(listOf("1234567890" to "My card"), answer!!.getJSONArray("cardList")
            .map { (it as JSONObject).getString("mfgNumber") to it.getString("name") })
    }

    /** Job 121's eRefund, from the card list's FAQ page: its eRefund row opens the TNG card eRefund page. */
    @Test
    fun theFaqsERefundRowOpensTheCardERefundPage() {
        TransportationStorageRepository().setTngPlusConsent(Ev2CardListPresenter.CONSENT_AGREE)
        // The settings as the start resolves them (the pages' URLs), as WebViewRouteTest sets them.
        ClientHelper.initConfig(ClientHelper.getClient(), EwalletConfigCenter(backend.app).tngBuildConfig)
        val screen = Robolectric.buildActivity(Ev2CardListActivity::class.java,
            Ev2CardListActivity.getStartIntent(backend.app, 0)).setup().get()

        screen.binding.clFaq.performClick()
        val toFaq = generateSequence { shadowOf(screen).nextStartedActivity }
            .first { it.component?.className == Ev2CardFaqActivity::class.java.name }
        val faq = Robolectric.buildActivity(Ev2CardFaqActivity::class.java, toFaq).setup().get()
        val pages = PelnevanManager.getOpenPages().size
        faq.findViewById<View>(R.id.cl_e_refund).performClick()
        backend.await("the eRefund page") { PelnevanManager.getOpenPages().size > pages }

        assertEquals(E_REFUND_TNGCARD_URL, PelnevanManager.getOpenPages().last())
    }
}
