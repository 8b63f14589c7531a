/*
 * Serves @Read proxy methods by reading the annotated key with the getter that matches the
 * method's return type, using the single call argument as the default value.
 */
package my.com.dorrevia.common.internal.preferences

class ReadProcessor(private val preferences: ISharedPreferences) :
    PreferencesAnnotationProcessor {

    companion object {
        @JvmStatic
        private fun defaultValue(returnType: Class<*>, arg: Any?, nullable: Boolean = false): Any? {
            return if (arg == null) {
                if (nullable) null
                else throw RuntimeException("@Read, no defaultValue for returnType: $returnType")
            } else {
                // Proxy arguments arrive boxed, so compare against the boxed form of the return type
                if (returnType.kotlin.javaObjectType == arg::class.java) arg
                else throw IllegalArgumentException("@Read, returnType is $returnType but defaultValue is ${arg::class.java}")
            }
        }
    }

    override fun process(annotation: Annotation, args: Array<out Any>?, returnType: Class<*>): Any? {
        // Zero or one argument is allowed; with none the default is null, which only a String
        // return type accepts.
        require(args == null || args.size == 1) { "@Read, more than one arguments, $args" }
        val defaultValue = args?.get(0)
        val key = (annotation as Read).value
        return when {
            // String is the only type whose default may be null; the numeric and Boolean branches
            // compare against primitive classes.
            returnType == String::class.java ->
                preferences.getString(key, defaultValue(returnType, defaultValue, true) as String?)
            returnType == Int::class.java ->
                preferences.getInt(key, defaultValue(returnType, defaultValue)!! as Int)
            returnType == Float::class.java ->
                preferences.getFloat(key, defaultValue(returnType, defaultValue)!! as Float)
            returnType == Long::class.java ->
                preferences.getLong(key, defaultValue(returnType, defaultValue)!! as Long)
            returnType == Boolean::class.java ->
                preferences.getBoolean(key, defaultValue(returnType, defaultValue)!! as Boolean)
            else -> throw RuntimeException("@Read, unsupported returnType: $returnType")
        }
    }
}
