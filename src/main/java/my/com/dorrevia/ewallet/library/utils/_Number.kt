/*
 * Arithmetic on boxed Number values that picks the operation from the receiver's runtime type and
 * converts the other operand to that type first, so the receiver decides both precision and result
 * type. Receivers of other Number types, such as BigDecimal, throw RuntimeException.
 */
@file:JvmName("_NumberKt")

package my.com.dorrevia.ewallet.library.utils

/**
 * Example: 5 (Int) add 2.7 (Double) gives 7, because 2.7 is truncated to 2 first; a Short or Byte
 * receiver returns an Int, since Kotlin widens those operands for arithmetic.
 */
fun Number.add(other: Number): Number {
    return when (this) {
        is Long -> this + other.toLong()
        is Int -> this + other.toInt()
        is Short -> this + other.toShort()
        is Byte -> this + other.toByte()
        is Double -> this + other.toDouble()
        is Float -> this + other.toFloat()
        else -> throw RuntimeException("Unknown numeric type")
    }
}

fun Number.subtract(other: Number): Number {
    return when (this) {
        is Long -> this - other.toLong()
        is Int -> this - other.toInt()
        is Short -> this - other.toShort()
        is Byte -> this - other.toByte()
        is Double -> this - other.toDouble()
        is Float -> this - other.toFloat()
        else -> throw RuntimeException("Unknown numeric type")
    }
}

/**
 * Integer receivers truncate, so 7 divide 2 gives 3, and they throw ArithmeticException on a zero
 * divisor; Double and Float receivers yield Infinity or NaN instead.
 */
fun Number.divide(other: Number): Number {
    return when (this) {
        is Long -> this / other.toLong()
        is Int -> this / other.toInt()
        is Short -> this / other.toShort()
        is Byte -> this / other.toByte()
        is Double -> this / other.toDouble()
        is Float -> this / other.toFloat()
        else -> throw RuntimeException("Unknown numeric type")
    }
}

fun Number.multiply(other: Number): Number {
    return when (this) {
        is Long -> this * other.toLong()
        is Int -> this * other.toInt()
        is Short -> this * other.toShort()
        is Byte -> this * other.toByte()
        is Double -> this * other.toDouble()
        is Float -> this * other.toFloat()
        else -> throw RuntimeException("Unknown numeric type")
    }
}

/**
 * Checks for a zero remainder modulo 1: 3.0 gives true and 3.5 gives false; NaN and infinities
 * give false, because their remainder is NaN.
 */
val Float.isWholeNumber: Boolean get() = this % 1 == 0f
val Double.isWholeNumber: Boolean get() = this % 1 == 0.0
