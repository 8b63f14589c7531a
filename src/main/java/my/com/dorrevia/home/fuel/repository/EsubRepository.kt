package my.com.dorrevia.home.fuel.repository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import my.com.dorrevia.common.internal.NetworkTaskProxy
import my.com.dorrevia.home.control.rewards.Budi95QuotaResult
import my.com.dorrevia.home.fuel.api.EsubRestTask
import my.com.dorrevia.home.fuel.api.FuelEligibilityRequest
import my.com.dorrevia.home.fuel.api.FuelEligibilityResponse
import my.com.dorrevia.home.fuel.api.FuelPricingRequest
import my.com.dorrevia.home.fuel.api.FuelPricingResponse
import my.com.dorrevia.home.fuel.cache.EligibilityCache

/**
 * eSUB fuel repository.
 *
 * Uses [NetworkTaskProxy] to create the [EsubRestTask].
 *
 * All network calls are dispatched on [Dispatchers.IO] and returned as [Result].
 */
class EsubRepository @Inject constructor() {

    private val task: EsubRestTask =
        NetworkTaskProxy.create(EsubRestTask::class.java)

    /**
     * Check the current user's fuel eligibility.
     * Runs on Dispatchers.IO.
     */
    suspend fun checkEligibility(): Result<FuelEligibilityResponse> =
        withContext(Dispatchers.IO) {
            // runCatching turns any exception from the request, including network failures, into a
            // failed Result instead of propagating it.
            runCatching { task.checkEligibility(FuelEligibilityRequest()) }
        }

    /**
     * Fetch the current fuel pricing.
     * Runs on Dispatchers.IO.
     */
    suspend fun getFuelPricing(): Result<FuelPricingResponse> =
        withContext(Dispatchers.IO) {
            runCatching { task.getFuelPricing(FuelPricingRequest()) }
        }

    /**
     * Convert cached eligibility data to Budi95QuotaResult model.
     *
     * Extracts RON95 quota information from cached eligibility response.
     */
    fun convertToBudi95QuotaResult(cache: EligibilityCache): Budi95QuotaResult {
        // Every field starts unset; when no RON95 quota or matching unit exists, the result is
        // returned empty rather than failing.
        val result = Budi95QuotaResult()
        
        // Find RON95 quota in quotas list
        val ron95Quota = cache.quotas?.find { quota ->
            quota.skuCode == "RON95"
        }
        
        // Extract LITRE quota units
        val litreUnit = ron95Quota?.quotaUnits?.find { unit -> unit.unit == "LITRE" }
        // Only the first LITRE unit is used; any duplicates are ignored.
        litreUnit?.let { unit ->
            result.quotaTotal = unit.quotaEntitled?.toDoubleOrNull()
            result.quotaAvailable = unit.quotaAvailable?.toDoubleOrNull()
            result.quotaUsed = unit.quotaUsed?.toDoubleOrNull()
            result.quotaLocked = unit.quotaLocked?.toDoubleOrNull()
            result.unit = unit.unit
        }
        
        // Extract MYR quota units if available
        val myrUnit = ron95Quota?.quotaUnits?.find { unit -> unit.unit == "MYR" }
        // MYR figures go into separate fields, so litre and ringgit values coexist without
        // overwriting each other.
        myrUnit?.let { unit ->
            result.quotaEntitledMyr = unit.quotaEntitled?.toDoubleOrNull()
            result.quotaAvailableMyr = unit.quotaAvailable?.toDoubleOrNull()
            result.quotaUsedMyr = unit.quotaUsed?.toDoubleOrNull()
            result.quotaLockedMyr = unit.quotaLocked?.toDoubleOrNull()
        }
        
        return result
    }
}
