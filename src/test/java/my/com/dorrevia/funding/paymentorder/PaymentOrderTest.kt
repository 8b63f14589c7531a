/*
 * Runs the payment-method order pages under Robolectric with HiltApp, using a gateway started once
 * for the class and a FundingBackend built for each test. The first test sends the profile route
 * through ProfileMicroApp, takes the intent it started, builds the old order page from that intent
 * and checks which rows are visible. The second test activates GO+ for the backend user and opens
 * the new page. It swaps two rows through the touch-helper callback, saves, and reads the order
 * back through a fresh view model. Every asynchronous step is followed by backend.await on a value
 * the page or view model sets.
 */
package my.com.dorrevia.funding.paymentorder

import android.app.Activity
import android.os.Looper
import gateway.GatewayServer
import gateway.TransferOps
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.common.component.Hummingbird
import my.com.dorrevia.ewallet.EwalletConfigCenter
import my.com.dorrevia.ewallet.HiltApp
import my.com.dorrevia.ewallet.clearRegistry
import my.com.dorrevia.ewallet.router.ProfileMicroApp
import my.com.dorrevia.ewallet.ui.paymentorders.helpers.SimpleItemTouchHelperCallback
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.paymentorder.model.PaymentOrderViewModel
import my.com.dorrevia.funding.paymentorder.model.UpdatePaymentEvent
import my.com.dorrevia.funding.paymentorder.rpc.PaymentOrderApiImpl
import my.com.dorrevia.funding.paymentorder.view.PaymentOrderActivity
import my.com.dorrevia.funding.paymentorder.view.PaymentOrderOldActivity
import my.com.dorrevia.funding.reload.autoreload.rpc.AutoReloadService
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
 * The payment-method order: the profile route opens the page GoKredit's switch picks (the
 * old one while it is off) with the wallet, GO+ and quick-payment card rows; on the page GoKredit
 * opens, a user with GO+ drags GO+ above the wallet and saves, and the gateway keeps that order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltApp::class)
class PaymentOrderTest {

    companion object {
        /**
         * Lives for the whole class, apart from the gateway each FundingBackend brings; only its
         * port is handed on, through the system property.
         */
        private lateinit var startGateway: GatewayServer

        /** As in CrossBorderEntryTest: the start (HiltApp) reaches a gateway and fills the registry. */
        @BeforeClass
        @JvmStatic
        fun startGateway() {
            // Cleared before the start so this class begins without registrations left from an
            // earlier class.
            clearRegistry()
            // With 0 as the port, the bound port is read back through port() on the next line.
            startGateway = GatewayServer.start(0)
            System.setProperty(EwalletConfigCenter.PORT_PROPERTY, startGateway.port().toString())
        }

        @AfterClass
        @JvmStatic
        fun stopGateway() {
            // The property goes first, so nothing started later reads the port of a server that is
            // closing.
            System.clearProperty(EwalletConfigCenter.PORT_PROPERTY)
            startGateway.close()
            clearRegistry()
        }
    }

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        // The storages left from the app start are dropped so that FundingBackend's signed-in user
        // can take their place.
        Hummingbird.unregister(ILoginStorage::class.java).unregister(IMobileInfoStorage::class.java)
        backend = FundingBackend()
    }

    @After
    fun tearDown() {
        backend.close()
        // Cleared after every test as well as around the class, so one test's registrations never
        // reach the next.
        clearRegistry()
    }

    /**
     * Reads the order as the gateway now holds it, through a new view model rather than the page's
     * own. Unconfined runs the coroutine on the calling thread until its first suspension. The
     * result is null if paymentMethod never got a value.
     */
    private fun savedOrder(): List<String?>? {
        val vm = PaymentOrderViewModel(PaymentOrderApiImpl(), AutoReloadService(), Dispatchers.Unconfined)
        vm.queryPayOrder()
        // Any event other than Loading ends the wait, a failure included, so a failed query
        // returns whatever paymentMethod holds at that moment.
        backend.await("the payment order") { vm.updatePaymentEvent.value !is UpdatePaymentEvent.Loading }
        return vm.paymentMethod.value?.map { it.payOption }
    }

    @Test
    fun theProfileRouteOpensTheOrderWhileGoKreditIsOff() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The launch only starts an intent; Robolectric records it on the host's shadow instead of
        // opening the page.
        ProfileMicroApp().launch(host, listOf("dl", "profile", "paymentorder"), emptyMap())
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(PaymentOrderOldActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(PaymentOrderOldActivity::class.java, opened).setup().get()
        // The rows exist only once loading has ended.
        backend.await("the order") { page.viewModel.isLoading.value == false }
        val rows = page.adapter.getVisibleRow().map { it.id }
        // containsAll leaves extra rows and their order free; rows.toString() as the message shows
        // the actual ids on failure.
        assertTrue(rows.toString(), rows.containsAll(listOf("payment_order.ewallet", "payment_order.go_plus", "payment_order.credit_card")))
        page.finish()
    }

    @Test
    fun goPlusDraggedAboveTheWalletIsSaved() {
        // Activated before the page opens, so its first load already has a GO+ row.
        TransferOps.activateGoPlus(backend.gateway.store(), backend.user)
        // What PaymentOrderNavigator starts while GoKredit is on.
        val page = Robolectric.buildActivity(PaymentOrderActivity::class.java, PaymentOrderActivity.getIntent(backend.app)).setup().get()
        backend.await("the order") { page.viewModel.updatePaymentEvent.value == UpdatePaymentEvent.GetDataSuccess }
        // Runs the posted main-thread work so the adapter and the save button reflect the loaded
        // data; save stays disabled while the order is unchanged.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(page.binding.btnSave.isEnabled)

        // The drag: the rows of the wallet (under the header) and GO+ change places.
        val list = page.binding.recyclerview
        // Without this measure and layout the list has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val wallet = list.findViewHolderForAdapterPosition(1)!!
        val goPlus = list.findViewHolderForAdapterPosition(2)!!
        // Calling onMove directly does the drag's swap without a touch gesture; it returns true
        // when the move is accepted, which enables save.
        assertTrue(SimpleItemTouchHelperCallback(page.adapter).onMove(list, goPlus, wallet))
        assertTrue(page.binding.btnSave.isEnabled)
        page.binding.btnSave.performClick()
        backend.await("the save") { page.viewModel.updatePaymentEvent.value == UpdatePaymentEvent.UpdatePaymentSuccess }

        // After the swap the GO+ row's option is first and BALANCE second, while GOKREDIT keeps
        // third place.
        assertEquals(listOf("MMF_PRINCIPAL", "BALANCE", "GOKREDIT"), savedOrder())
        page.finish()
    }
}
