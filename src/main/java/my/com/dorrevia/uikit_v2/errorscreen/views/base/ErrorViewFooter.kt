/*
 * Describes an error view's footer as exactly one of three variants: no footer, caller-supplied
 * composable content, or a standard footer with optional caution text and two buttons.
 */
package my.com.dorrevia.uikit_v2.errorscreen.views.base

import androidx.compose.runtime.Composable

sealed class ErrorViewFooter {
    object NoFooter: ErrorViewFooter()
    data class CustomFooter(val content: @Composable () -> Unit) : ErrorViewFooter()
    /**
     * Every field defaults to null, so DefaultFooter() with no arguments is valid; each button's
     * text and click action are separate fields.
     */
    data class DefaultFooter(
        val cautionText: String? = null,
        val positiveBtnText: String? = null,
        val onPositiveBtnClickAction: (() -> Unit)? = null,
        val negativeBtnText: String? = null,
        val onNegativeBtnClickAction: (() -> Unit)? = null,
    ) : ErrorViewFooter()
}
