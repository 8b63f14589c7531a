package my.com.dorrevia.funding.cbr

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.coachmark.IPunchHoleCoachMarkContainer
import my.com.dorrevia.funding.cbr.common.ui.CBRCoachMarkDialog
import gateway.GatewayServer
import gateway.TransferOps
import java.time.Duration
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.ewallet.router.TngTransferMicroApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.balances.SelectBalanceAccountPopupFragment
import my.com.dorrevia.funding.reload.homeentry.AddMoneyHomeActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import my.com.dorrevia.funding.cbr.common.data.CBRBankVerifyBean
import my.com.dorrevia.funding.cbr.common.ui.CBRRecipentSelectionFragment
import my.com.dorrevia.funding.cbr.page.CBRAnimationActivity
import my.com.dorrevia.funding.cbr.page.CBRBankVerificationActivity
import my.com.dorrevia.funding.cbr.page.CBRConfirmActivity
import my.com.dorrevia.funding.cbr.common.data.CBRTransferEvent
import my.com.dorrevia.funding.cbr.common.data.CbrConfrimBean
import my.com.dorrevia.funding.cbr.common.data.HideAnimationEvent
import my.com.dorrevia.funding.cbr.common.data.HideLodingEvent
import my.com.dorrevia.funding.cbr.common.data.ShowAnimationEvent
import my.com.dorrevia.funding.cbr.common.data.ShowLodingEvent
import my.com.dorrevia.funding.cbr.common.viewmodel.CBRConfirmViewModel
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import my.com.dorrevia.funding.cbr.page.CBREditActivity
import my.com.dorrevia.funding.cbr.page.CBRResultActivity
import kotlinx.coroutines.runBlocking
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.funding.rpc.IFundApi
import my.com.dorrevia.funding.transfer.model.Bank
import my.com.dorrevia.funding.databinding.FundViewDuitnowCrossborderBinding
import my.com.dorrevia.funding.transfers.TransferFragment
import my.com.dorrevia.funding.transfers.TransferReceiveActivity
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragment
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

