/*
 * Holds an optional field signature and reports one type reference shared by all instances.
 */
package metadata.types

import types.TypedRef
import types.TypeRef
import signature.FieldSignature

class ValueRef : TypedRef {
    override val type: TypeRef
        get() = Companion.type

    var reference: FieldSignature? = null

    companion object {
        @JvmField
        val type = TypeRef(ValueRef::class)
    }
}
