/*
 * Holds mutable paging state; clear() resets both the page flag and the cursor to null.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

data class PaginationData(
    var pageFlag: PageFlag? = null,
    var cursorInfo: CursorInfo? = null
) {
    fun clear() {
        pageFlag = null
        cursorInfo = null
    }
}
