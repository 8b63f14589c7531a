package my.com.dorrevia.uikit_v2.errorscreen.data

import androidx.compose.ui.graphics.Color

/**
 * Display options for the error screen composables.
 */
data class ErrorScreenConfig(
    /**
     * Whether the composable is cancellable etc. back button. Default is true.
     */
    val cancellable: Boolean = true,

    /**
     * Whether to show footer. Default is true.
     */
    val showFooter: Boolean = true,

    /**
     * Whether the contents of error screen is inside a scroll view. Default is false.
     */
    val isInScrollView: Boolean = false,

    /**
     * Background color. Default is white.
     */
    val backgroundColor: Color = Color(android.graphics.Color.parseColor("#FFFFFF")),
)
