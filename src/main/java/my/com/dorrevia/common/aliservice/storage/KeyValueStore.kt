package my.com.dorrevia.common.aliservice.storage

import android.content.Context

/**
 * The name much of the feature code uses for the app's simple-data store (balances, flags, ids):
 * every call reads or writes StorageHelper's store, so both names see the same values. The forms
 * without a context use the application's; a missing key reads as the default, or "" / false.
 */
object KeyValueStore {

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, default: String = ""): String = StorageHelper.getString(key, default)

    @JvmStatic
    @JvmOverloads
    fun getString(context: Context?, key: String, default: String = ""): String =
        StorageHelper.getString(context, key, default)

    @JvmStatic
    fun get(key: String): String = getString(key)

    @JvmStatic
    fun getValue(key: String): String = getString(key)

    @JvmStatic
    fun readString(key: String): String = getString(key)

    @JvmStatic
    fun getCachedString(key: String): String = getString(key)

    @JvmStatic
    fun getStringOrDefault(key: String, default: String): String = getString(key, default)

    @JvmStatic
    fun getStringOrDefault(context: Context?, key: String, default: String): String =
        getString(context, key, default)

    @JvmStatic
    fun getOrDefault(key: String, default: String): String = getString(key, default)

    @JvmStatic
    fun getGlobalString(key: String, default: String): String = getString(key, default)

    /** A null or empty value removes the key. */
    @JvmStatic
    fun putString(key: String, value: String?) = StorageHelper.putString(key, value)

    @JvmStatic
    fun putString(context: Context?, key: String, value: String?) =
        StorageHelper.putString(context, key, value)

    @JvmStatic
    fun put(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun saveAll(map: Map<String, String>) = StorageHelper.putStringMap(map)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = StorageHelper.getBoolean(key, default)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(context: Context?, key: String, default: Boolean = false): Boolean =
        StorageHelper.getBoolean(context, key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = StorageHelper.putBoolean(key, value)

    @JvmStatic
    fun putBoolean(context: Context?, key: String, value: Boolean) =
        StorageHelper.putBoolean(context, key, value)

    @JvmStatic
    fun getInt(key: String, default: Int): Int = StorageHelper.getInt(key, default)

    @JvmStatic
    fun putInt(key: String, value: Int) = StorageHelper.putInt(key, value)

    @JvmStatic
    fun remove(key: String) = StorageHelper.remove(key)
}
