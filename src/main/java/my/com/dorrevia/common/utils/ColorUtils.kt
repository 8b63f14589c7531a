package my.com.dorrevia.common.utils

/**
 * To convert a string to a color int. If the string is invalid, it will return the default color.
 * By default, it will return black.
 */
fun String.toColorIntOrDefault(defaultColor: Int = 0xFF_000000.toInt()): Int {
    return try {
        // Color.parseColor throws IllegalArgumentException for unknown formats or names, so any
        // malformed string falls back to the default.
        android.graphics.Color.parseColor(this)
    } catch (e: Exception) {
        defaultColor
    }
}
