package my.com.dorrevia.common.internal.preferences

/**
 * Key-value storage behind the @Read/@Write/@Remove preference proxies; the editor's puts return
 * the editor so calls can be chained, as with SharedPreferences.Editor.
 */
interface ISharedPreferences {

    /**
     * Stores that keep only strings answer from their string value.
     */
    fun containsKey(key: String): Boolean = getString(key, null) != null

    fun edit(): IEditor

    fun getBoolean(key: String, defValue: Boolean): Boolean

    fun getFloat(key: String, defValue: Float): Float

    fun getInt(key: String, defValue: Int): Int

    fun getLong(key: String, defValue: Long): Long

    fun getString(key: String, defValue: String?): String?

    interface IEditor {

        fun apply()

        fun clear(): IEditor

        fun commit(): Boolean

        fun putBoolean(key: String, value: Boolean): IEditor

        fun putFloat(key: String, value: Float): IEditor

        fun putInt(key: String, value: Int): IEditor

        fun putLong(key: String, value: Long): IEditor

        fun putString(key: String, value: String): IEditor

        fun remove(key: String): IEditor
    }
}
