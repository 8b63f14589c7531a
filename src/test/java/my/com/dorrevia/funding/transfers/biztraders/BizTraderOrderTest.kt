/*
 * Drives the biz-trader pages under Robolectric against an in-process gateway. Each test seeds the
 * gateway store through BizTraderOps (and PaymentOps), builds each page from the intent the page
 * before it started, taps views, and uses backend.await to wait for gateway-driven state before
 * asserting. One gateway serves the whole class on a port published through a system property, and
 * a fresh FundingBackend per test supplies the user, the store and the wait helper. The first test
 * walks opt-in, address and review in order, while the other three open the review page directly
 * and follow its three payment outcomes.
 */
package my.com.dorrevia.funding.transfers.biztraders

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import java.time.Duration
import my.com.dorrevia.common.view.CommonDropDownDialogFragment
import my.com.dorrevia.funding.storage.IFundingStorage
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInAddressActivity
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInAddressInputActivity
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderOptInBizInfoActivity
import my.com.dorrevia.funding.util.FundingRouter
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import my.com.dorrevia.ewallet.clearRegistry
import gateway.BizTraderOps
import gateway.GatewayServer
import gateway.PaymentOps
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.funding.FundingBackend
import android.content.Intent
import my.com.dorrevia.funding.transfers.pages.biztraders.model.BizTraderAddress
import my.com.dorrevia.funding.R
import my.com.dorrevia.funding.transfers.pages.biztraders.view.result.BizTraderOrderFailActivity
import my.com.dorrevia.funding.transfers.pages.biztraders.view.result.BizTraderOrderPendingActivity
import my.com.dorrevia.funding.transfers.pages.biztraders.view.result.BizTraderOrderSuccessActivity
import org.robolectric.RuntimeEnvironment
import my.com.dorrevia.funding.transfers.pages.biztraders.view.BizTraderReviewOrderActivity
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
 * Biz traders: the opt-in page the biztrader route opens lists the gateway's business
 * categories in its drop-downs and sends the opt-in with the industry and type picked; the address
 * page then shows the address the gateway holds, its form edits it and Continue opens the
 * review-order page with it. That page shows the kit the gateway offers with the delivery fee, and
 * its Pay now creates the bill order, the cashier pays the total from the balance and the success
 * page shows it, or the fail page an order the balance cannot pay, or the pending page the amount of
 * one the acquirer holds (opened directly with a fee).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class BizTraderOrderTest {

    /**
     * The gateway must be running and its port published before any test builds HiltApp, so it is
     * set up once at class level rather than per test.
     */
    companion object {
        private lateinit var startGateway: GatewayServer

        /** As in AppStartTest: the start (HiltApp) reaches a gateway and fills the process-wide registry. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            // Emptying the registry first drops whatever an earlier class left registered, so the
            // start fills it afresh.
            clearRegistry()
            // The port is read back from the server rather than fixed, so the property carries
            // whichever port it took.
            startGateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            // Teardown runs in reverse: the property goes first, then the server, then the
            // registry, leaving the next class a clean process.
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
            clearRegistry()
        }
    }

    /**
     * Created in setUp and closed in tearDown; tests reach the gateway store, the seeded user and
     * await through it.
     */
    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        // unregister returns the registry, which lets the two removals chain; they happen before
        // the backend is built.
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    @After
    fun tearDown() {
        // The backend is closed before the registry is emptied, so the next setUp starts from an
        // empty registry.
        backend.close()
        clearRegistry()
    }

    /** Taps a drop-down and the item at the position in the list it opens. */
    private fun pick(page: FragmentActivity, dropDown: View, list: String, position: Int) {
        // The idle() after the click runs the posted work that shows the sheet, so
        // findFragmentByTag can find it by the list tag; the idle() after the pick lets the choice
        // reach the page's views before the caller asserts. If no sheet has that tag, the cast
        // throws.
        dropDown.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.supportFragmentManager.findFragmentByTag(list) as CommonDropDownDialogFragment
        // Calls the sheet's item callback directly with its own view, as a tap on the item at that
        // position would.
        sheet.onItemClick(sheet.requireView(), position)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aTraderPicksTheirBusinessOptsInAndGivesTheirAddress() {
        val store = backend.gateway.store()
        // Industry 1 carries the sub-types "Hawker stall" and "Cafe". Picking industry position 0
        // and type position 1 later yields id "1" and "Cafe", as the opt-in assertions check.
        BizTraderOps.addCategory(store, 1, "Food and Beverage", 11, "Hawker stall", 12, "Cafe")
        BizTraderOps.addCategory(store, 2, "Retail", 21, "Online shop")
        BizTraderOps.setAddress(store, backend.user, "Malaysia", "Selangor", "Shah Alam", "No 2", "Jalan 1", "40000")
        // A kit priced at 2500; the totals below show the price is in cents (RM 25.00).
        BizTraderOps.addProduct(store, "KIT-1", "Seller kit", 2500, "SP-POSM")
        // A bare Activity acts as host, so its shadow records the intent the route starts.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Where the biztrader route goes for an eligible user who has not opted in.
        FundingRouter.navigateToBizTrader(host)
        val page = Robolectric.buildActivity(BizTraderOptInBizInfoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The drop-downs have nothing to list until the view model holds the categories.
        backend.await("the business categories") { page.viewModel.industries.value != null }
        // The opt-in sets this flag; the finally block resets and saves it, so it does not carry
        // into later tests even when an assertion fails.
        val storage = Hummingbird.provide(IFundingStorage::class.java)
        try {
            val submit = page.binding.fundBizTraderOptinBtnSubmit
            // Submit stays disabled until both the industry and the type are picked.
            assertFalse(submit.isEnabled)
            // The drop-down ignores taps within a second of the clock's start (its double-tap guard).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            pick(page, page.binding.dropdownIdBusinessIndustry, "BIZ_INDUSTRY_POPUP", 0)
            assertFalse(submit.isEnabled)
            pick(page, page.binding.dropdownIdBusinessType, "BIZ_TYPE_POPUP", 1)
            assertTrue(submit.isEnabled)
            submit.performClick()
            // The page finishing is taken as the sign that the opt-in answer has come back.
            backend.await("the opt-in") { page.isFinishing }

            val optIn = BizTraderOps.optIn(store, backend.user)
            assertEquals("1", optIn.getString("bizIndustryId"))
            assertEquals("Cafe", optIn.getString("bizType"))
            assertTrue(storage.isBizTraderOptIn)

            // The address step follows, with the address the gateway holds.
            val addressPage = Robolectric.buildActivity(BizTraderOptInAddressActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
            // The field fills only after the gateway replies, so the test waits for text.
            backend.await("the held address") { addressPage.binding.inputAddress.text.isNotEmpty() }
            // The held address is shown in the order address1, address2, postcode, city, state.
            assertEquals("No 2, Jalan 1, 40000, Shah Alam, Selangor", addressPage.binding.inputAddress.text.toString())
            // Its form, filled with that address: the trader moves to Penang.
            addressPage.binding.lytAddress.performClick()
            // The form is opened for a result; the test builds the form from that intent and later
            // hands its result back itself.
            val opened = shadowOf(addressPage).nextStartedActivityForResult
            val form = Robolectric.buildActivity(BizTraderOptInAddressInputActivity::class.java, opened.intent).setup().get()
            // The form opens prefilled from the held address.
            assertEquals("Shah Alam", form.binding.inputCity.inputText)
            // The final address check expects state item 8 to be Pulau Pinang.
            pick(form, form.binding.dropdownState, "STATE_POPUP", 8)
            form.binding.inputAddress1.setInputText("12 Lebuh Pantai")
            form.binding.inputCity.setInputText("George Town")
            form.binding.inputPostcode.setInputText("10300")
            form.binding.fundBtnAdd.performClick()
            assertTrue(form.isFinishing)
            // Separately built activities don't pass results to each other, so the form's result
            // code and intent are delivered to the address page by hand.
            shadowOf(addressPage).receiveResult(opened.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
            // Only the edited fields and the state change; address2 "Jalan 1" is kept from the
            // held address.
            assertEquals("12 Lebuh Pantai, Jalan 1, 10300, George Town, Pulau Pinang", addressPage.binding.inputAddress.text.toString())

            // Continue: the review page, with that address, shows the kit with no delivery fee.
            addressPage.binding.fundBizTraderOptinBtnSubmit.performClick()
            val review = shadowOf(addressPage).nextStartedActivity
            // The address reaches the review page as a parcelable extra under EXTRA_ADDRESS.
            assertEquals(BizTraderAddress("Malaysia", "Pulau Pinang", "George Town", "12 Lebuh Pantai", "Jalan 1", "10300"),
                IntentCompat.getParcelableExtra(review, BizTraderReviewOrderActivity.EXTRA_ADDRESS, BizTraderAddress::class.java))
            val reviewPage = Robolectric.buildActivity(BizTraderReviewOrderActivity::class.java, review).setup().get()
            // Pay is enabled only once the kit on offer has loaded.
            backend.await("the kit on offer") { reviewPage.binding.fundBtnPay.isEnabled }
            // With no shipping extra, the total is the kit alone: 2500 cents, or RM 25.00.
            assertEquals("RM 25.00", reviewPage.binding.fundBizTraderTxtTotal.detailText.text.toString())
        } finally {
            storage.isBizTraderOptIn = false
            storage.save()
        }
    }

    @Test
    fun theReviewPagePaysTheSellerKitAndShippingFromTheBalance() {
        BizTraderOps.addProduct(backend.gateway.store(), "KIT-1", "Seller kit", 2500, "SP-POSM")
        // Opened directly with a trader's address and an RM 8.00 delivery.
        val opened = Intent(RuntimeEnvironment.getApplication(), BizTraderReviewOrderActivity::class.java)
            .putExtra(BizTraderReviewOrderActivity.EXTRA_ADDRESS, BizTraderAddress("Malaysia", "Selangor", "Shah Alam", "No 2", "Jalan 1", "40000"))
            .putExtra(BizTraderReviewOrderActivity.EXTRA_SHIPPING, 800)
        val page = Robolectric.buildActivity(BizTraderReviewOrderActivity::class.java, opened).setup().get()
        val pay = page.binding.fundBtnPay
        backend.await("the kit on offer") { pay.isEnabled }
        assertEquals("Seller kit", page.binding.fundBizTraderTxtItemName.text.toString())
        assertEquals("RM 25.00", page.binding.fundBizTraderTxtItemPrice.text.toString())
        // Kit 2500 plus shipping 800 gives 3300 cents, or RM 33.00.
        assertEquals("RM 33.00", page.binding.fundBizTraderTxtTotal.detailText.text.toString())

        pay.performClick()
        // The start of a result page is the sign that payment has finished.
        backend.await("the order paid") { shadowOf(page).peekNextStartedActivity() != null }
        // The user starts with 10000 cents (RM 100.00), and the 3300 total is debited from it.
        assertEquals(10000L - 3300, backend.user.balanceCents())
        val result = Robolectric.buildActivity(BizTraderOrderSuccessActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // The success page shows the paid total.
        assertEquals("RM 33.00", result.binding.ftvTitle2.text.toString())
        result.binding.btnDone.performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun anOrderTheBalanceCannotPayOpensTheFailPage() {
        // RM 150.00 with the delivery, over the RM 100.00 the user holds.
        BizTraderOps.addProduct(backend.gateway.store(), "KIT-2", "Seller kit", 14200, "SP-POSM")
        // 14200 plus 800 shipping gives 15000 cents, above the 10000 balance.
        val opened = Intent(RuntimeEnvironment.getApplication(), BizTraderReviewOrderActivity::class.java)
            .putExtra(BizTraderReviewOrderActivity.EXTRA_SHIPPING, 800)
        val page = Robolectric.buildActivity(BizTraderReviewOrderActivity::class.java, opened).setup().get()
        backend.await("the kit on offer") { page.binding.fundBtnPay.isEnabled }

        page.binding.fundBtnPay.performClick()
        backend.await("the cashier's refusal") { shadowOf(page).peekNextStartedActivity() != null }
        // The refused order leaves the balance untouched.
        assertEquals(10000L, backend.user.balanceCents())
        val fail = Robolectric.buildActivity(BizTraderOrderFailActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertEquals(page.getString(R.string.tpa_balance_insufficient_title), fail.binding.tvTitle.text.toString())
        assertEquals(page.getString(R.string.tpa_balance_insufficient_msg), fail.binding.tvSubtitle.text.toString())
        fail.binding.btnClose.performClick()
        assertTrue(fail.isFinishing)
        // Closing the fail page leaves the review page open.
        assertFalse(page.isFinishing)
    }

    @Test
    fun anOrderTheAcquirerHoldsOpensThePendingPageWithItsAmount() {
        BizTraderOps.addProduct(backend.gateway.store(), "KIT-1", "Seller kit", 2500, "SP-POSM")
        // BIZTRADER payments are left unconfirmed at the gateway, so the order ends on the pending
        // page rather than the success page.
        PaymentOps.confirmPayments(backend.gateway.store(), "BIZTRADER", false)
        val opened = Intent(RuntimeEnvironment.getApplication(), BizTraderReviewOrderActivity::class.java)
            .putExtra(BizTraderReviewOrderActivity.EXTRA_SHIPPING, 800)
        val page = Robolectric.buildActivity(BizTraderReviewOrderActivity::class.java, opened).setup().get()
        backend.await("the kit on offer") { page.binding.fundBtnPay.isEnabled }

        page.binding.fundBtnPay.performClick()
        backend.await("the order paid") { shadowOf(page).peekNextStartedActivity() != null }
        val pending = Robolectric.buildActivity(BizTraderOrderPendingActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // The pending page highlights the 2500 + 800 total as RM 33.00.
        assertEquals("RM 33.00", pending.binding.tvHighlight.text.toString())
        pending.binding.btnClose.performClick()
        assertTrue(pending.isFinishing)
    }
}
