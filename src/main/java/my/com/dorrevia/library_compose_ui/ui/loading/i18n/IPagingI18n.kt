/*
 * Contract for the footer texts shown under a paged list.
 */
package my.com.dorrevia.library_compose_ui.ui.loading.i18n

/**
 * 加载更多
 * 尾部加载文案描述接口，定义加载更多错误和最后一页的文案
 */
interface IPagingI18n {
    val loadMoreError: String
    val lastPage: String
}
