/*
 * Stores the rate-limit error layout, with its fixed preview texts, as one composable lambda, so
 * every call of previewContent reuses that same lambda instance.
 */
package my.com.dorrevia.near_me.ui.widge

import androidx.compose.runtime.Composable
import my.com.dorrevia.near_me.R

// Shared composable content for the rate-limit error preview
internal object ComposableSingletonsAbnormalLayoutInContainerKt {
    internal val previewContent: @Composable () -> Unit = {
        AbnormalLayoutInContainer(
            R.drawable.near_me_rate_limit,
            "Too many users are exploring this area",
            "We are updating our list of popular shops near you. You can still enjoy our other services easily and try again later.",
        )
    }
}
