package my.com.dorrevia.uikit_v2.loading.refreshlayout.i18n

/**
 * Texts a screen may give the refresh layout's header and footer. Each one left null shows the
 * translated default text.
 */
interface IRefreshLayoutI18n {
    val pullingDownText: String? get() = null
    val releaseText: String? get() = null
    val refreshing: String? get() = null
    val reachedEnd: String? get() = null
    val loadMoreError: String? get() = null
}
