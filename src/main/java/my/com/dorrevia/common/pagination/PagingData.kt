/*
 * Pairs pagination metadata with a list of items, which defaults to empty.
 */
package my.com.dorrevia.common.pagination

import my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.model.Pagination

open class PagingData<out T>(
    val pagination: Pagination = Pagination(),
    val items: List<T> = mutableListOf(),
)
