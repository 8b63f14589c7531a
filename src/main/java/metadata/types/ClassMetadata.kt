/*
 * Mutable holder of a list, an optional title and name and a count, reporting one type reference
 * shared by every instance.
 */
package metadata.types

import kotlin.reflect.jvm.internal.impl.km.t_2
import types.Typed
import types.TypeRef

class ClassMetadata : Typed {
    override val type: TypeRef
        get() = Type.typeInstance

    /**
     * Starts empty with zero initial capacity.
     */
    val items: MutableList<t_2> = ArrayList(0)
    var title: String? = null
    var name: String? = null

    var count: Int = 0

    companion object Type {
        val typeInstance = TypeRef(ClassMetadata::class)
    }
}
