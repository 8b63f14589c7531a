package my.com.dorrevia.funding.paymentorder

import java.util.Collections
import kotlinx.coroutines.Dispatchers
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.funding.paymentorder.model.PaymentOrderViewModel
import my.com.dorrevia.funding.paymentorder.model.UpdatePaymentEvent
import my.com.dorrevia.funding.paymentorder.rpc.PaymentOrderApiImpl
import my.com.dorrevia.funding.reload.autoreload.rpc.AutoReloadService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The payment-method order: the screen's view model loads the order from the gateway (GO Kredit
 * added at the end when the account has none), and the order as dragged is saved and read back.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentOrderTest {

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        backend = FundingBackend()
    }

    @After
    fun tearDown() = backend.close()

    private fun loaded(): PaymentOrderViewModel {
        val vm = PaymentOrderViewModel(PaymentOrderApiImpl(), AutoReloadService(), Dispatchers.Unconfined)
        vm.queryPayOrder()
        backend.await("the payment order") { vm.updatePaymentEvent.value !is UpdatePaymentEvent.Loading }
        assertEquals(UpdatePaymentEvent.GetDataSuccess, vm.updatePaymentEvent.value)
        return vm
    }

    @Test
    fun theOrderAsDraggedIsSavedAndReadBack() {
        val vm = loaded()
        assertEquals(listOf("BALANCE", "MMF_PRINCIPAL", "GOKREDIT"), vm.paymentMethod.value?.map { it.payOption })
        // Only the wallet balance is on: there is nothing to sort.
        assertFalse(vm.canSort)

        Collections.swap(vm.paymentMethod.value as MutableList<*>, 0, 1)
        vm.updatePaymentOrder()
        backend.await("the save") { vm.updatePaymentEvent.value !is UpdatePaymentEvent.Loading }
        assertEquals(UpdatePaymentEvent.UpdatePaymentSuccess, vm.updatePaymentEvent.value)

        assertEquals(listOf("MMF_PRINCIPAL", "BALANCE", "GOKREDIT"), loaded().paymentMethod.value?.map { it.payOption })
    }
}
