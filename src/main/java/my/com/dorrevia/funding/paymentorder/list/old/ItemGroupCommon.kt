/*
 * A common row that holds child rows and defaults to no divider.
 */
package my.com.dorrevia.funding.paymentorder.list.old

class ItemGroupCommon : ItemRowCommon(), IItemGroup {
    init {
        hasDivider = false
    }

    override var items: List<IItemRow>? = null
}
