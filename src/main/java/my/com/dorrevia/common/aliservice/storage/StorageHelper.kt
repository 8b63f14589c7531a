package my.com.dorrevia.common.aliservice.storage

import android.content.Context
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.ewallet.lib.data.local.TngSecurityStorage

/**
 * 本地安全存储：用户与设备的简单数据（accountId、balance、首次启动标记等）。
 *
 * The same store as TngSecurityStorage (SecurityGuard's dynamic data store, migrating from the old
 * preferences), so values written through either are read by both. The forms without a context
 * use the application's; a missing key reads as the default given, or "" / false.
 */
object StorageHelper {

    private fun context(context: Context?): Context = context ?: ClientHelper.getClient().context

    @JvmStatic
    @JvmOverloads
    fun getString(context: Context?, key: String, default: String = ""): String =
        TngSecurityStorage.getStringOrDefault(context(context), key, default) ?: default

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, default: String = ""): String = getString(null, key, default)

    /** A null or empty value removes the key. */
    @JvmStatic
    fun putString(context: Context?, key: String, value: String?) {
        TngSecurityStorage.putString(context(context), key, value)
    }

    @JvmStatic
    fun putString(key: String, value: String?) = putString(null, key, value)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(context: Context?, key: String, default: Boolean = false): Boolean =
        TngSecurityStorage.getBooleanOrDefault(context(context), key, default)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = getBoolean(null, key, default)

    @JvmStatic
    fun putBoolean(context: Context?, key: String, value: Boolean) {
        TngSecurityStorage.putBoolean(context(context), key, value)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = putBoolean(null, key, value)

    @JvmStatic
    fun getInt(context: Context?, key: String, default: Int): Int =
        TngSecurityStorage.getIntOrDefault(context(context), key, default)

    @JvmStatic
    fun getInt(key: String, default: Int): Int = getInt(null, key, default)

    @JvmStatic
    fun putInt(key: String, value: Int) {
        TngSecurityStorage.putInt(context(null), key, value)
    }

    @JvmStatic
    fun putStringMap(map: Map<String, String>) {
        map.forEach { (key, value) -> putString(key, value) }
    }

    @JvmStatic
    fun remove(key: String) = putString(key, null)
}
