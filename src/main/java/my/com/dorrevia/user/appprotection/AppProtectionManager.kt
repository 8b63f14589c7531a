/*
 * Contract for loading, caching and updating the device scan consent, with progress and results
 * published through upsertConsentState.
 */
package my.com.dorrevia.user.appprotection

import androidx.lifecycle.LiveData
import my.com.dorrevia.user.consent.UpsertConsentState

interface AppProtectionManager {

    fun getConsentState()

    fun getConsentStateFromCache(): String

    val upsertConsentState: LiveData<UpsertConsentState>

    fun upsertConsentStateBasedOnUserAction(state: String)
}
