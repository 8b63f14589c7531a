package my.com.dorrevia.common.pagination

/**
 * 刷新操作类型
 */
enum class RefreshActionType {
    /**
     * 下拉刷新
     */
    PULL_DOWN_REFRESH,
    /**
     * 前提是刷新，非下拉刷新
     */
    REFRESH
}
