package my.com.dorrevia.uikit_v2.loading.indicator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import my.com.dorrevia.uikit_v2.R
import my.com.dorrevia.uikit_v2.util.translation.translate

/**
 * Looks up the "loading.default.text" translation key, with the bundled loading_text string
 * resource as the fallback.
 */
@Composable
internal fun getLoadingDefaultText() = translate("loading.default.text", stringResource(id = R.string.loading_text))
