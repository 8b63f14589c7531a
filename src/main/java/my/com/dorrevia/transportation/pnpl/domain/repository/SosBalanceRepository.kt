/*
 * Declares the two suspending Sos Balance calls, leaving transport to implementations.
 */
package my.com.dorrevia.transportation.pnpl.domain.repository

import my.com.dorrevia.transportation.pnpl.model.response.SosBalanceEligibilityResponse
import my.com.dorrevia.transportation.pnpl.model.response.SosBalancePendingResponse

/**
 * Repository for PNPL Sos Balance API operations.
 */
interface SosBalanceRepository {
    /**
     * The raw status and tier strings become domain types through toPnplStatus and toPnplTier.
     */
    suspend fun checkEligibility(): SosBalanceEligibilityResponse
    suspend fun checkPending(): SosBalancePendingResponse
}
