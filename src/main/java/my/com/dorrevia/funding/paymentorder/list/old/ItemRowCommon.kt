/*
 * Mutable model for a generic row whose fields feed the setters of CommonRowVh. Icon and image ids
 * of 0 and null text mean absent.
 */
package my.com.dorrevia.funding.paymentorder.list.old

import androidx.annotation.ColorRes

open class ItemRowCommon : IItemRow {
    override var id: String = ""
    /**
     * 100 is the default view type, also used by ItemRowFooter.
     */
    override var type: Int = 100
    override var tag: Any? = null
    var title: String? = null
    var description: String? = null
    var descriptionImage = 0
    var leftIcon: Int = 0
    var leftIconClickable = false
    var rightIcon: Int = 0
    var rightIconClickable = false
    override var visible: Boolean = true
    override var rowClickable: Boolean = true
    override var hasDivider: Boolean = true
    override var enabled: Boolean = true

    @ColorRes
    override var backgroundColorResource: Int = 0
}
