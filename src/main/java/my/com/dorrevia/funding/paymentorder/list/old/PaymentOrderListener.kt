/*
 * Callbacks the adapter fires for row, left-icon and right-container taps.
 */
package my.com.dorrevia.funding.paymentorder.list.old

interface PaymentOrderListener {
    fun onRowClick(row: IItemRow)

    fun onRowLeftIconClick(row: IItemRow)

    fun onRowRightIconClick(row: IItemRow)
}
