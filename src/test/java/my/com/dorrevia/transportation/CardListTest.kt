package my.com.dorrevia.transportation

import android.os.Looper
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback
import com.alibaba.ariver.engine.api.bridge.model.ApiContext
import java.lang.reflect.Proxy
import my.com.dorrevia.funding.ComposeNodes
import my.com.dorrevia.transportation.common.ui.dialog.ConsentDialogFragment
import android.view.View
import android.view.ViewGroup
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
import gateway.UserSettingsOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
import my.com.dorrevia.transportation.card.ui.add.CardAddActivity
import my.com.dorrevia.transportation.card.ui.detail.email.CardEmailStatementActivity
import my.com.dorrevia.transportation.card.ui.detail.ev2.Ev2CardDetailActivity
import my.com.dorrevia.transportation.card.ui.detail.history.CardHistoryInfoActivity
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListActivity
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListContract
import my.com.dorrevia.transportation.card.ui.list.Ev2CardListPresenter
import my.com.dorrevia.transportation.card.ui.list.coachmark.Ev2CardListCoachmark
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
 * The card list page (home's TNG card tile opens it through CardNavigator.navigateToCardList):
 * after a login it loads the user's linked cards from the gateway stand-in and queries each card's
 * balance, and lists what the wallet paid for the first card (a toll by PayDirect), whose row opens
 * the payment's details. A card's options (its ellipsis) rename it, open its PayDirect page and
 * remove it at the gateway.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class CardListTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in CardBalanceTest: the start (HiltApp) reaches a gateway and fills the registry. */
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
        // The card's page draws its balance; once the card holds another, the page's balance query draws what it fetched.
        val pages = screen.binding.vpCards.getChildAt(0) as RecyclerView
        fun drawn() = pages.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tv_card_balance)?.text.toString()
        backend.await("the drawn balance") { drawn() == "RM 25.50" }
        linked.balanceCents = 4275
        (Ev2CardListActivity::class.java.getDeclaredField("presenter").apply { isAccessible = true }.get(screen) as Ev2CardListContract.Presenter)
            .processBalanceQuery(screen.cardList) {}
        backend.await("the fetched balance drawn") { drawn() == "RM 42.75" }
        assertEquals(listOf(R.string.transportation_card_list_text_add_card_tips, R.string.transportation_card_my_orders_btn,
            R.string.transportation_card_title, R.string.transportation_e_refund_tng_card_title).map { screen.getString(it) },
            listOf(screen.binding.tvAddCardTips, screen.binding.tvMyOrders, screen.binding.title.titleText, screen.binding.tvERefundTitle)
                .map { it.text.toString() })
        // The first-view tour's tip (title, message, Got it) reads on its own ground over the page.
        screen.onShowCardCoachMark(false)
        val decor = screen.window.decorView as ViewGroup
        val tour = (0 until decor.childCount).map(decor::getChildAt).filterIsInstance<Ev2CardListCoachmark>().last()
        assertEquals(true, (tour.binding.tvTitle.parent as View).background != null && tour.binding.btnOk.parent == tour.binding.tvTitle.parent)
        // Its copy of the card's reload button reads as the row's does.
        assertEquals(screen.getString(R.string.transportation_card_list_btn_reload), tour.binding.btnReload.text.toString())
        // The copy stands where the row does: its reload lies on the row's own reload on the screen. The row
        // is looked up each time: the balance's redraw may still be replacing its view.
        fun rowReload() = pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_reload)
        fun bounds(v: View) = IntArray(2).also(v::getLocationOnScreen).toList() + listOf(v.width, v.height)
        backend.await("the copy's reload on the row's") {
            bounds(tour.binding.btnReload).zip(bounds(rowReload())).all { (a, b) -> Math.abs(a - b) <= 1 } }
    }

    /**
     * The card consents are the user's, absent until given: the card list's consent check
     * shows the common consent dialog, whose proceed keeps them at the gateway and closes it.
     */
    @Test
    fun aUserWithNoCardConsentIsAskedAndTheConsentIsKept() {
        val data = TransportationOps.of(backend.gateway.store())
        data.cardConsent.remove(backend.user.userId)
        TransportationStorageRepository().setTngPlusConsent(Ev2CardListPresenter.CONSENT_AGREE)
        val screen = Robolectric.buildActivity(Ev2CardListActivity::class.java,
            Ev2CardListActivity.getStartIntent(backend.app, 0)).setup().get()
        val asked = { screen.supportFragmentManager.findFragmentByTag(ConsentDialogFragment::class.java.simpleName) as ConsentDialogFragment? }
        backend.await("the consent dialog") { asked()?.dialog?.isShowing == true }

        val window = asked()!!.dialog!!.window!!
        val proceed = screen.getString(R.string.transportation_card_list_dialog_button_proceed)
        backend.await("the drawn dialog") { ComposeNodes.withText(window, proceed) != null }
        ComposeNodes.tap(window, ComposeNodes.withText(window, proceed)!!)

        backend.await("the consent kept") { backend.user.userId in data.cardConsent }
        backend.await("the dialog closed") { asked() == null }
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
        // With a payment listed, the empty state's title is hidden with it.
        assertEquals(false, screen.binding.tvNoHistoryTitle.isShown)

        row.findViewById<View>(R.id.ll_item_transaction).performClick()
        val details = Robolectric.buildActivity(CardHistoryInfoActivity::class.java,
            shadowOf(screen).nextStartedActivity).setup().get()
        assertEquals(listOf("-RM2.30", "1234567890", "PayDirect toll", "2026121500001", "Sungai Besi"),
            listOf(R.id.tv_wallet_details_amount, R.id.tv_wallet_details_holder_num, R.id.tv_wallet_details_transaction_info,
                R.id.tv_wallet_details_wallet_ref, R.id.tv_wallet_details_location)
                .map { details.findViewById<TextView>(it).text.toString() })
        // A toll with no remarks: the parking entry/exit and the remarks rows are hidden with their blocks, the location shown.
        assertEquals(listOf(false, false, true), listOf(R.id.tv_wallet_details_entry_name, R.id.tv_wallet_details_remark,
            R.id.tv_wallet_details_location).map { details.findViewById<View>(it).isShown })
    }

    /** The list's add page answers a linked card (RESULT_OK), and the list loads it. */
    @Test
    fun aCardLinkedFromTheListsAddPageIsListed() {
        TransportationStorageRepository().setTngPlusConsent(Ev2CardListPresenter.CONSENT_AGREE)
        val screen = Robolectric.buildActivity(Ev2CardListActivity::class.java,
            Ev2CardListActivity.getStartIntent(backend.app, 0)).setup().get()
        val pages = screen.binding.vpCards.getChildAt(0) as RecyclerView
        backend.await("the add row") { pages.findViewHolderForAdapterPosition(0) != null }
        // Past the row's double-tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        pages.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rl_item_card).performClick()
        val toAdd = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CardAddActivity::class.java.name, toAdd.intent.component?.className)

        // The add page's link (CardLinkTest's), then its answer.
        TransportationOps.of(backend.gateway.store()).cardsOf(backend.user.userId)["1234567890"] =
            TransportationOps.Card("1234567890", "Daily card")
        shadowOf(screen).receiveResult(toAdd.intent, android.app.Activity.RESULT_OK, android.content.Intent())

        backend.await("the linked card") { screen.cardList.map { it.mfgNo } == listOf("1234567890") }
    }

    /**
     * "See all" under the listed card's wallet payments opens its detail page: the trips tab lists
     * that card's own trips (not the other card's), the wallet tab the payments the list loaded; the
     * title's email button opens the card's email statement page, which fills in the user's address
     * and, as it isn't verified, offers the verification email; once its link is opened, submit
     * emails the statement of the card's trips in the range and the page closes.
     */
    @Test
    fun seeAllShowsTheCardsTripsAndItsEmailPageFillsTheUsersAddress() {
        val data = TransportationOps.of(backend.gateway.store())
        listOf("1234567890" to "My card", "2234567890" to "Work card").forEach { (no, name) ->
            data.cardsOf(backend.user.userId)[no] = TransportationOps.Card(no, name) }
        val now = java.time.OffsetDateTime.now().withNano(0)
        fun trip(amount: String) = JSONObject(true).fluentPut("txnDateTime", now.toString()).fluentPut("txnAmount", amount)
            .fluentPut("txnType", "U")
        data.cardHistory["1234567890"] = mutableListOf(trip("2.30"), trip("1.10"))
        data.cardHistory["2234567890"] = mutableListOf(trip("9.90"))
        data.walletHistory["1234567890"] = mutableListOf(JSONObject(true).fluentPut("txnDateTime", now.toString())
            .fluentPut("txnAmount", "230").fluentPut("debit", true).fluentPut("status", "SUCCESS").fluentPut("txnType", "TOLL"))
        backend.user.email = "siti@example.com"
        TransportationStorageRepository().setTngPlusConsent(Ev2CardListPresenter.CONSENT_AGREE)
        val screen = Robolectric.buildActivity(Ev2CardListActivity::class.java,
            Ev2CardListActivity.getStartIntent(backend.app, 0)).setup().get()
        backend.await("the card's wallet payments") { screen.binding.rvTransactionHistory.adapter?.itemCount == 1 }

        screen.binding.tvEwalletHistorySeeAll.performClick()
        val detail = Robolectric.buildActivity(Ev2CardDetailActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        /** The tab's list, once its page is made and its rows drawn. */
        fun tabRows(tab: Int, list: Int): RecyclerView {
            detail.binding.vpContent.currentItem = tab
            var rows: RecyclerView? = null
            backend.await("the tab's rows") {
                detail.binding.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                detail.binding.root.layout(0, 0, 1080, 1920)
                rows = detail.supportFragmentManager.findFragmentByTag("f$tab")?.view?.findViewById(list)
                (rows?.childCount ?: 0) > 0
            }
            return rows!!
        }
        /** The tab's empty state is hidden while it lists rows. */
        fun emptyShown(tab: Int) = detail.supportFragmentManager.findFragmentByTag("f$tab")!!.requireView()
            .findViewById<View>(R.id.tv_no_recent_transaction).isShown
        val wallet = tabRows(Ev2CardDetailActivity.TAB_E_WALLET, R.id.rv_card_detail_ewallet)
        assertEquals(1, wallet.adapter?.itemCount)
        assertEquals(false, emptyShown(Ev2CardDetailActivity.TAB_E_WALLET))
        val trips = tabRows(Ev2CardDetailActivity.TAB_CARD, R.id.rv_card_detail_card)
        assertEquals(listOf("-RM2.30", "-RM1.10"), (0 until trips.childCount)
            .map { trips.getChildAt(it).findViewById<TextView>(R.id.tv_item_history_amount).text.toString() })
        assertEquals(false, emptyShown(Ev2CardDetailActivity.TAB_CARD))
        // A trip shows no delayed-posting note.
        assertEquals(listOf(false, false), (0 until trips.childCount)
            .map { trips.getChildAt(it).findViewById<View>(R.id.tv_delayed_indicator).isShown })

        detail.findViewById<View>(R.id.titleHandle).performClick()
        val toEmail = shadowOf(detail).nextStartedActivity
        assertEquals(CardEmailStatementActivity::class.java.name, toEmail.component?.className)
        val emailPage = Robolectric.buildActivity(CardEmailStatementActivity::class.java, toEmail).setup()
        val email = emailPage.get()
        val input = email.findViewById<TNGDInput>(R.id.input_card_email)
        assertEquals("My card", email.findViewById<TextView>(R.id.tv_email_subtitle).text.toString())
        backend.await("the user's address") { input.inputText == "siti@example.com" }
        // The address isn't verified yet: the page offers to send the verification email.
        val send = { email.findViewById<TextView>(R.id.tv_send_verifcation_email) }
        backend.await("the verification banner") { send() != null }
        assertEquals(email.getString(R.string.transportation_email_ve_banner_btn), send().text.toString())
        send().performClick()
        var opened = false
        backend.await("the verification link") {
            opened = opened || UserSettingsOps.openVerificationLink(backend.gateway.store(), "siti@example.com"); opened }

        // Back from the link: the page finds the address verified, and submit sends the statement.
        emailPage.pause().resume()
        backend.await("the banner gone") { !send().isShown }
        email.findViewById<View>(R.id.btn_email_submit_ev2).performClick()
        backend.await("the statement sent and the page closed") { email.isFinishing }
        assertEquals(listOf("siti@example.com", "1234567890", listOf("2.30", "1.10")), data.statements.single().let {
            listOf(it.getString("email"), it.getString("cardId"), it.getJSONArray("transactions").map { t -> (t as JSONObject).getString("txnAmount") }) })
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

        // The PayDirect page, for this card with PayDirect off.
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

    /** The eRefund, from the card list's FAQ page: its eRefund row opens the TNG card eRefund page. */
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
