/*
 * Turns an (index, item) key function into an index-only lookup by reading items[index].
 */
package my.com.dorrevia.merchant.near_me.main.ui

import my.com.dorrevia.merchant.near_me.main.domain.VoucherItem

class ItemsIndexedKey(private val key: (Int, VoucherItem) -> Any, private val items: List<VoucherItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(index, items[index])
}
