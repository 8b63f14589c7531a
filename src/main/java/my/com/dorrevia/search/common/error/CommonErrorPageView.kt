/*
 * Draws a full-screen error page for a CommonErrorState and sends the button tap back to the
 * caller. Network, RateLimit and Generic each show an image, a title, a message and one button
 * inside the same padded container, while Initial draws nothing. Only the Network button calls
 * onRetryClick; the other two call onBackClick. Generic takes its text from SearchI18n, while
 * Network and RateLimit pass translate a dotted key together with a bundled uikit string resource.
 */
package my.com.dorrevia.search.common.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import my.com.dorrevia.common.util.ExcludeFromGeneratedJacocoReport
import my.com.dorrevia.search.common.multilingual.SearchI18n
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.util.translation.translate

/**
 * Preview of the Network case; the callbacks are empty, so tapping the button does nothing.
 */
@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun CheckoutPreview() {
    CommonErrorPageView(
        error = CommonErrorState.Network,
        onBackClick = {},
        onRetryClick = {}
    )
}

/**
 * The caller owns the error state and only hands it in here; i18n defaults to the SearchI18n
 * object, and a different instance can be passed in to supply other Generic texts.
 */
@Composable
fun CommonErrorPageView(
    error: CommonErrorState,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
    i18n: SearchI18n = SearchI18n,
){
     when(error){
        // The Generic image comes from the search module's own drawables rather than the uikit R
        // imported at the top.
        CommonErrorState.Generic -> {
            // Fills the screen on the default background with 16dp at the sides and 24dp at the
            // top and no bottom padding; the Network and RateLimit branches repeat this same
            // modifier.
            val containerMod =  Modifier
                .fillMaxSize()
                .background(color = cColor().tngdBackgroundDefault)
                .padding(start = 16.dp, top =24.dp, end = 16.dp)

            AbnormalLayoutInContainer(
                imageRes = my.com.dorrevia.search.R.drawable.icon_api_failed,
                title = i18n.networkGeneralErrorTitle(),
                message = i18n.networkGeneralErrorBody(),
                ctaText = i18n.networkGeneralErrorButtonClose(),
                modifier = containerMod,
                onCtaClick = onBackClick
            )
        }
        CommonErrorState.Initial -> {
            // No error yet, nothing to show
        }
        // This is the only state whose button retries, because onRetryClick is wired here.
        CommonErrorState.Network -> {
            val containerMod =  Modifier
                .fillMaxSize()
                .background(color = cColor().tngdBackgroundDefault)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)

            // Each text is looked up by a dotted key, with the matching uikit string resource
            // passed alongside it.
            AbnormalLayoutInContainer(
                imageRes = R.drawable.ic_connection_weak,
                title = translate("error_screen.connection.title", stringResource(R.string.error_screen_connection_title)),
                message = translate("error_screen.connection.body", stringResource(R.string.error_screen_connection_body)),
                ctaText = translate("error_screen.connection.cta1", stringResource(R.string.error_screen_connection_positive_cta)),
                modifier = containerMod,
                onCtaClick = onRetryClick
            )
        }
        // A rate limit offers no retry: the button calls onBackClick, just as in the Generic case.
        CommonErrorState.RateLimit -> {
            val containerMod =  Modifier
                .fillMaxSize()
                .background(color = cColor().tngdBackgroundDefault)
                .padding(start = 16.dp, top =24.dp, end = 16.dp)
            AbnormalLayoutInContainer(
                imageRes = R.drawable.ic_rate_limit,
                title = translate("error_screen.rate_limit.title", stringResource(R.string.error_screen_rate_limit_title)),
                message = translate("error_screen.rate_limit.body", stringResource(R.string.error_screen_rate_limit_body)),
                ctaText = translate("error_screen.rate_limit.cta", stringResource(R.string.error_screen_rate_limit_cta)),
                modifier = containerMod,
                onCtaClick = onBackClick
            )
        }
    }

}


@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun CommonErrorPreview() {
    // Preview of the Generic case with empty callbacks.
    CommonErrorPageView(
        error = CommonErrorState.Generic,
        onBackClick = {},
        onRetryClick = {}
    )
}

@ExcludeFromGeneratedJacocoReport
@Preview(showBackground = true)
@Composable
fun CommonErrorPreview2() {
    // Preview of the RateLimit case with empty callbacks.
    CommonErrorPageView(
        error = CommonErrorState.RateLimit,
        onBackClick = {},
        onRetryClick = {}
    )
}
