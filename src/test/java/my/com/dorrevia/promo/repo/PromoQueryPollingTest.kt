package my.com.dorrevia.promo.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import my.com.dorrevia.common.cashback.model.rpc.model.ApplyInfoQueryResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * After a payment the success page polls the promotion apply query until the prizes it waits for
 * are settled: a won prize stops the polling, prizes still pending keep it going, and it stops
 * when every awaited prize has failed or the user is not in the loyalty programme.
 */
class PromoQueryPollingTest {

    private fun result(vararg prizes: Pair<String, String?>, loyaltyUser: Boolean? = null) = ApplyInfoQueryResult().apply {
        isLoyaltyUser = loyaltyUser
        statusAndAmoutList = ArrayList(prizes.map { (type, status) ->
            ApplyInfoQueryResult.StatusAndAmoutListBean().apply { prizeType = type; applyStatus = status }
        })
    }

    @Test
    fun aWonPrizeStopsThePolling() {
        assertFalse(AllPromoQueryPollingCondition().continuePolling(result("CASHBACK" to "SUCCESS", "POINT" to null)))
        assertFalse(LoyaltyOnlyPollingCondition().continuePolling(result("POINT" to "SUCCESS")))
    }

    @Test
    fun pendingOrNoAnswerKeepsPolling() {
        assertTrue(AllPromoQueryPollingCondition().continuePolling(result()))
        assertTrue(AllPromoQueryPollingCondition().continuePolling(result("CERTIFICATE" to null)))
        // One awaited prize failed but another is still pending.
        assertTrue(LoyaltyExceptPollingCondition().continuePolling(result("CASHBACK" to "FAILED", "CERTIFICATE" to "PROCESSING")))
    }

    @Test
    fun everyAwaitedPrizeFailedStopsThePolling() {
        assertFalse(LoyaltyExceptPollingCondition().continuePolling(result("CASHBACK" to "FAILED", "CERTIFICATE" to "FAILED")))
    }

    @Test
    fun onlyTheConditionsOwnPrizeTypesCount() {
        // A won point is not what the cashback / voucher page waits for.
        assertTrue(LoyaltyExceptPollingCondition().continuePolling(result("POINT" to "SUCCESS")))
        // A won cashback is not what the loyalty-only page waits for.
        assertTrue(LoyaltyOnlyPollingCondition().continuePolling(result("CASHBACK" to "SUCCESS", "POINT" to null)))
    }

    @Test
    fun aUserOutsideTheLoyaltyProgrammeIsNotWaitedFor() {
        assertFalse(AllPromoQueryPollingCondition().continuePolling(result("POINT" to null, loyaltyUser = false)))
        assertFalse(LoyaltyOnlyPollingCondition().continuePolling(result("POINT" to null, loyaltyUser = false)))
        // The cashback / voucher condition does not depend on loyalty membership.
        assertTrue(LoyaltyExceptPollingCondition().continuePolling(result("CASHBACK" to null, loyaltyUser = false)))
    }

    @Test
    fun theProcessorStopsOnceItsScopeIsCancelledAndRecordsTheCount() {
        val scope = CoroutineScope(Job())
        val processor = PromoQueryPollingProcessor(5, 1000L, AllPromoQueryPollingCondition(), scope)
        val pending = result("CASHBACK" to null)
        assertTrue(processor.continuePolling(pending))
        assertEquals(5, processor.count(pending))
        assertEquals(1000L, processor.interval(pending))
        scope.cancel()
        assertFalse(processor.continuePolling(pending))
        processor.onPollingEnd(3, pending)
        assertEquals(3, pending.pollingCount)
    }
}
