package my.com.dorrevia.funding.transfers.biztraders

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import java.time.Duration
import my.com.dorrevia.common.view.CommonDropDownDialogFragment
import my.com.dorrevia.funding.storage.IFundingStorage
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInBizInfoActivity
import my.com.dorrevia.funding.util.FundingRouter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import my.com.dorrevia.ewallet.clearRegistry
import gateway.BizTraderOps
import gateway.GatewayServer
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.common.model.CommonState
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.transfers.pages.biztraders.pay.CashierUiEvent
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderActivity
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderViewModel
import my.com.dorrevia.funding.transfers.rpc.p2p.Address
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
import org.robolectric.annotation.Config

/**
 * Job 90, biz traders: the opt-in page the biztrader route opens lists the gateway's business
 * categories in its drop-downs and sends the opt-in with the industry and type picked; and on the
 * review-order page its view model lists the kit the gateway offers, creates the bill order for the
 * kit plus shipping, and the cashier pays the total from the balance. That page is opened directly:
 * the address page between the two is in no file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class BizTraderOrderTest {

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

    @After
    fun tearDown() {
        backend.close()
        clearRegistry()
    }

    /** Taps a drop-down and the item at the position in the list it opens. */
    private fun pick(page: BizTraderOptInBizInfoActivity, dropDown: View, list: String, position: Int) {
        dropDown.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.findFragmentByTag(list) as CommonDropDownDialogFragment
        sheet.onItemClick(sheet.requireView(), position)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTraderPicksTheirBusinessAndOptsIn() {
        val store = backend.gateway.store()
        BizTraderOps.addCategory(store, 1, "Food and Beverage", 11, "Hawker stall", 12, "Cafe")
        BizTraderOps.addCategory(store, 2, "Retail", 21, "Online shop")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Where the biztrader route goes for an eligible user who has not opted in.
        FundingRouter.navigateToBizTrader(host)
        val page = Robolectric.buildActivity(BizTraderOptInBizInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        backend.await("the business categories") { page.viewModel.industries.value != null }
        val storage = Hummingbird.provide(IFundingStorage::class.java)
        try {
            val submit = page.binding.fundBizTraderOptinBtnSubmit
            assertFalse(submit.isEnabled)
            // The drop-down ignores taps within a second of the clock's start (its double-tap guard).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            pick(page, page.binding.dropdownIdBusinessIndustry, "BIZ_INDUSTRY_POPUP", 0)
            assertFalse(submit.isEnabled)
            pick(page, page.binding.dropdownIdBusinessType, "BIZ_TYPE_POPUP", 1)
            assertTrue(submit.isEnabled)
            submit.performClick()
            backend.await("the opt-in") { page.isFinishing }

            val optIn = BizTraderOps.optIn(store, backend.user)
            assertEquals("1", optIn.getString("bizIndustryId"))
            assertEquals("Cafe", optIn.getString("bizType"))
            assertTrue(storage.isBizTraderOptIn)
        } finally {
            storage.isBizTraderOptIn = false
            storage.save()
        }
    }

    @Test
    fun theSellerKitAndShippingArePaidFromTheBalance() {
        BizTraderOps.addProduct(backend.gateway.store(), "KIT-1", "Seller kit", 2500, "SP-POSM")
        val page = Robolectric.buildActivity(BizTraderReviewOrderActivity::class.java).create().get()
        val viewModel = ViewModelProvider(page)[BizTraderReviewOrderViewModel::class.java]

        viewModel.queryBizTypeBill()
        backend.await("the kit on offer") { viewModel.queryBillState.value is CommonState.Success }
        val kit = (viewModel.queryBillState.value as CommonState.Success).data
        assertEquals("KIT-1", kit.productCode)

        viewModel.createOrder(kit, 2500 + 800, 800, Address(city = "Shah Alam", country = "Malaysia",
            state = "Selangor", postCode = "40000", street = "Jalan 1", address = "No 2"))
        backend.await("the order paid") { viewModel.cashierState.value is CashierUiEvent.Success }
        assertEquals(10000L - 3300, backend.user.balanceCents())
    }
}
