/*
 * Mutable pair of an optional field signature and text, reporting one type reference shared by
 * every instance.
 */
package metadata.types

import types.TypedString
import types.TypeRef
import signature.FieldSignature

class StringRef : TypedString {
    override val type: TypeRef
        get() = Companion.type

    var reference: FieldSignature? = null

    var text: String? = null

    companion object {
        @JvmField
        val type = TypeRef(StringRef::class)
    }
}
