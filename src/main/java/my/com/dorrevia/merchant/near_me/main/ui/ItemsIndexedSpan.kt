/*
 * Turns an (index, item) span function into the index-only form a staggered grid asks for, reading
 * the item from items at that index.
 */
package my.com.dorrevia.merchant.near_me.main.ui

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import my.com.dorrevia.merchant.near_me.main.domain.VoucherItem

class ItemsIndexedSpan(private val span: (Int, VoucherItem) -> StaggeredGridItemSpan, private val items: List<VoucherItem>) : (Int) -> StaggeredGridItemSpan {
    override fun invoke(index: Int): StaggeredGridItemSpan {
        return span(index, items[index])
    }
}
