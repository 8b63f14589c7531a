/*
 * Adapts a span lambda that takes an index and an item into the index-only span function a
 * staggered grid expects.
 */
package my.com.dorrevia.merchant.near_me.discover.ui

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

class ListingItemSpanFunction<T>(
    private val span: (Int, T) -> StaggeredGridItemSpan,
    private val items: List<T>,
) : (Int) -> StaggeredGridItemSpan {

    /**
     * Each call reads items[index], so an index out of range fails before span runs.
     */
    override fun invoke(index: Int): StaggeredGridItemSpan = span(index, items[index])
}
