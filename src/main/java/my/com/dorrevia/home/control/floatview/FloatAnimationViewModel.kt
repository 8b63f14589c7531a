/*
 * Describes one float entry by name, with optional image and animation assets.
 */
package my.com.dorrevia.home.control.floatview

data class FloatAnimationViewModel(
    val name: String = "",
    val imageAsset: String? = null,
    val animationAsset: String? = null,
    val animated: Boolean = false
)
