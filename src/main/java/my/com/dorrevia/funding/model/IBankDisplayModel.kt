/*
 * Display contract for a bank list item: name, icon, disabled reason.
 */
package my.com.dorrevia.funding.model

interface IBankDisplayModel {
    var itemBankName: String?

    var itemIconRes: Int?

    var itemDisableReasonText: String?

    var isItemDisabled: Boolean
}
