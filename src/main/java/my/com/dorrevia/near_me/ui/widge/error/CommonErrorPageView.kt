/*
 * Shows the shared error screen that matches a CommonErrorState and routes its buttons to the
 * caller's back and retry callbacks; Initial draws nothing. The three previews render fixed states
 * with empty callbacks.
 */
package my.com.dorrevia.near_me.ui.widge.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.uikit_v2.errorscreen.CErrorScreen

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun CheckoutPreview() {
    // Empty callbacks, so taps in the preview do nothing.
    CommonErrorPageView(CommonErrorState.Network, {}, {})
}

@Composable
fun CommonErrorPageView(
    error: CommonErrorState,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    when (error) {
        CommonErrorState.Network -> {
            // Only the weak-connection screen offers retry; dismissing it goes back.
            CErrorScreen.General.ConnectionWeak(
                visible = true,
                onRetry = onRetryClick,
                onDismiss = onBackClick,
            )
        }

        // Rate-limit and generic screens have one action, wired to back, so onRetryClick is not
        // used here.
        CommonErrorState.RateLimit -> {
            CErrorScreen.General.RateLimit(
                visible = true,
                onAction = onBackClick,
            )

        }

        CommonErrorState.Generic -> {
            CErrorScreen.General.Generic(
                visible = true,
                onAction = onBackClick,
            )
        }

        // Nothing is shown until an error has been reported.
        CommonErrorState.Initial -> {

        }
    }

}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun CommonErrorPreview() {
    CommonErrorPageView(CommonErrorState.Generic, {}, {})
}

@ExcludeFromGeneratedJacocoReport
@Composable
@Preview(showBackground = true)
fun CommonErrorPreview2() {
    CommonErrorPageView(CommonErrorState.RateLimit, {}, {})
}
