/*
 * Supplies the default refresh header text for each header state. Each property calls translate
 * with a key and a string resource on its first read, and lazy keeps that string for the
 * instance's lifetime, so later reads return it unchanged.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.i18n

import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.ewallet.library.ui.R

class RefreshHeaderI18n : IRefreshHeaderI18n {
    override val pullingDownText: String by lazy { translate("refresh.pull_down.title", R.string.refresh_layout_pull_down_refresh) }
    override val releaseText: String by lazy { translate("refresh.release_to_refresh.title", R.string.refresh_layout_release_to_refresh) }
    override val refreshing: String by lazy { translate("refresh.refreshing.title", R.string.refresh_layout_refreshing) }
    override val error: String by lazy { translate("refresh.refresh_error.title", R.string.refresh_layout_release_to_refresh) }
}
