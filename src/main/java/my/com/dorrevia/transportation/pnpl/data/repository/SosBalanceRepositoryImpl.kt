/*
 * Passes the SOS balance eligibility and pending checks straight to the injected remote data
 * source, with no caching, mapping or error handling, so any exception from the data source
 * reaches the caller unchanged.
 */
package my.com.dorrevia.transportation.pnpl.data.repository

import my.com.dorrevia.transportation.pnpl.data.remote.SosBalanceRemoteDataSource
import my.com.dorrevia.transportation.pnpl.domain.repository.SosBalanceRepository
import my.com.dorrevia.transportation.pnpl.model.response.SosBalanceEligibilityResponse
import my.com.dorrevia.transportation.pnpl.model.response.SosBalancePendingResponse

import javax.inject.Inject

/**
 * SosBalance Repository Implementation
 * Implements SOS balance operations using the remote data source
 */
class SosBalanceRepositoryImpl @Inject constructor(
    private val remoteDataSource: SosBalanceRemoteDataSource
) : SosBalanceRepository {

    /**
     * Both methods are suspend functions, so callers need a coroutine or another suspend function.
     */
    override suspend fun checkEligibility(): SosBalanceEligibilityResponse {
        return remoteDataSource.checkEligibility()
    }

    override suspend fun checkPending(): SosBalancePendingResponse {
        return remoteDataSource.checkPending()
    }
}
