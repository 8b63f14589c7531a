/*
 * Declares suspending query and upsert calls for consent state, each taking its own request type
 * and returning the matching response.
 */
package my.com.dorrevia.user.consent.repo

import my.com.dorrevia.common.component.IPrototype

/**
 * Repository for User Consent operations.
 */
interface UserConsentRepository : IPrototype {
    suspend fun queryConsentState(request: QueryConsentStateRequest): QueryConsentStateResponse
    suspend fun upsertConsentState(request: UpsertConsentStateRequest): UpsertConsentStateResponse
}
