/*
 * Builds each row's key by passing the index and its item to the supplied key function; an
 * out-of-range index throws.
 */
package my.com.dorrevia.near_me.ui.myvoucher

import my.com.dorrevia.near_me.domain.order_detail.OrderDetailVoucherInfoState

private class MyVoucherItemKeyLookup(
    private val key: (Int, Any) -> Any,
    private val items: List<OrderDetailVoucherInfoState>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
