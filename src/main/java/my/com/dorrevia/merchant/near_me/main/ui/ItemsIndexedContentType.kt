package my.com.dorrevia.merchant.near_me.main.ui

import my.com.dorrevia.merchant.near_me.main.domain.VoucherItem

class ItemsIndexedContentType(private val items: List<VoucherItem>) : (Int) -> Any? {
    // Items carry no content type; the item is still read for the index.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
