/*
 * A mutable contact row that serves as one element of the grouped transfer list. The group
 * decoration reads groupTitle and sequenceTitleName from it to decide where to draw headers.
 * accept hands the bean to an ItemViewLayoutVisitor so the visitor chooses the Int result for this
 * type.
 */
package my.com.dorrevia.funding.transfers.p2p.model

import androidx.compose.runtime.internal.StabilityInferred
import my.com.dorrevia.funding.transfers.favourite.rpc.ContactFavourite
import my.com.dorrevia.funding.transfers.favourite.rpc.ItemViewLayoutVisitor

@StabilityInferred(parameters = 0)
class TransferContactSelectionBean : ContactFavourite(),
    TransferGroupItemDecoration.Group {
    /**
     * user id
     */
    var tngUserId: String? = null

    /**
     * login id
     */
    var tngLoginId: String? = null

    /**
     * name
     */
    var tngName: String? = null

    /**
     * phone
     */
    var tngPhone: String? = null
    /**
     * area Code
     */
    var countryCode: String? = null

    var localNumber: String? = null
    var localName: String? = null

    var groupId: String = ""

    var itemType: Int = 0

    /**
     * Consecutive beans with equal groupTitle values share one header, and the empty default
     * counts as equal to another empty title.
     */
    override var groupTitle: String = ""

    override var sequenceTitleName: String = ""

    var name: String? = null
    var mobileNumber: String = ""
    var accountNumber: String? = null
    var hideMobileNumber = true

    /**
     * Double dispatch: the visitor's visit overload for this bean type supplies the returned
     * value.
     */
    override fun accept(itemViewLayoutVisitor: ItemViewLayoutVisitor): Int {
        return itemViewLayoutVisitor.visit(this)
    }

    /**
     * Lists only the tng fields and countryCode; the local, name, number and group fields are left
     * out of the text.
     */
    override fun toString(): String {
        return "TransferContactSelectionBean(" +
                "tngUserId=" + tngUserId +
                ", tngLoginId=" + tngLoginId +
                ", tngName=" + tngName +
                ", tngPhone=" + tngPhone +
                ", countryCode=" + countryCode +
                ")"
    }
}
