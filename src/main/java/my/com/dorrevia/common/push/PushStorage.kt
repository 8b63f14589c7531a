/*
 * Keeps the bound user id and the cached push token in TngdMemoryCache and in shared preferences,
 * writing to both. Reads go through requireValue with preferences as the source. The current user
 * id comes from ILoginStorage. The device id comes from utdidForSDK, held under the DeviceId key.
 */
package my.com.dorrevia.common.push

import my.com.dorrevia.common.aliservice.amcs.utdidForSDK
import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.util.toValidString
import my.com.dorrevia.member.ILoginStorage

class PushStorage internal constructor(
    private val loginStorage: ILoginStorage,
    private val sp: ISharedPreferencesInterface
) : IPushStorage {

    override fun saveBindUserId(userId: String) {
        saveString(userId, "BindUserId")
    }

    override fun getBindUserId(): String {
        return getString("BindUserId")
    }

    override fun getUserId(): String {
        return loginStorage.getAccountId()
    }

    override fun getDeviceId(): String {
        return TngdMemoryCache.requireValue("DeviceId") {
            utdidForSDK
        }
    }

    override fun getCachedToken(): String {
        return getString("CachedToken")
    }

    override fun saveToken(token: String) {
        saveString(token, "CachedToken")
    }

    private fun getString(key: String): String {
        // The preference default is the empty string, and toValidString is applied to whatever
        // requireValue returns.
        return TngdMemoryCache.requireValue(
            key
        ) {
            sp.getString(key, "")
        }.toValidString()
    }

    private fun saveString(value: String, key: String) {
        TngdMemoryCache.setValue(key, value)
        val editor: ISharedPreferencesInterface.IEditor = sp.edit()
        // An empty value removes the key from preferences instead of storing an empty string,
        // while the memory cache still receives the empty value.
        if (value.isEmpty()) {
            editor.remove(key)
        } else {
            editor.putString(key, value)
        }
        editor.apply()
    }
}
