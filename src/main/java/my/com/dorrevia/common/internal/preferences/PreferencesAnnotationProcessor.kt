package my.com.dorrevia.common.internal.preferences

import java.lang.annotation.Annotation

interface PreferencesAnnotationProcessor {

    /**
     * Returns the value for an annotated call. It may be null.
     */
    fun process(annotation: Annotation,args: Array<Any?>?,returnType: Class<*>):Any?
}
