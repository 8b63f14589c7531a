/*
 * Three kinds of paging load a request can be tagged with.
 */
package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model

enum class PagingLoadType {
    INIT,
    REFRESH,
    LOAD_MORE
}
