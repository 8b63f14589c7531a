package my.com.dorrevia.funding.transfers.biztraders

import androidx.lifecycle.ViewModelProvider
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
 * A biz trader orders the seller kit on the review-order page: its view model lists the kit the
 * gateway offers, creates the bill order for the kit plus shipping, and the cashier pays the total
 * from the balance. The page is opened directly: the biztrader route opens the opt-in page, whose
 * steps on to this one (BizTraderOptInBizInfoViewModel's body, the address page) are in no file.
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
    fun tearDown() = backend.close()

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
