/*
 * Serves @Write proxy methods by storing the single argument under the annotated key with the
 * editor setter for its runtime type, then commits or applies as the return type demands.
 */
package my.com.dorrevia.common.internal.preferences

import android.annotation.SuppressLint

class WriteProcessor(private val preferences: ISharedPreferences) :
    PreferencesAnnotationProcessor {

    @SuppressLint("ApplySharedPref")
    override fun process(annotation: Annotation, args: Array<out Any>?, returnType: Class<*>): Any? {
        // Exactly one argument is required; its runtime class, not the declared parameter type,
        // picks the setter.
        require(args != null && args.size == 1) { "@Write, must and only have one argument." }
        val editor = preferences.edit()
        val key = (annotation as Write).value
        val value = args[0]
        // Proxy arguments arrive boxed, so primitives are matched by their boxed classes
        val valueClass = value::class.java
        when {
            valueClass == String::class.java -> editor.putString(key, value as String)
            valueClass == Int::class.javaObjectType -> editor.putInt(key, value as Int)
            valueClass == Float::class.javaObjectType -> editor.putFloat(key, value as Float)
            valueClass == Long::class.javaObjectType -> editor.putLong(key, value as Long)
            valueClass == Boolean::class.javaObjectType -> editor.putBoolean(key, value as Boolean)
            else ->
                throw UnsupportedOperationException("@Write, unsupported type: ${value::class.java}")
        }
        // A Boolean return gives the commit result; Unit or void applies and returns Unit; any
        // other return type throws after the value was put on the editor but before it is saved.
        return when {
            returnType == Boolean::class.java -> editor.commit()
            returnType == Unit::class.java || returnType == Void.TYPE -> {
                editor.apply()
                Unit
            }
            else -> throw IllegalArgumentException("@Write, returnType must be Boolean or Unit/void")
        }
    }
}
