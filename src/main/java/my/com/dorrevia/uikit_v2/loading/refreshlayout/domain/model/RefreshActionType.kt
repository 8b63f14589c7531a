/*
 * Two kinds of refresh action: a pull-down gesture and a plain refresh.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

enum class RefreshActionType {
    PULL_DOWN_REFRESH,
    REFRESH
}
