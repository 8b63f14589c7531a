/*
 * Content-type lookup that reads the item at the index, which throws when out of range, and
 * returns null for every row.
 */
package my.com.dorrevia.near_me.ui.myvoucher

import my.com.dorrevia.near_me.domain.order_detail.OrderDetailVoucherInfoState

private class MyVoucherItemContentTypeLookup(
    private val items: List<OrderDetailVoucherInfoState>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
