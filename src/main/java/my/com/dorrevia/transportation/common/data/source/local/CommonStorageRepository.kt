/*
 * Backs the consent value and the conditional put with one SecurityStore, all under plain string
 * keys.
 */
package my.com.dorrevia.transportation.common.data.source.local

import my.com.dorrevia.common.aliservice.storage.SecurityStore

class CommonStorageRepository(private val provider: SecurityStore) : CommonStorage {

    override val tngPlusConsent: String
        get() = provider.getString(TNG_PLUS_CONSENT)

    /**
     * A null value removes the key instead of storing it, and returning this lets calls be
     * chained.
     */
    override fun setTngPlusConsent(value: String?): CommonStorage {
        if (value == null) {
            provider.remove(TNG_PLUS_CONSENT)
        } else {
            provider.putString(TNG_PLUS_CONSENT, value)
        }
        return this
    }

    override fun putStringIfEmpty(key: String, value: String?) {
        // Null or empty values are skipped, and a stored non-empty value is never overwritten:
        // with "a" stored, putting "b" leaves "a".
        if (value != null && value.isNotEmpty()) {
            if (provider.getString(key).isEmpty()) {
                provider.putString(key, value)
            }
        }
    }

    companion object {
        const val TNG_PLUS_CONSENT = "tngPlusConsent"
    }
}
