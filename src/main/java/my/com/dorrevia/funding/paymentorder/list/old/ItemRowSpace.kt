/*
 * Model for blank spacer rows; the adapter applies height straight to layout params as pixels,
 * plus backgroundColorResource.
 */
package my.com.dorrevia.funding.paymentorder.list.old

import androidx.annotation.ColorRes

class ItemRowSpace : IItemRow, IItemRowSpace {
    override var id = ""
    override var tag: Any? = null

    override var visible: Boolean = true
    override var enabled: Boolean = true
    override var rowClickable: Boolean = false
    @ColorRes
    override var backgroundColorResource = 0
    override var hasDivider: Boolean = false
    override var height = 100

    override var type: Int = -1
}
