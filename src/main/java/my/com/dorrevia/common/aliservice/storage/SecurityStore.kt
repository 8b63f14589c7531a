/*
 * Declares a key-value store for booleans, ints and strings whose write methods return a store so
 * calls can be chained. The defaultBoolean and defaultString properties default to false and an
 * empty string unless an implementation overrides them.
 */
package my.com.dorrevia.common.aliservice.storage

interface SecurityStore {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getInt(key: String, defaultValue: Int): Int

    fun getString(key: String, default: String): String

    fun getBoolean(key: String): Boolean

    fun getString(key: String): String


    fun putBoolean(key: String, value: Boolean): SecurityStore

    fun putInt(key: String, value: Int): SecurityStore

    fun putString(key: String, value: String?): SecurityStore

    fun remove(key: String): SecurityStore

    fun putStringMap(map: Map<String, String>)

    val defaultBoolean: Boolean
        get() = false

    val defaultString: String
        get() = ""
}
