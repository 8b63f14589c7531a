/*
 * Provides the transportation storage operations on one SecurityStore and forwards the consent
 * methods to a CommonStorage. Saving writes the consent value. Clearing removes the card-number
 * mailbox key and the consent. Clearing the LPR cache resets a popup limit in separate shared
 * preferences, and every method returns this for chaining.
 */
package my.com.dorrevia.transportation.common.data.source.local

import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.storage.SecurityStore
import my.com.dorrevia.common.aliservice.storage.SecurityStoreProvider
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.transportation.common.data.source.TransportationStorage

open class TransportationStorageRepository(
    protected val provider: SecurityStore = SecurityStoreProvider(),
    private val commonStorage: CommonStorage = CommonStorageRepository(provider)
) : TransportationStorage, CommonStorage by commonStorage {

    companion object {
        const val USER_CARD_NUMBER_MAILBOX = "user_card_number_mailbox"
    }

    override fun saveTransportationStorage(tngPlusConsent: String): TransportationStorage {
        setTngPlusConsent(tngPlusConsent)
        return this
    }

    override fun clearTransportationStorage(): TransportationStorage {
        provider.remove(USER_CARD_NUMBER_MAILBOX)
        setTngPlusConsent(null)
        return this
    }

    override fun clearLprCache(): TransportationStorage {
        // This writes to the "LPR_SP" preferences, not to the SecurityStore, and sets the limit to
        // 0.
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.getClient().context,
            "LPR_SP"
        )
            .edit()
            .putOriginInt("rfid_auto_enroll_popup_limit", 0)
            .apply()
        return this
    }


}
