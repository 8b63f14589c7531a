/*
 * Contract for keeping one consent state per consent type, stored with the time it was saved;
 * TYPE_DEVICE_SCAN is the only type key defined here.
 */
package my.com.dorrevia.user.consent

import androidx.annotation.Keep

internal interface UserConsentStorage {

    fun saveUserConsent(type: String, state: String)

    fun getUserConsent(type: String): UserConsentCache?

    fun clear()

    @Keep
    class UserConsentCache(
        val state: String,
        val cacheTimeMillions: Long
    )

    companion object Type {
        const val TYPE_DEVICE_SCAN = "device_scan"
    }
}
