/*
 * Keeps consent entries in the "user_consent" preferences as JSON strings, with one key per
 * consent type. It reads them back into UserConsentCache objects. Each write is stamped with the
 * current system time and applied asynchronously.
 */
package my.com.dorrevia.user.consent

import com.alibaba.fastjson.JSON
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.toJson

internal class UserConsentStorageImpl : UserConsentStorage {

    /**
     * Lazy, so the client context is first used only when storage is first accessed.
     */
    private val sp: ISharedPreferencesInterface by lazy {
        SharedPreferencesFactory.getSharedPreferencesDelegate(
            ClientHelper.client.context,
            "user_consent"
        )
    }

    override fun saveUserConsent(type: String, state: String) {
        // Saving the same type again overwrites the earlier state and timestamp.
        sp.edit().putOriginString(type, toJson(UserConsentStorage.UserConsentCache(state, System.currentTimeMillis()))).apply()
    }

    override fun getUserConsent(type: String): UserConsentStorage.UserConsentCache? {
        return sp.getOriginString(type, null)?.let {
            try {
                // Malformed JSON or a missing field throws here, and the catch turns it into null,
                // so a corrupt entry reads the same as no entry.
                val json = JSON.parseObject(it)
                UserConsentStorage.UserConsentCache(
                    json.getString("state"),
                    json.getLong("cacheTimeMillions")
                )
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun clear() {
        // Removes the entries for every type, not only device scan.
        sp.edit().clear().apply()
    }
}