/**
 * Cross-border DuitNow from the transfer route's DuitNow tab: a Malaysian sender picks Singapore in the
 * recipient-country sheet, enters a number and an amount in SGD, and Next (DuitNowCBRManager) sends
 * a sender the gateway asks for the first-party check to the bank verification page with what
 * was entered. There they show an account in their own name, the animation page polls the quote,
 * the edit page offers a reload while the balance synced from the gateway is short of the total
 * (the balance drawer, whose wallet row opens the reload page; back asks before leaving),
 * then takes the purpose, source of funds and relationship, the confirm page's transfer
 * sends the ringgit out of the wallet, and the result page shows it transferred.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class CrossBorderEntryTest {

    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in DuitnowIdTest: the start (HiltApp) reaches a gateway and fills the process-wide registry. */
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

    @After
    fun tearDown() {
        backend.close()
        // The bank verification page keeps the DuitNow bank list in the process-wide memory cache.
        TngdMemoryCache.remove("keyBankList")
        // The balance sync keeps the balance in the process-wide key-value store.
        KeyValueStore.putString("transferable_balance", null)
        clearRegistry()
    }

    @Test
    fun aNewSenderGoesFromTheDuitNowTabThroughBankVerificationToTheResult() {
        val store = backend.gateway.store()
        TransferOps.addOverseasProxy(store, "SG", "6591234567", "TAN AH KOW")
        TransferOps.requireFirstPartyCheck(store)
        backend.user.name = "LIM MEI LING"
        TransferOps.addBankAccount(store, "MBBEMYKL", "514012345678", "LIM MEI LING")
        // Only a Malaysian may send abroad (the e-KYC consult tells the app).
        backend.user.nationality = "MYS"
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TngTransferMicroApp().launch(host, listOf("dl", "transfer", "duitnow"), emptyMap())
        val page = Robolectric.buildActivity(TransferReceiveActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val transfer = page.supportFragmentManager.fragments.filterIsInstance<TransferFragment>().single()
        backend.await("the transfer panel") { transfer.requireView().findViewById<View>(R.id.transfer_main).isShown }
        val tab = transfer.childFragmentManager.fragments.filterIsInstance<TransferDuitNowFragment>().single().requireView()

        // The drop-down ignores taps within a second of the clock's start (its double-tap guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tab.findViewById<View>(R.id.dropdown_recipient_country).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<CBRRecipentSelectionFragment>().single()
        sheet.onItemClick(sheet.recipentAdapter, sheet.requireView(), sheet.viewModel.getCountryList().indexOfFirst { it.country == "SG" })
        shadowOf(Looper.getMainLooper()).idle()
        val entry = FundViewDuitnowCrossborderBinding.bind(tab.findViewById(R.id.content_cross_border))
        entry.inputDuitnowCbr.centerEditText.setText("91234567")
        entry.inputCbrAmount.editText.requestFocus()
        // Digits enter from the right, as typed: 2, 0, 0, 0 is 20.00.
        "2000".forEach { entry.inputCbrAmount.editText.append(it.toString()) }
        tab.findViewById<View>(R.id.btn_cbr_next).performClick()

        backend.await("the bank verification page") { shadowOf(page).peekNextStartedActivity() != null }
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(CBRBankVerificationActivity::class.java.name, opened.component!!.className)
        val bean = opened.getSerializableExtra("data") as CBRBankVerifyBean
        assertEquals("6591234567", bean.proxyValue)
        assertEquals("2000", bean.receivingAmount)
        assertEquals(backend.user.userId, bean.senderUserId)

        // The bank verification page: the sender's bank from the drop-down and their account.
        val verify = Robolectric.buildActivity(CBRBankVerificationActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        verify.binding.dropdownBank.performClick()
        backend.await("the bank list") {
            shadowOf(Looper.getMainLooper()).idle()
            verify.supportFragmentManager.findFragmentByTag("BANK") != null
        }
        verify.selectBank(Bank(code = "MBBEMYKL", name = "Maybank", active = true))
        verify.binding.inputDuitnowAccount.editText.setText("514012345678")
        verify.binding.btnDone.performClick()
        backend.await("the animation page") { shadowOf(verify).peekNextStartedActivity() != null }
        val polling = shadowOf(verify).nextStartedActivity
        assertEquals(CBRAnimationActivity::class.java.name, polling.component!!.className)

        val animation = Robolectric.buildActivity(CBRAnimationActivity::class.java, polling).setup().get()
        backend.await("the edit page") { shadowOf(animation).peekNextStartedActivity() != null }
        val editing = shadowOf(animation).nextStartedActivity
        assertEquals(CBREditActivity::class.java.name, editing.component!!.className)

        // The edit page checks the RM 70.02 against the transferable balance the app's balance sync
        // keeps: with RM 50.00 it offers a reload; back from the reload, it syncs the RM 100.00 the
        // gateway holds again and lets the sender go on.
        store.post(backend.user, -5000, "PAYMENT", "spent")
        runBlocking { provider(IFundApi::class.java).walletBalanceCombineAsync() }
        val editPage = Robolectric.buildActivity(CBREditActivity::class.java, editing).setup()
        val edit = editPage.get()
        val next = edit.binding.transferDetailsLytTnc.confirmBtn
        assertTrue(edit.binding.viewReceiverContact.limitHint.text.contains("RM50.00"))
        assertEquals(edit.i18n.reloadNow, next.text.toString())
        // Reload now shows the balance drawer the page was built with; its wallet row opens the reload page.
        next.performClick()
        var drawer: View? = null
        backend.await("the balance drawer") {
            drawer = edit.supportFragmentManager.fragments.filterIsInstance<SelectBalanceAccountPopupFragment>().firstOrNull()?.view
            drawer != null
        }
        // It shows the wallet balance the sync keeps.
        assertEquals("RM 50.00", drawer!!.findViewById<TextView>(R.id.txt_wallet_balance_value).text.toString())
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        drawer!!.findViewById<View>(R.id.cl_wallet_balance).performClick()
        assertEquals(AddMoneyHomeActivity::class.java.name, shadowOf(edit).nextStartedActivity.component?.className)
        // Back asks before leaving the transfer: stay keeps the page.
        edit.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
        assertFalse(edit.isFinishing)
        store.post(backend.user, 5000, "RELOAD", "reload")
        editPage.pause().stop().restart().start().resume()
        backend.await("the balance synced") { edit.binding.viewReceiverContact.llLimitHint.visibility == View.GONE }
        assertFalse(edit.binding.viewReceiverContact.limitHint.isShown)
        assertFalse(next.isEnabled)
        edit.binding.dropdownPurposePayment.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(edit.supportFragmentManager.findFragmentByTag("1001") != null)
        edit.onAdditionalSelect(1001, 0)
        edit.onAdditionalSelect(1002, 0)
        edit.onAdditionalSelect(1003, 0)
        assertTrue(next.isEnabled)
        next.performClick()
        val confirming = shadowOf(edit).nextStartedActivity
        assertEquals(CBRConfirmActivity::class.java.name, confirming.component!!.className)

        // The confirm page can't be inflated here (the kit's Check parses its colour from a hidden
        // string): what it runs once the terms are ticked and confirm is tapped, on what it was sent.
        val quote = confirming.getSerializableExtra("data") as CbrConfrimBean
        // 20 SGD at 3.4512 is RM 69.02, and the RM 1.00 fee comes on top.
        assertEquals(7002, quote.info.totalSendingAmount!!.cent)
        val confirm = CBRConfirmViewModel().apply { info = quote }
        val events = mutableListOf<CBRTransferEvent>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { confirm.flow.collect { events += it } }
        confirm.startTransfer()
        val progress = setOf(ShowLodingEvent, HideLodingEvent, ShowAnimationEvent, HideAnimationEvent)
        backend.await("the transfer outcome") { events.any { it !in progress } }
        collecting.cancel()
        assertEquals(events.toString(), "SUCCESS", quote.transerStatus)
        assertEquals(10000 - 7002, backend.user.balanceCents())

        // The result page, as the confirm page's success opens it (DuitNowCBRNavigator.navigateToResultAcitivity).
        val done = Intent(page, CBRResultActivity::class.java).putExtra("data", quote)
        val result = Robolectric.buildActivity(CBRResultActivity::class.java, done).setup().get()
        assertEquals(result.i18n.transferd, result.binding.ftvStatus.text.toString())
        assertEquals("TAN AH KOW", result.binding.itemRecipient.fundCbrResultDetail.text.toString())
        // Leave, on the same prompt, closes the edit page.
        edit.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel_button).performClick()
        assertTrue(edit.isFinishing)
        listOf(result, animation, verify, page).forEach { it.finish() }
    }

    /** A page the cross-border coach mark points at, as the transfer page does. */
    class CoachMarkHost : FragmentActivity(), IPunchHoleCoachMarkContainer {
        override fun getTargetViews(fragment: DialogFragment): Array<View> = arrayOf(window.decorView)
    }

    @Test
    fun theCrossBorderCoachMarkOpenWhenThePageRotatesClosesOnItsReturn() {
        val page = Robolectric.buildActivity(CoachMarkHost::class.java).setup()
        CBRCoachMarkDialog("duitnow_cbr_first_load" + backend.user.loginId()).show(page.get().supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.get().supportFragmentManager.fragments.any { it is CBRCoachMarkDialog })
        // The system builds the open dialog again for the new page, which then closes it.
        page.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.get().supportFragmentManager.fragments.none { it is CBRCoachMarkDialog })
        page.pause().stop().destroy()
    }
}
