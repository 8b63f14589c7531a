/*
 * Holds shared animation timings and thresholds, plus the title bar and hint section sizes used by
 * the Compose UI. The hint section height is the sum of the top spacer, two vertical paddings and
 * the text height: 16 + 16 + 52 + 16 = 100 dp, so changing any of those values resizes the
 * section.
 */
package com.miridex.fv.ui.constants

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object UiConstants {
    // Animation Constants
    const val ANIMATION_RESET_THRESHOLD = 0.1f
    const val ANIMATION_SKIP_THRESHOLD = 0.5f
    const val PROGRESS_ANIMATION_DURATION_MS = 200
    const val CAMERA_HEIGHT_ANIMATION_DURATION_MS = 300
    
    // Layout Constants - Title Bar
    val TITLE_BAR_HEIGHT = 56.dp
    val TITLE_FONT_SIZE = 16.sp
    val TITLE_HORIZONTAL_PADDING = 16.dp
    val BACK_BUTTON_PADDING = 16.dp
    val BACK_ICON_SIZE = 24.dp
    val BACK_ICON_INNER_PADDING = 1.dp
    
    // Layout Constants - Hint Section
    val HINT_VERTICAL_PADDING = 16.dp
    val HINT_TOP_SPACER = 16.dp
    val HINT_TEXT_HEIGHT = 52.dp
    val HINT_TEXT_FONT_SIZE = 20.sp
    
    // Calculated heights
    val HINT_SECTION_HEIGHT = HINT_TOP_SPACER + HINT_VERTICAL_PADDING + HINT_TEXT_HEIGHT + HINT_VERTICAL_PADDING
}
