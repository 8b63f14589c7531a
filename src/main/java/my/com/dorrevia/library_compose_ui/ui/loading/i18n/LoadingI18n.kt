/*
 * Supplies the default loading text from a composable lookup that passes a translation key
 * together with the bundled loading string resource, and it runs again on every call.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.i18n

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import my.com.dorrevia.ewallet.library.ui.R
import my.com.dorrevia.uikit_v2.util.translation.translate

/**
 * loading页面文案默认实现类
 */
internal class LoadingI18n : ILoadingI18n {
    @Composable
    override fun getLoadingText() = translate("base.network.loading", stringResource(id = R.string.loading_text))
}
