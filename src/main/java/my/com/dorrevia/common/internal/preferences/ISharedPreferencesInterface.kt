/*
 * Defines the contract AndroidPreferenceStorage implements. The plain names handle encrypted
 * entries, and the "Origin" names handle entries kept under their plain keys.
 */
package my.com.dorrevia.common.internal.preferences

interface ISharedPreferencesInterface {

    fun containsKey(key:String):Boolean

    fun containsOriginKey(key: String):Boolean

    fun edit():IEditor

    fun getAll(): MutableMap<String, *>

    fun getBoolean(key: String,defValue: Boolean):Boolean

    fun getInt(key: String,defValue: Int):Int

    fun getOriginBoolean(key: String,defValue: Boolean):Boolean

    fun getOriginInt(key: String,defValue: Int):Int

    fun getOriginLong(key: String,defValue: Long):Long

    fun getOriginString(key:String,defValue: String?):String?

    fun getString(key: String,defValue: String?):String?

    interface IEditor{

        fun apply()

        // Mutators return the editor so calls can chain; nothing is written until apply or commit.
        fun clear():IEditor

        fun commit():Boolean

        fun putBoolean(key: String,value: Boolean):IEditor

        fun putInt(key:String,value: Int):IEditor

        fun putOriginBoolean(key: String,value: Boolean):IEditor

        fun putOriginFloat(key: String,value: Float):IEditor

        fun putOriginInt(key: String,value: Int):IEditor

        fun putOriginLong(key: String,value:Long):IEditor

        fun putOriginString(key:String,value: String):IEditor

        fun putString(key:String,value:String):IEditor

        fun remove(key: String):IEditor

        fun removeOrigin(key:String): IEditor
    }
}
