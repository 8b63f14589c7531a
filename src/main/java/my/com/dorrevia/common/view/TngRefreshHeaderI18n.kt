package my.com.dorrevia.common.view

import com.torlador.uikitsdk.view.list.TngRefreshHeader
import my.com.dorrevia.common.R
import my.com.dorrevia.common.multilingual.translate

/**
 * The shared labels of the pull-to-refresh header (TngRefreshHeader) for lists that bring no
 * labels of their own. Each label tries its translation key first and falls back to the common
 * refresh string resource; they are translated once, when the instance is made.
 */
class TngRefreshHeaderI18n : TngRefreshHeader.I18n {

    override val pullToRefresh: String = translate("refresh.pull_down.title", R.string.common_refresh_ptr)

    override val releaseToRefresh: String = translate("refresh.release_to_refresh.title", R.string.common_refresh_rtr)

    override val refreshing: String = translate("refresh.refreshing.title", R.string.common_refresh_loading)
}
