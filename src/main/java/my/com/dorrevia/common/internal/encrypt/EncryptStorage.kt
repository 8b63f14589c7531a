/*
 * Keeps EncryptData per type in two layers: a process memory cache that is read first and a
 * preferences store that holds the JSON form. saveEncrypt writes to both layers. getEncryptData
 * checks memory and falls back to parsing the stored JSON. clear drops the given keys from both
 * layers.
 */
package my.com.dorrevia.common.internal.encrypt

import my.com.dorrevia.common.aliservice.storage.TngdMemoryCache
import my.com.dorrevia.common.internal.preferences.ISharedPreferencesInterface
import my.com.dorrevia.common.internal.preferences.SharedPreferencesFactory
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.util.fromJson
import my.com.dorrevia.common.util.toJson
import my.com.dorrevia.common.util.toValidString

/**
 * Encrypt storage
 */
class EncryptStorage(
        private val storage: ISharedPreferencesInterface = SharedPreferencesFactory.getDefault()) {
    fun clear(list: List<String>) {
        val editor = storage.edit()
        for (key in list) {
            TngdMemoryCache.remove(key)
            editor.remove(key)
        }
        // Every removal goes through one editor and is committed with a single apply.
        editor.apply()
    }

    fun getEncryptData(@EncryptType type: String): EncryptData? {
        val value = TngdMemoryCache.getValue(type) as EncryptData?
        return value ?: try {
            // A value read here is not put back into the memory cache, so each miss parses again.
            // Any exception while reading or parsing is logged and returns null.
            fromJson<EncryptData>(toValidString(storage.getString(type, "")), EncryptData::class.java)
        } catch (e: Exception) {
            LogUtils.e(e, true)
            null
        }
    }

    fun saveEncrypt(@EncryptType type: String, data: EncryptData) {
        TngdMemoryCache.setValue(type, data)
        storage.edit().putString(type, data.toJson()).apply()
    }
}
