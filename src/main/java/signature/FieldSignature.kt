/*
 * Value type for a field signature. It equals only another FieldSignature with the same name and
 * descriptor, is hashed from both, and prints them joined, so "count" and "I" give "countI".
 */
package signature

class FieldSignature(val name: String,val descriptor: String) : SignatureBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FieldSignature) return false
        if (name != other.name) return false
        if (descriptor != other.descriptor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + descriptor.hashCode()
        return result
    }

    override fun toString(): String = name + descriptor
}
