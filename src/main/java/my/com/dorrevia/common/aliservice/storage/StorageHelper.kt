package my.com.dorrevia.common.aliservice.storage

import android.content.Context
import android.content.SharedPreferences
import my.com.dorrevia.common.ClientHelper

/**
 * 本地键值存储：用户与设备的简单数据（accountId、balance、首次启动标记等）。
 *
 * One private preferences file for the whole app. The forms without a context use the
 * application's; a missing key reads as the default given, or "" / false / 0.
 */
object StorageHelper {

    private const val FILE_NAME = "tngd_storage"

    private fun prefs(context: Context?): SharedPreferences =
        (context ?: ClientHelper.getClient().context).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getString(context: Context?, key: String, default: String = ""): String =
        prefs(context).getString(key, default) ?: default

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, default: String = ""): String = getString(null, key, default)

    @JvmStatic
    fun putString(context: Context?, key: String, value: String?) {
        prefs(context).edit().putString(key, value).apply()
    }

    @JvmStatic
    fun putString(key: String, value: String?) = putString(null, key, value)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(context: Context?, key: String, default: Boolean = false): Boolean =
        prefs(context).getBoolean(key, default)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, default: Boolean = false): Boolean = getBoolean(null, key, default)

    @JvmStatic
    fun putBoolean(context: Context?, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = putBoolean(null, key, value)

    @JvmStatic
    fun getInt(context: Context?, key: String, default: Int): Int = prefs(context).getInt(key, default)

    @JvmStatic
    fun getInt(key: String, default: Int): Int = getInt(null, key, default)

    @JvmStatic
    fun putInt(key: String, value: Int) {
        prefs(null).edit().putInt(key, value).apply()
    }

    /** Writes all the pairs in one edit. */
    @JvmStatic
    fun putStringMap(map: Map<String, String>) {
        val editor = prefs(null).edit()
        map.forEach { (key, value) -> editor.putString(key, value) }
        editor.apply()
    }

    @JvmStatic
    fun remove(key: String) {
        prefs(null).edit().remove(key).apply()
    }
}
