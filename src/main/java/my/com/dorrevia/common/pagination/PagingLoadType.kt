package my.com.dorrevia.common.pagination

/**
 * 分页加载类型
 */
enum class PagingLoadType {
    /**
     * 分页初始化加载
     */
    INIT,
    /**
     * 分页刷新，包含页面刷新与下拉刷新
     */
    REFRESH,
    /**
     * 分页加载更多
     */
    LOAD_MORE
}
