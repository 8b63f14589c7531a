/*
 * Stages the search page can be in, from its initial screen to view-all.
 */
package my.com.dorrevia.search

enum class SearchPageStatus {
    INIT,
    SUGGESTED,
    RESULT,
    VIEW_ALL,  // 查看全部
}
