/*
 * Capsule size and text settings, each with a default value.
 */
package my.com.dorrevia.home.ui.capsule

data class CapsuleStyle(
    val width: Int = 188,
    val height: Int = 36,
    val fontSize: Int = 14,
    val padding: Int = 12
)
