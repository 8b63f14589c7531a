/*
 * Contract for the four texts of the pull-to-refresh header.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.i18n

/**
 * 顶部刷新头部文字，下拉刷新，松开刷新，刷新中，刷新失败
 */
interface IRefreshHeaderI18n {
    val pullingDownText: String
    val releaseText: String
    val refreshing: String
    val error: String
}
