package my.com.dorrevia.funding.gifting

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.balances.SelectBalanceAccountPopupFragment
import my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeActivity
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock
import my.com.dorrevia.common.fund.TngAmount
import my.com.dorrevia.funding.ComposeNodes.tap
import my.com.dorrevia.funding.ComposeNodes.withText
import my.com.dorrevia.funding.gifting.category.GiftMainCategoryActivity
import my.com.dorrevia.funding.gifting.purchase.ConfirmAndPayI18n
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryActivity
import my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardActivity
import my.com.dorrevia.funding.gifting.purchase.select.SelectGiftCardFragment
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alipay.plus.android.config.sdk.listener.ConfigUpdateListener
import gateway.AliserviceOps
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import my.com.dorrevia.common.aliservice.amcs.AMCSConfigCenter
import my.com.dorrevia.ewallet.router.TngTransferMicroApp
import my.com.dorrevia.funding.gifting.landing.P2pGiftingMainFragment
import my.com.dorrevia.funding.gifting.listing.MyGiftsActivity
import my.com.dorrevia.funding.gifting.listing.startMyGiftsActivity
import my.com.dorrevia.funding.transfers.TransferReceiveActivity
import org.junit.Assert.assertTrue
import my.com.dorrevia.ewallet.clearRegistry
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import gateway.GatewayServer
import gateway.GiftingOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.FundingBackend
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.funding.gifting.data.GiftTheme
import my.com.dorrevia.funding.gifting.data.P2pGiftingRepository
import androidx.lifecycle.SavedStateHandle
import my.com.dorrevia.funding.gifting.P2pGiftingSp
import my.com.dorrevia.funding.gifting.landing.P2pGiftingMainViewModel
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryI18nImpl
import my.com.dorrevia.funding.gifting.purchase.GiftSubCategoryViewModel
import my.com.dorrevia.funding.gifting.purchase.ConfirmAndPayGiftActivity
import my.com.dorrevia.funding.gifting.purchase.ConfirmAndPayGiftArgument
import my.com.dorrevia.funding.gifting.purchase.ConfirmGiftViewModel
import my.com.dorrevia.funding.gifting.purchase.GiftPaymentInfo
import my.com.dorrevia.funding.gifting.purchase.SelectGiftCardArgs
import my.com.dorrevia.funding.transfer.model.PayeeInfo
import my.com.dorrevia.funding.transfer.model.ReceiverInfo
import my.com.dorrevia.member.ILoginStorage
import my.com.dorrevia.member.IMobileInfoStorage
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
 * A gift card to a friend: the friend confirmed on the gift's contact page (the screen's
 * ISelectContactView answer) opens the confirm-and-pay page with that receiver; its view model
 * creates the gift order, the cashier pays it from the balance and the gift reads as sent; the
 * sender's gift list (MyGiftsActivity's sent page) then shows it, its received page none. The transfer route's gift tab, under
 * its published switch, opens the gift shop's landing, which lists the brands on offer, and a brand's
 * page its cards, those out of stock not to be picked. Bought through the shop's own pages (opened for
 * a friend): the categories' brand, its card, a design and message, and "Send now" pay the card from
 * the balance and show the sent page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class GiftCardTest {

    companion object {
        private lateinit var startGateway: GatewayServer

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
        published.toList().forEach { publish(it, on = false) } // the config center as with none published
        backend.close()
        clearRegistry()
    }

    @Test
    fun theGiftPaidFromTheBalanceIsSentToTheFriendPicked() {
        val friend = backend.gateway.store().addUser("60", "187654321", "654321", 0).apply { name = "Aina" }
        GiftingOps.addGiftCard(backend.gateway.store(), "GIFT-RM10", 1000, 1)
        val card = GiftPaymentInfo("GIFT-RM10", "10", "10.00", "Coffee RM10", "", "RM", "VOUCHER", "")
        val args = ConfirmAndPayGiftArgument(SelectGiftCardArgs(null, card),
            GiftTheme().apply { id = "THEME-1"; backgroundColor = "#FF8800" }, "Enjoy!")
        val picker = Robolectric.buildActivity(GiftSelectContactActivity::class.java,
            Intent(backend.app, GiftSelectContactActivity::class.java).putExtra(GiftSelectContactActivity.EXTRA_ARGS, args))
            .create().get()
        // The contact page (TransferWalletFragment) confirms the friend its user enquiry found; the page
        // itself is not drawn here, as its RefreshLoading takes its text colour from a hidden string.
        picker.onConfirmSelect(Fragment(), ReceiverInfo().apply {
            transferType = ReceiverInfo.TYPE_WALLET_TRANSFER
            tnguserId = friend.userId
            payeeInfo = PayeeInfo().apply { userId = friend.userId; userName = friend.name; countryCode = "60"; mobileNo = friend.mobileNumber }
        })

        val pay = Robolectric.buildActivity(ConfirmAndPayGiftActivity::class.java, shadowOf(picker).nextStartedActivity).create().get()
        val viewModel = ViewModelProvider(pay)[ConfirmGiftViewModel::class.java]
        assertEquals(friend.userId, viewModel.argument.selectGiftCardArgs.receiverInfo?.tnguserId)
        viewModel.createOrderAndPay()
        backend.await("the gift sent") { viewModel.payAndSendState.value is ConfirmGiftViewModel.SendGiftState.Success }

        val sent = (viewModel.payAndSendState.value as ConfirmGiftViewModel.SendGiftState.Success).giftSendSuccessArg
        assertEquals("10", sent.giftAmount)
        assertEquals(9000, backend.user.balanceCents())
        // "My gifts" (the landing's "see all") lists it on its sent page; its received page says none came.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        startMyGiftsActivity(host)
        val gifts = Robolectric.buildActivity(MyGiftsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        backend.await("the sent gifts") { gifts.findViewById<TextView>(R.id.tv_user_name)?.text?.contains("Aina") == true }
        gifts.binding.viewPager2.currentItem = 1
        val none = backend.app.getString(R.string.fund_gift_history_receive_empty_title)
        backend.await("the received gifts") {
            ArrayList<View>().also { gifts.window.decorView.findViewsWithText(it, none, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }
        }
    }

    /** The balance spent elsewhere after the page showed it: the cashier refuses, the page shows the balance short and its Add money the balance accounts, whose wallet row reloads. */
    @Test
    fun aGiftAboveTheBalanceIsRefusedOnThePage() {
        val friend = backend.gateway.store().addUser("60", "187654321", "654321", 0)
        GiftingOps.addGiftCard(backend.gateway.store(), "GIFT-RM10", 1000, 1)
        val card = GiftPaymentInfo("GIFT-RM10", "10", "10.00", "Coffee RM10", "", "RM", "VOUCHER", "")
        val args = ConfirmAndPayGiftArgument(SelectGiftCardArgs(ReceiverInfo().apply {
            tnguserId = friend.userId
            payeeInfo = PayeeInfo().apply { userId = friend.userId; countryCode = "60"; mobileNo = friend.mobileNumber }
        }, card), GiftTheme().apply { id = "THEME-1"; backgroundColor = "#FF8800" }, "Enjoy!")
        val pay = Robolectric.buildActivity(ConfirmAndPayGiftActivity::class.java, Intent(backend.app, ConfirmAndPayGiftActivity::class.java)
            .putExtra(KEY_CONFIRM_AND_PAY_GIFT_ARGS, args)).setup().get()
        val i18n = ConfirmAndPayI18n()
        val viewModel = ViewModelProvider(pay)[ConfirmGiftViewModel::class.java]
        backend.await("the balance") { viewModel.balance.value?.balance?.compareTo(TngAmount.dollar("100")) == 0 }
        assertEquals(i18n.sendNow, pay.findViewById<TextView>(R.id.btn_confirm).text.toString())
        backend.gateway.store().post(backend.user, -9500, "PAY", "Elsewhere")
        pay.findViewById<View>(R.id.btn_confirm).performClick()

        backend.await("the refusal") {
            viewModel.payAndSendState.value is ConfirmGiftViewModel.SendGiftState.SendFailed &&
                pay.findViewById<TextView>(R.id.tv_balance).text.toString() == i18n.insufficientBalance
        }
        assertEquals(i18n.addMoney, pay.findViewById<TextView>(R.id.btn_confirm).text.toString())
        assertEquals(500, backend.user.balanceCents())

        // Add money opens the balance accounts' sheet, drawn with the DuitNow account number to reload by.
        pay.findViewById<View>(R.id.btn_confirm).performClick()
        var sheet: View? = null
        backend.await("the balance accounts") {
            sheet = pay.supportFragmentManager.fragments.filterIsInstance<SelectBalanceAccountPopupFragment>().firstOrNull()?.view
            sheet?.findViewById<TextView>(R.id.tv_duitnow_id)?.text?.isNotEmpty() == true
        }
        assertEquals(backend.app.getString(R.string.home_select_balance_of_account), sheet!!.findViewById<TextView>(R.id.txt_title).text.toString())
        assertEquals(backend.user.loginId(), sheet!!.findViewById<TextView>(R.id.tv_duitnow_id).text.toString())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        sheet!!.findViewById<View>(R.id.img_copy).performClick()
        val clipboard = backend.app.getSystemService(ClipboardManager::class.java)
        assertEquals(backend.user.loginId(), clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Its wallet row opens the reload page.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        sheet!!.findViewById<View>(R.id.cl_wallet_balance).performClick()
        assertEquals(AddMoneyHomeActivity::class.java.name, shadowOf(pay).nextStartedActivity.component?.className)
    }

    private val published = mutableSetOf<String>()

    /** Publishes the switch ON (or withdraws it) and waits until the config center holds it (as in UserProfileBannerTest). */
    private fun publish(switch: String, on: Boolean = true) {
        if (on) published += switch else published -= switch
        val configs = AliserviceOps.configs(backend.gateway.store())
        do {
            if (on) configs.put(switch, "ON") else configs.remove(switch)
            val done = CountDownLatch(1)
            var held = -1L
            AMCSConfigCenter.setConfigUpdateListener(object : ConfigUpdateListener {
                override fun onConfigUpdateSuccess(version: Long) { held = version; done.countDown() }
                override fun onConfigUpdateFailed(namespace: String?, reason: String?) { done.countDown() }
            })
            AMCSConfigCenter.refreshAMCSConfig()
            assertTrue("no config reply", done.await(15, TimeUnit.SECONDS))
        } while (held != configs.version())
    }

    @Test
    fun theGiftRouteListsTheBrandAndItsCards() {
        GiftingOps.addGiftCard(backend.gateway.store(), "Food", "Coffee Bean", "Coffee RM10", "GIFT-RM10", 1000, 1)
        GiftingOps.addGiftCard(backend.gateway.store(), "Food", "Coffee Bean", "Coffee RM20", "GIFT-RM20", 2000, 0)
        publish("p2p_gifting_switch")
        // A user who has seen the shop's coach mark (the landing holds the brands back while it shows).
        P2pGiftingSp(provider(ILoginStorage::class.java)).isMainCoachMarkShown = true
        // The home's transfer drawer opens this link for its gifting entry.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TngTransferMicroApp().launch(host, mutableListOf("dl", "transfer", "gift"), mutableMapOf())
        val page = Robolectric.buildActivity(TransferReceiveActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        var landing: P2pGiftingMainFragment? = null
        backend.await("the gift shop's landing") {
            landing = page.supportFragmentManager.fragments.filterIsInstance<P2pGiftingMainFragment>().firstOrNull()
            landing?.isResumed == true
        }
        val viewModel = ViewModelProvider(landing!!)[P2pGiftingMainViewModel::class.java]
        backend.await("the brands") { viewModel.categoryList.value != null }
        val brand = viewModel.categoryList.value!!.single()
        assertEquals("Coffee Bean", brand.name)

        // The brand's page (GiftSubCategoryActivity) as the landing opens it.
        val cards = GiftSubCategoryViewModel(P2pGiftingRepository(Dispatchers.IO, null), SavedStateHandle(mapOf(
            "category" to viewModel.categoryStr, "reward_parent" to brand.rewardParent, "request_id" to viewModel.requestId)),
            GiftSubCategoryI18nImpl())
        cards.initFetch()
        backend.await("the brand's cards") { cards.uiState.value.data != null }
        assertEquals("Coffee RM10", cards.uiState.value.data!!.giftName)
        assertEquals(listOf("GIFT-RM10" to true, "GIFT-RM20" to false), cards.uiState.value.data!!.list.map { it.id to it.enabled })
    }

    @Test
    fun aGiftBoughtThroughTheShopPagesLeavesTheBalance() {
        val store = backend.gateway.store()
        val friend = store.addUser("60", "187654321", "654321", 0).apply { name = "Aina" }
        GiftingOps.addGiftCard(store, "Food", "Coffee Bean", "Coffee RM10", "GIFT-RM10", 1000, 1)
        GiftingOps.addGiftTheme(store, "Birthday", "Happy birthday!", "THEME-1", "Balloons", "#FF8800")
        // The shop opened for the friend (GiftRouteMediatorActivity.startMainCategory, as P2pGiftingEntryPoint opens it).
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        GiftRouteMediatorActivity.startMainCategory(host, ReceiverInfo().apply {
            transferType = ReceiverInfo.TYPE_WALLET_TRANSFER
            tnguserId = friend.userId
            payeeInfo = PayeeInfo().apply { userId = friend.userId; userName = friend.name; countryCode = "60"; mobileNo = friend.mobileNumber }
        })
        val main = Robolectric.buildActivity(GiftMainCategoryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        var brand: View? = null
        backend.await("the brands") {
            brand = main.supportFragmentManager.fragments.firstNotNullOfOrNull {
                it.view?.findViewById<RecyclerView>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0)?.itemView
            }
            brand != null
        }
        brand!!.performClick()

        val cards = Robolectric.buildActivity(GiftSubCategoryActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        backend.await("the brand's cards") { withText(cards, "Coffee RM10") != null }
        tap(cards, withText(cards, GiftSubCategoryI18nImpl().bottomButton)!!)
        backend.await("the designs page to start") { shadowOf(cards).peekNextStartedActivity() != null }

        val designs = Robolectric.buildActivity(SelectGiftCardActivity::class.java, shadowOf(cards).nextStartedActivity).setup().get()
        var design: SelectGiftCardFragment? = null
        backend.await("the designs") {
            design = designs.supportFragmentManager.fragments.filterIsInstance<SelectGiftCardFragment>().firstOrNull { it.isResumed }
            design?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter != null
        }
        design!!.requireView().findViewById<TNGDInput>(R.id.tngd_input).setInputText("Enjoy!")
        designs.findViewById<View>(R.id.btn_cotinue).performClick()

        val pay = Robolectric.buildActivity(ConfirmAndPayGiftActivity::class.java, shadowOf(designs).nextStartedActivity).setup().get()
        assertEquals("Aina", pay.findViewById<TextView>(R.id.tv_receiver_name).text.toString())
        // The balance as the gateway holds it, then "Send now".
        backend.await("the balance") { pay.findViewById<TextView>(R.id.btn_confirm).text.toString() == ConfirmAndPayI18n().sendNow }
        pay.findViewById<View>(R.id.btn_confirm).performClick()

        val viewModel = ViewModelProvider(pay)[ConfirmGiftViewModel::class.java]
        backend.await("the gift sent") { viewModel.payAndSendState.value is ConfirmGiftViewModel.SendGiftState.Success }
        assertEquals(9000, backend.user.balanceCents())
        // The sent page took the place of the confirm page.
        backend.await("the sent page") { pay.findViewById<View>(R.id.btn_confirm) == null }
    }
}
