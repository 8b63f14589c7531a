package my.com.dorrevia.funding.cbr

import android.app.Activity
import android.os.Looper
import android.view.View
import gateway.GatewayServer
import gateway.TransferOps
import java.time.Duration
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.ewallet.router.TngTransferMicroApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.cbr.common.data.CBRBankVerifyBean
import my.com.dorrevia.funding.cbr.common.ui.CBRRecipentSelectionFragment
import my.com.dorrevia.funding.cbr.page.CBRBankVerificationActivity
import my.com.dorrevia.funding.databinding.FundViewDuitnowCrossborderBinding
import my.com.dorrevia.funding.transfers.TransferFragment
import my.com.dorrevia.funding.transfers.TransferReceiveActivity
import my.com.dorrevia.funding.transfers.duitnow.TransferDuitNowFragment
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
 * Job 81 from the transfer route's DuitNow tab: a Malaysian sender picks Singapore in the
 * recipient-country sheet, enters a number and an amount in SGD, and Next (DuitNowCBRManager) sends
 * a sender the gateway asks for the first-party check to the bank verification page with what
 * was entered.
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
        clearRegistry()
    }

    @Test
    fun aNewSenderGoesFromTheDuitNowTabToBankVerification() {
        val store = backend.gateway.store()
        TransferOps.addOverseasProxy(store, "SG", "6591234567", "TAN AH KOW")
        TransferOps.requireFirstPartyCheck(store)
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
    }
}
