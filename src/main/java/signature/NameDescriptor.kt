/*
 * Value type pairing a name and a descriptor. Equality and hash use both fields, and toString
 * joins them with a colon, so "run" and "()V" give "run:()V". It never equals a FieldSignature
 * with the same fields.
 */
package signature

/**
 * 签名（名称和描述符）
 * 通过name和descriptor字段进行相等性判断
 */
class NameDescriptor(val name: String, val descriptor: String) : SignatureBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NameDescriptor) return false
        if (name != other.name) return false
        if (descriptor != other.descriptor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + descriptor.hashCode()
        return result
    }

    override fun toString(): String {
        return "$name:$descriptor"
    }
}
