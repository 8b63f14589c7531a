/*
 * Provides the fallback content a refresh layout draws over its full area: a centered spinner
 * while loading, and a centered title and body chosen from the error state. Both take their
 * colors, and the error texts their styles, from cColor() and cTextStyle() each time they compose.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.common.utils.cColor
import my.com.dorrevia.uikit_v2.common.utils.cTextStyle

/**
 * What a refresh shows before its first page arrives, when the caller gives no placeholder.
 */
@Composable
fun DefaultLoadingPlaceholder() {
    // Filling the whole area is what lets the spinner sit in the middle of the space given, not at
    // its top.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = cColor().tngdIconActive)
    }
}

/**
 * What a failed refresh shows when the caller gives no error content: the title and body of the
 * error kind (weak connection, rate limit or generic).
 */
@Composable
fun DefaultLoadError(errorState: PaginationNetworkResultErrorState) {
    // The when is used as an expression with no else branch, so each new error case must get its
    // own pair of string resources here.
    val (title, body) = when (errorState) {
        PaginationNetworkResultErrorState.NetworkWeak ->
            R.string.error_screen_connection_title to R.string.error_screen_connection_body
        // Error is matched by type with is, so any instance, whatever it carries, shows the
        // generic texts.
        PaginationNetworkResultErrorState.RateLimit ->
            R.string.error_screen_rate_limit_title to R.string.error_screen_rate_limit_body
        is PaginationNetworkResultErrorState.Error ->
            R.string.error_screen_generic_title to R.string.error_screen_generic_body
    }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Center alignment keeps wrapped lines centered, not just the block as a whole.
        Text(text = stringResource(title), style = cTextStyle().title, color = cColor().tngdTextStrong, textAlign = TextAlign.Center)
        Text(text = stringResource(body), style = cTextStyle().body, color = cColor().tngdTextMedium, textAlign = TextAlign.Center)
    }
}
