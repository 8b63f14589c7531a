package my.com.dorrevia.common.theme

import androidx.compose.ui.graphics.Color

/**
 * Hex strings are parsed by android.graphics.Color, so each value is built once when the object is
 * first accessed.
 */
object NearMeColor {
    val nearMeBackgroundBlue = Color(android.graphics.Color.parseColor("#335AB9"))
    val defaultBackground = Color(android.graphics.Color.parseColor("#FBFBFC"))
    val backgroundColorMedium = Color(android.graphics.Color.parseColor("#F0F0F3"))
}
