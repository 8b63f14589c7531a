package my.com.dorrevia.promo

import gateway.PromotionOps
import my.com.dorrevia.funding.FundingBackend
import my.com.dorrevia.promo.repo.PromotionRepository
import my.com.dorrevia.promo.ui.ApplyInfoQueryResultConverter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 109, the promotions after a payment: the promo view model asks what the payment earned; a
 * loyalty member is awarded one point per whole ringgit paid, shown as the page's points label.
 * (Its host, PaymentSuccessPromoPageDelegate, is made only by a success page implementing
 * IAllPromoPage/ILoyaltyOnlyPromoPage, which no file holds, so the model is made here as the DI graph makes it.)
 */
@RunWith(RobolectricTestRunner::class)
class PaymentSuccessPromoJobTest {

    private lateinit var backend: FundingBackend

    @Before
    fun setUp() {
        backend = FundingBackend()
    }

    @After
    fun tearDown() = backend.close()

    @Test
    fun aMemberSeesThePointsThePaymentEarned() {
        val store = backend.gateway.store()
        PromotionOps.member(store, backend.user).enrolled = true
        val payment = store.post(backend.user, -2350, "PAYMENT", "merchant")
        val viewModel = PaymentSuccessPromoViewModel(PromotionRepository(), ApplyInfoQueryResultConverter())

        viewModel.queryPromotion(payment.id, 0)
        backend.await("the payment's points") { viewModel.uiState.value.loyaltyLabel != null }

        assertEquals(23, viewModel.uiState.value.loyaltyLabel!!.first)
        assertEquals(23, PromotionOps.member(store, backend.user).points)
    }
}
