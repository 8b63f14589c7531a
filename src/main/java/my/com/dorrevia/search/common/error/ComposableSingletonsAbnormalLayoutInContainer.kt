/*
 * Holds a sample generic-error layout with fixed English text and an empty click handler, kept as
 * a composable lambda that can be invoked directly.
 */
package my.com.dorrevia.search.common.error

import androidx.compose.runtime.Composable
import my.com.dorrevia.uikit_v2.R

object ComposableSingletonsAbnormalLayoutInContainer {
    // Sample content of the generic error layout
    internal val genericErrorPreview: @Composable () -> Unit = {
        AbnormalLayoutInContainer(
            imageRes = R.drawable.ic_generic_error,
            title = "Request unsuccessful",
            message = "We couldn't process your request just now. Please try again.",
            ctaText = "Close",
            onCtaClick = {}
        )
    }
}
