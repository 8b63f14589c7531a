/*
 * Footer row model with a description and optional child rows. Unlike ItemRowCommon, it has no
 * title or icons and defaults to no divider.
 */
package my.com.dorrevia.funding.paymentorder.list.old

import androidx.annotation.ColorRes

open class ItemRowFooter : IItemGroup, IItemRow {
    override var id: String = ""
    override var type: Int = 100
    override var tag: Any? = null
    var description: String? = null
    override var visible: Boolean = true
    override var rowClickable: Boolean = true
    override var hasDivider: Boolean = false
    override var enabled: Boolean = true

    @ColorRes
    override var backgroundColorResource: Int = 0

    override var items: List<IItemRow>? = null
}
