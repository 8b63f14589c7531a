/*
 * Serves @Remove proxy methods by deleting the annotated key, committing and returning its result
 * for a Boolean return type, or applying and returning Unit for Unit or void.
 */
package my.com.dorrevia.common.internal.preferences

import android.annotation.SuppressLint

class RemoveProcessor(private val preferences: ISharedPreferences) :
    PreferencesAnnotationProcessor {

    @SuppressLint("ApplySharedPref")
    override fun process(annotation: Annotation, args: Array<out Any>?, returnType: Class<*>): Any? {
        require(args == null) { "@Remove, must be no arguments." }
        val keys = (annotation as Remove).value
        val editor = preferences.edit().remove(keys)
        return when {
            returnType == Boolean::class.java -> editor.commit()
            // Unit-returning Kotlin interface methods report Void.TYPE through reflection, so both
            // checks are needed.
            returnType == Unit::class.java || returnType == Void.TYPE -> {
                editor.apply()
                Unit
            }
            else -> throw IllegalArgumentException("@Remove, returnType must be Boolean or Unit/void")
        }
    }
}
