/*
 * Holds the fixed Compose colors of the NearMe palette. Each one is built by parsing a hex string
 * with the Android color parser when the object is first accessed. That parser throws
 * IllegalArgumentException on a string it cannot read.
 */
package my.com.dorrevia.common.theme

import androidx.compose.ui.graphics.Color

object NearMeColor {
    /**
     * TngdNearMeTheme uses this blue for the active border and for both the default and pressed
     * primary action colors.
     */
    val nearMeBackgroundBlue = Color(android.graphics.Color.parseColor("#335AB9"))
    val defaultBackground = Color(android.graphics.Color.parseColor("#FBFBFC"))
    val backgroundColorMedium = Color(android.graphics.Color.parseColor("#F0F0F3"))
    val nearMeInactiveAutoRenewBg = Color(android.graphics.Color.parseColor("#E6F0FB"))
    val primaryPrimary400 = Color(android.graphics.Color.parseColor("#4D8FDB"))
    val primaryPrimary700 = Color(android.graphics.Color.parseColor("#0048A0"))
    val nearMeInactiveBg = Color(android.graphics.Color.parseColor("#F5F6F8"))
    val errorError400 = Color(android.graphics.Color.parseColor("#E53935"))
    val inactiveExpiredText = Color(android.graphics.Color.parseColor("#5F6368"))
    val withe = Color(android.graphics.Color.parseColor("#FFFFFF"))
    val textLv2 = Color(android.graphics.Color.parseColor("#444444"))
}
