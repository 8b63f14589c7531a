@file:JvmName("EsubRepositoryKt")

package my.com.dorrevia.home.fuel.repository

import my.com.dorrevia.home.fuel.api.FuelEligibilityResponse
import my.com.dorrevia.home.fuel.cache.EligibilityCache

// ── Extension helpers on eligibility models ───────────────────────────────

/**
 * Extension property for [FuelEligibilityResponse] to check if user is eligible.
 *
 * True only when the response's eligibility flag is `true`.
 */
val FuelEligibilityResponse.isEligible: Boolean
    get() = this.isEligible ?: false

/**
 * Extension property for [EligibilityCache] to check if user is eligible.
 *
 * Works with the offline cache version of eligibility response.
 */
val EligibilityCache.isEligible: Boolean
    get() = this.isEligible ?: false
