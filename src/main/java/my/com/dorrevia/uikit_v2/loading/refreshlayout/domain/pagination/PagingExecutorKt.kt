/*
 * Makes Java callers see the top-level declarations here under the class PagingExecutorKt.
 */
@file:JvmName("PagingExecutorKt")

package my.com.dorrevia.uikit_v2.loading.refreshlayout.domain.pagination

private const val PAGINATION_EXECUTOR = "PAGINATION_EXECUTOR"
