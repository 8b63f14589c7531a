package my.com.dorrevia.funding.transfer

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.torlador.uikitsdk.view.TNGDInput
import my.com.dorrevia.common.component.provider
import my.com.dorrevia.funding.transfer.FundReceiveI18n
import my.com.dorrevia.funding.transfer.ITransferNavigator
import my.com.dorrevia.funding.transfers.pages.receive.view.FundInputMoneyBottomDialog
import my.com.dorrevia.funding.transfers.pages.receive.view.DuitnowDynamicQrViewModel
import my.com.dorrevia.funding.transfers.pages.receive.view.FundDuitnowDynamicActivity
import my.com.dorrevia.ewallet.clearRegistry
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import gateway.GatewayServer
import java.time.Duration
import gateway.PaymentOps
import my.com.dorrevia.common.aliservice.storage.KeyValueStore
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.router.PtaStepsMicroApp
import my.com.dorrevia.ewallet.router.TngTransferMicroApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.TransferFragment
import my.com.dorrevia.funding.transfers.TransferReceiveActivity
import my.com.dorrevia.funding.transfers.duitnow.DuitNowShareActivity
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragment
import my.com.dorrevia.funding.transfers.duitnow.duitnowreceive.DuitNowReceiveFragment
import my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveFragment
import my.com.dorrevia.funding.transfers.pages.receive.view.ReceiveViewModel
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitNowProxyType
import my.com.dorrevia.funding.transfer.rpc.DuitnowApiImpl
import my.com.dorrevia.funding.transfer.rpc.ProxyEnquiryResponse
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
 * Receiving: the user's DuitNow account number and the mobile-number proxy linked to the
 * wallet, as the gateway answers them; the transfer route's receive page, which shows the
 * receive code the gateway made for the user, and whose "receive amount" opens the code for an
 * amount; the amount sheet the receive page asks for an amount code with, and the page that shows
 * that amount code until it expires.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class DuitnowIdTest {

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
        // The start registered the user part's storages; the backend's signed-in user takes their place.
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
        // The receive page keeps the code it showed; an earlier test's is another gateway's user's.
        KeyValueStore.remove("foreverseeds")
    }

    /** Each test's application runs the start again, which registers every plugin's services anew. */
    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
    }

    @Test
    fun accountNumberAndLinkedMobileProxy() {
        val api = DuitnowApiImpl()
        var accountNo: String? = null
        var proxies: ProxyEnquiryResponse? = null
        var failure: String? = null
        api.getDuitnowAccountId(false, { accountNo = it }, { code, _ -> failure = code })
        api.enquiryProxy({ proxies = it }, { code, _ -> failure = code })
        backend.await("the account number and the proxies") { failure != null || (accountNo != null && proxies != null) }

        assertEquals(null, failure)
        assertEquals(backend.user.loginId(), accountNo)
        val mobile = proxies!!.getFirstUserNadEnqDTO()!!
        assertEquals(DuitNowProxyType.MOBILE, mobile.proxyType)
        assertEquals(backend.user.loginId(), mobile.proxyValue)
    }

    @Test
    fun theReceiveRouteShowsTheUsersReceiveCode() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TngTransferMicroApp().launch(host, listOf("dl", "transfer", "receive"), emptyMap())
        val page = Robolectric.buildActivity(TransferReceiveActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        var receive: ReceiveFragment? = null
        backend.await("the receive code") {
            receive = page.supportFragmentManager.fragments.filterIsInstance<ReceiveFragment>().firstOrNull()
            receive?.view?.findViewById<ImageView>(R.id.collect_qrcode)?.drawable != null
        }
        // The code drawn (the wallet's receive link ends with it) is the one the gateway keeps for the user.
        val drawn = ViewModelProvider(receive!!)[ReceiveViewModel::class.java].shareQrUrl
        assertEquals(PaymentOps.receiveCode(backend.gateway.store(), backend.user), drawn.substringAfterLast('/'))
        // The page and its saved share card tell the payer to scan the code.
        for (id in listOf(R.id.recevie_qrtext, R.id.recevie_qrtext_qr)) {
            assertEquals(FundReceiveI18n().scanSendOver(), receive!!.requireView().findViewById<TextView>(id).text.toString())
        }
    }

    @Test
    fun theReceiveRoutesReceiveAmountOpensTheCodeForThatAmount() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TngTransferMicroApp().launch(host, listOf("dl", "transfer", "receive"), emptyMap())
        val page = Robolectric.buildActivity(TransferReceiveActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        var receive: ReceiveFragment? = null
        backend.await("the receive page") {
            receive = page.supportFragmentManager.fragments.filterIsInstance<ReceiveFragment>().firstOrNull()
            receive?.view != null
        }

        // "Receive amount" (the DuitNow share card's button) asks for the amount in the sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        receive!!.requireView().findViewById<View>(R.id.fundDutiReceiveAmountCTa).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = receive!!.childFragmentManager.fragments.filterIsInstance<FundInputMoneyBottomDialog>().single().requireView()
        "1250".forEach { sheet.findViewById<TNGDInput>(R.id.fundDuitnowReceiveAmount).centerEditText.append(it.toString()) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet.findViewById<View>(R.id.fundDuitnowReceiveCta).performClick()

        backend.await("the amount code page") { shadowOf(page).peekNextStartedActivity() != null }
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(FundDuitnowDynamicActivity::class.java.name, opened.component?.className)
        assertEquals("12.50", opened.getStringExtra("amount"))
        // The gateway's receive code for the user, carrying the amount in cents (EMV tag 54).
        assertTrue(opened.getStringExtra("seed")!!.endsWith("541250"))
    }

    @Test
    fun theTransferRouteShowsTheTransferPage() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The route's DuitNow tab: the e-wallet tab's list inflates RefreshLoading, whose default
        // text colour is a hidden string (not decoded here).
        TngTransferMicroApp().launch(host, listOf("dl", "transfer", "duitnow"), emptyMap())
        val page = Robolectric.buildActivity(TransferReceiveActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val transfer = page.supportFragmentManager.fragments.filterIsInstance<TransferFragment>().single()
        // The gateway holds the user's eKYC as done, so the transfer panel is the one shown.
        backend.await("the transfer panel") { transfer.requireView().findViewById<View>(R.id.transfer_main).isShown }
        assertTrue(transfer.isResumed)
        val duitnow = transfer.childFragmentManager.fragments.filterIsInstance<TransferDuitNowFragment>().single().requireView()
        assertTrue(duitnow.isShown)
        assertEquals(listOf(page.getString(R.string.duitnow_banner_text), page.getString(R.string.duitnow_banner_link)),
            listOf(R.id.txt_banner, R.id.txt_banner_register).map { duitnow.findViewById<TextView>(it).text.toString() })

        // The page's tabs show their titles.
        val tabs = page.findViewById<TabLayout>(R.id.tab_layout)
        val labels = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(android.R.id.text1) }
        assertEquals(listOf("Transfer", "Receive"), labels.map { it.text.toString() })
    }

    @Test
    fun theDuitNowRouteSharesTheUsersAccountNumber() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PtaStepsMicroApp().launch(host, listOf("dl", "duitnow", "ptaSteps"), emptyMap())
        val page = Robolectric.buildActivity(DuitNowShareActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        val receive = page.supportFragmentManager.fragments.filterIsInstance<DuitNowReceiveFragment>().single().requireView()
        val accountNo = receive.findViewById<TextView>(R.id.tv_duitnow_id)
        backend.await("the account number") { accountNo.text.isNotEmpty() }
        // The number the gateway resolves to this user when another sends to it (an on-us account enquiry).
        assertEquals(backend.user.loginId(), accountNo.text.toString())

        // The button ignores taps within a second of the clock's start (its double-tap guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        receive.findViewById<View>(R.id.btn_duitnow_share).performClick()
        val shared = shadowOf(page).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains(accountNo.text))
    }

    @Test
    fun theReceivePagesAmountSheetHandsOnAPositiveAmountOnly() {
        // The receive page's "set amount" (HomeConsolidatedReceiveFragment) opens the sheet so.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var amount: String? = null
        provider(ITransferNavigator::class.java).showInputMoneyBottomSheet(host.supportFragmentManager, host) { amount = it }
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.supportFragmentManager.fragments.filterIsInstance<FundInputMoneyBottomDialog>().single().requireView()
        val field = sheet.findViewById<TNGDInput>(R.id.fundDuitnowReceiveAmount).centerEditText
        val confirm = sheet.findViewById<View>(R.id.fundDuitnowReceiveCta)

        // The field takes keystrokes as a till does (1, 2, 5, 0 make 12.50). It starts at 0.00, which
        // the confirm button does not take; nor an amount of more than ten characters.
        fun type(keys: String) = keys.forEach { field.append(it.toString()) }
        assertFalse(confirm.isEnabled)
        type("1234567890")
        assertEquals("12,345,678.90", field.text.toString())
        assertFalse(confirm.isEnabled)
        repeat(10) { field.text!!.delete(field.length() - 1, field.length()) }

        type("1250")
        assertTrue(confirm.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("12.50", amount)
    }

    @Test
    fun theAmountCodeIsTheGatewaysCodeForThatAmountAndIsRenewedWhenItExpires() {
        // Once the amount sheet gave an amount, the receive page (HomeConsolidatedReceiveFragment)
        // opens the amount code page so.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        provider(ITransferNavigator::class.java).navigateToDynamicDetailActivity(host, "12.50", "Ali", null)
        val page = Robolectric.buildActivity(FundDuitnowDynamicActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val model = ViewModelProvider(page)[DuitnowDynamicQrViewModel::class.java]

        backend.await("the amount code") { page.findViewById<ImageView>(R.id.fundDuitnowQr).drawable != null }
        val first = model.seed.value!!
        // The gateway's receive code for the user carries the amount asked, in cents (EMV tag 54).
        assertTrue(first, first.endsWith("541250"))
        assertEquals("RM 12.50", page.findViewById<TextView>(R.id.fundDuitnowReceiveAmount).text.toString())
        assertEquals("Ali", page.findViewById<TextView>(R.id.fundReceiveName).text.toString())
        assertEquals("60", page.findViewById<TextView>(R.id.fundCountDownTime).text.toString())

        // "Modify amount": the amount sheet's RM20.00 gives the code for that amount.
        page.findViewById<View>(R.id.fundDutiReceiveAmountCTa).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<FundInputMoneyBottomDialog>().single().requireView()
        "2000".forEach { sheet.findViewById<TNGDInput>(R.id.fundDuitnowReceiveAmount).centerEditText.append(it.toString()) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sheet.findViewById<View>(R.id.fundDuitnowReceiveCta).performClick()
        backend.await("the new amount's code") { model.seed.value!!.endsWith("542000") }
        val second = model.seed.value!!
        assertEquals("RM 20.00", page.findViewById<TextView>(R.id.fundDuitnowReceiveAmount).text.toString())

        // A minute on, the code has expired; the dialog's refresh asks the gateway for a new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        val expired = page.supportFragmentManager.findFragmentByTag("DynamicQrExpiredDialog")!!
        expired.requireView().findViewById<View>(R.id.btn_primary).performClick()
        backend.await("a new code") { model.seed.value != second }
        assertTrue(model.seed.value!!.endsWith("542000"))
        assertEquals("60", page.findViewById<TextView>(R.id.fundCountDownTime).text.toString())
    }

    @Test
    fun anAmountCodeThatExpiresWhileThePageIsAwayShowsItsDialogOnReturn() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        provider(ITransferNavigator::class.java).navigateToDynamicDetailActivity(host, "12.50", "Ali", null)
        val controller = Robolectric.buildActivity(FundDuitnowDynamicActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        val page = controller.get()
        backend.await("the amount code") { page.findViewById<ImageView>(R.id.fundDuitnowQr).drawable != null }

        // The user leaves the page; the code expires meanwhile and its dialog waits for the return.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(null, page.supportFragmentManager.findFragmentByTag("DynamicQrExpiredDialog"))
        controller.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.supportFragmentManager.findFragmentByTag("DynamicQrExpiredDialog") != null)
    }
}
